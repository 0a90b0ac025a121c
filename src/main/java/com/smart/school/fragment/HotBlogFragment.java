/*
 * Shows popular blog posts, using the same wiring as the other list fragments. HotBlogAdapter and
 * HotBlogItemClickListener are given this fragment and share its hotBlogs list. The request is
 * sent from onActivityCreated once the list view is set up.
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
import com.smart.school.api.HotBlogApi;
import com.smart.school.api.entity.HotBowenEntity;

import java.util.ArrayList;

/**
 * @Description:热门博文
 */
public class HotBlogFragment extends Fragment {
    ArrayList<HotBowenEntity> hotBlogs = new ArrayList<HotBowenEntity>();
    BaseAdapter hotBlogAdapter = new HotBlogAdapter(this);
    private ListView listView;
    LayoutInflater inflater;
    private View rootView;

    private void loadHotBlogs() {
        HotBlogApi api = new HotBlogApi();
        // Sends fixed "0" and "1" arguments; nothing here changes them, so the same request goes
        // out each time the activity is created.
        api.getHotBlogs("0", "1", new HotBlogLoadCallback(this, (BaseActivity)getActivity(), true));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView = ((ListView) this.rootView.findViewById(R.id.listview));
        this.listView.setAdapter(this.hotBlogAdapter);
        this.listView.setOnItemClickListener(new HotBlogItemClickListener(this));
        loadHotBlogs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Reuses the friend-trends layout; only its R.id.listview view is looked up, so that id
        // must stay a ListView there.
        this.rootView = inflater.inflate(R.layout.fragment_friends_trends, null);
        return this.rootView;
    }

}
