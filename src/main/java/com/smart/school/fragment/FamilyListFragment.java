/*
 * Lists the parents in the signed-in user's class. onActivityCreated binds FamilyAdapter to the
 * list view, adds a row-click listener and requests the family list. The adapter, listener and
 * FamilyLoadCallback each receive this fragment, so the package-private families list and adapter
 * are shared with them.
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
import com.smart.school.api.FamilyApi;
import com.smart.school.api.entity.FamilyEntity;
import com.smart.school.application.SmartApplication;

import java.util.ArrayList;

/**
 * @Description: 家长列表
 */
public class FamilyListFragment extends Fragment {
    private View rootView;

    ArrayList<FamilyEntity> families = new ArrayList<FamilyEntity>();
    BaseAdapter familyAdapter = new FamilyAdapter(this);
    private ListView listView;
    LayoutInflater inflater;

    private void loadFamilies() {
        FamilyApi api = new FamilyApi();
        // Reads the class code from SmartApplication.userInfo, which must be set before this runs;
        // "0" and "1" are fixed arguments, and the host must be a BaseActivity for the cast.
        api.getFamilyList("0", "1", SmartApplication.userInfo.getClasscode(), new FamilyLoadCallback(this, (BaseActivity)getActivity(), true));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView = ((ListView) this.rootView.findViewById(R.id.family_list_view));
        this.listView.setAdapter(this.familyAdapter);
        this.listView.setOnItemClickListener(new FamilyItemClickListener(this));

        loadFamilies();
    }

    /**
     * Stores the inflater and root view that onActivityCreated later reads, so this must run
     * first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.rootView = inflater.inflate(R.layout.fragment_familylist, null);
        return this.rootView;
    }
}
