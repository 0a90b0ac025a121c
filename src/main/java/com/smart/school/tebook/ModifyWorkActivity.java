/*
 * Builds a tab host in which every tab shows ModifyWorkFragment, each with a different
 * "modityType" argument. The titles come from the makehomework_tabs array, and one tab is added
 * per title. onCreate inflates the top-bar stub, finds the tab host and only then calls setupTabs,
 * because the host must exist before tabs can be added.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.fragment.ModifyWorkFragment;

public class ModifyWorkActivity extends BaseActivity
{
    private FragmentTabHost tabHost;
    private String[] tabTitles;

    @SuppressLint("InflateParams")
    private void setupTabs()
    {
        // setup must run before any addTab call, and it binds the fragments to the realtabcontent
        // container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabTitles.length; i++)
        {
            Bundle bundle = new Bundle();
            // Tab positions map to types out of order: 0 gives 1, 1 gives 0 and 2 gives 2. Any
            // further tab gets an empty bundle.
            switch (i)
            {
            case 0:
            {
                bundle.putInt("modityType", 1);
                break;
            }
            case 1:
            {
                bundle.putInt("modityType", 0);
                break;
            }
            case 2:
            {
                bundle.putInt("modityType", 2);
                break;
            }
            }
            // layoutInflater is inherited, since this class does not declare it.
            View v = layoutInflater.inflate(R.layout.actv_tab_indicator, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_indicator_title);
            tv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
            tv.setText(tabTitles[i]);
            // The tab tag is the index as a string, for example "0" for the first tab.
            tabHost.addTab(tabHost.newTabSpec(i + "").setIndicator(v),
                    ModifyWorkFragment.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_activity_tab);
        // 加载各个tab视图
        ((ViewStub) findView(R.id.iv_top_setting)).inflate();

        tabHost = (FragmentTabHost) findView(R.id.tabHost);
        tabTitles = getResources().getStringArray(R.array.makehomework_tabs);
        setupTabs();
    }
}
