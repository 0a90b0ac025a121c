/*
 * Shows hot topics in a list. HotTopicAdapter and HotTopicItemClickListener get this fragment and
 * share its hotTopics list. The request is sent from onActivityCreated after onCreateView has
 * inflated the root view.
 */
package com.smart.school.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.HotTopicApi;
import com.smart.school.api.entity.HotTopicEntity;

import java.util.ArrayList;

public class HotTopicFragment extends Fragment {
    ArrayList<HotTopicEntity> hotTopics = new ArrayList<HotTopicEntity>();
    BaseAdapter hotTopicAdapter = new HotTopicAdapter(this);
    private ListView listView;
    LayoutInflater inflater;
    private View rootView;

    private void loadHotTopics() {
        HotTopicApi api = new HotTopicApi();
        // Takes no arguments besides the callback, which gets this fragment and the host cast to
        // BaseActivity.
        api.getHotTopics(new HotTopicLoadCallback(this, (BaseActivity)getActivity(), true));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView = ((ListView) this.rootView.findViewById(R.id.listview));
        this.listView.setAdapter(this.hotTopicAdapter);
        this.listView.setOnItemClickListener(new HotTopicItemClickListener(this));
        loadHotTopics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // R.layout.fragment_hottopic must contain a view with id listview that can be cast to
        // ListView.
        this.rootView = inflater.inflate(R.layout.fragment_hottopic, null);
        return this.rootView;
    }
}
