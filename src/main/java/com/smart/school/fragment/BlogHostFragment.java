/*
 * Shows blog owners in a plain ListView. onCreateView inflates the layout and keeps the inflater;
 * onActivityCreated then wires the adapter and click listener and starts the BlogApi load.
 * BlogHostLoadCallback, BlogHostAdapter and BlogHostItemClickListener all read or fill the
 * package-visible blogHosts and blogHostAdapter, which are the state they share.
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
import com.smart.school.api.BlogApi;
import com.smart.school.api.entity.BlogHostEntity;

import java.util.ArrayList;

/**
 * @Description 博客圈主: the blog owners (BlogHostEntity), most read first; one opens that owner's blog page.
 */
public class BlogHostFragment extends Fragment {
    ArrayList<BlogHostEntity> blogHosts = new ArrayList<BlogHostEntity>();
    /**
     * Created with the fragment, before any view exists; it only uses inflater once getView runs.
     */
    BaseAdapter blogHostAdapter = new BlogHostAdapter(this);
    private ListView listView;
    LayoutInflater inflater;
    private View rootView;

    private void loadBlogHosts() {
        new BlogApi().getBlogHosts(new BlogHostLoadCallback(this, (BaseActivity) getActivity(), true));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView was set in onCreateView, which runs before onActivityCreated.
        this.listView = ((ListView) this.rootView.findViewById(R.id.listview));
        this.listView.setAdapter(this.blogHostAdapter);
        this.listView.setOnItemClickListener(new BlogHostItemClickListener(this));
        loadBlogHosts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Same list layout as the other blog tabs.
        this.rootView = inflater.inflate(R.layout.fragment_friends_trends, null);
        return this.rootView;
    }
}
