/*
 * Pages through assigned work items of one modifyType for the user's class in a pull-to-refresh
 * list. onCreate reads modifyType from the arguments and creates the works list and adapter, and
 * onCreateView wires the list and sends the first request. Refresh resets pageNo to 1, load-more
 * increments it, and an OK result from WorkListActivity reloads page 1. WorkLoadCallback receives
 * an action code telling which of these started the request. stopLoading ends the list's refresh
 * and load-more indicators.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.SendWorkListRspEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.custom.XListView1;
import com.smart.school.custom.XListViewListener;
import com.smart.school.tebook.WorkListActivity;
import com.smart.school.util.DateUtil;

import java.util.ArrayList;

public class ModifyWorkFragment extends Fragment implements AdapterView.OnItemClickListener, XListViewListener {
    private View rootView;
    private XListView1 listView;
    ArrayList<SendWorkListRspEntity> works;
    WorkAdapter workAdapter;

    private void setupListView() {
        this.listView.setPullLoadEnable(true);
        this.listView.setAdapter(this.workAdapter);
        this.listView.setXListViewListener(this);
        this.listView.setOnItemClickListener(this);
    }

    /**
     * The ints become strings; for example, modifyType 2 and pageNo 3 send "2" and "3". Action 1
     * is the first load and the reload after a result, 2 a refresh and 3 a load-more, and only
     * action 1 calls pass showProgress true.
     */
    private void loadWorks(final int action, final boolean showProgress) {
        AssignWorkApi.getWorkList(new StringBuilder(String.valueOf(this.modifyType)).toString(),
                new StringBuilder(String.valueOf(this.pageNo)).toString(),SmartApplication.userInfo.getClasscode(), new WorkLoadCallback(this, (BaseActivity)getActivity(), showProgress, action));
    }

    final void stopLoading() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        // Stamps the current time as the last refresh time after both indicators stop.
        this.listView.setRefreshTime(DateUtil.getCurrentTime());
    }

    int pageNo = 1;

    @Override
    public void onRefresh() {
        this.pageNo = 1;
        loadWorks(2, false);
    }

    @Override
    public void onLoadMore() {
        // pageNo grows before the request is sent, so from 1 it asks for page 2.
        this.pageNo += 1;
        loadWorks(3, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads; any other code or result does nothing.
        if (resultCode == FragmentActivity.RESULT_OK)
            switch (requestCode) {
            case 1:
                this.pageNo = 1;
                loadWorks(1, true);
                return;
        }
    }

    private int modifyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; the value is read under the key "modityType", and a
        // missing key gives 0.
        this.modifyType = getArguments().getInt("modityType");
        this.works = new ArrayList<SendWorkListRspEntity>();
        this.workAdapter = new WorkAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_modifyworktype, null);
        ViewUtils.inject(this, this.rootView);
        this.listView = ((XListView1) this.rootView.findViewById(R.id.work_list_view));
        setupListView();
        // The first request goes out from onCreateView, so each time the view is recreated it
        // loads again with the current pageNo.
        loadWorks(1, true);
        return this.rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), WorkListActivity.class);
        // List position 1 maps to works index 0; the id goes out as "workId", and request code 1
        // lets onActivityResult reload on return.
        intent.putExtra("workId", this.works.get(position - 1).getId());
        startActivityForResult(intent, 1);
    }
}
