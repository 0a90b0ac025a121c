/*
 * Shows a feed of friend activity. The adapter and item-click listener are given this fragment and
 * share its friendActives list. onActivityCreated wires the list view from the root inflated in
 * onCreateView, then requests the data through FriendActiveLoadCallback.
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
import com.smart.school.api.FriendActiveApi;
import com.smart.school.api.entity.FriendActiveEntity;

import java.util.ArrayList;

/**
 * @Description 说明： 好友动态
 */
public class FriendstrendsFragment extends Fragment {
    private View rootView;
    ArrayList<FriendActiveEntity> friendActives = new ArrayList<FriendActiveEntity>();
    BaseAdapter friendActiveAdapter = new FriendActiveAdapter(this);
    private ListView listView;
    LayoutInflater inflater;

    private void loadFriendActives() {
        FriendActiveApi api = new FriendActiveApi();
        // Takes no paging or code arguments; the callback gets this fragment and the host cast to
        // BaseActivity, which throws ClassCastException for any other host.
        api.getFriendActives(new FriendActiveLoadCallback(this, (BaseActivity)getActivity(), true));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView = ((ListView) this.rootView.findViewById(R.id.listview));
        this.listView.setAdapter(this.friendActiveAdapter);
        this.listView.setOnItemClickListener(new FriendActiveItemClickListener(this));
        loadFriendActives();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with a null parent; onActivityCreated looks up R.id.listview in this root, so
        // the layout must contain a ListView with that id.
        this.rootView = inflater.inflate(R.layout.fragment_friends_trends, null);
        return this.rootView;
    }
}
