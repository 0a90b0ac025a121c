/*
 * Shows notifications in tabs, each hosting NotifyFragment with a "canNotify" flag. The first tab
 * gets false and every later tab gets true. Tapping the title opens INeedNotifyActivity with
 * request code 1. The tab host is injected in onCreate before setupTabs uses it, so that order
 * must be kept.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.smart.school.BaseActivity;
import com.smart.school.fragment.NotifyFragment;

public class NotificationActivity extends BaseActivity
{
    @ViewInject(R.id.tabHost)
    private FragmentTabHost tabHost;
    private String[] tabTitles;

    private void setupTabs()
    {
        // setup must come before addTab and binds the fragments to the realtabcontent container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabTitles.length; i++)
        {
            Bundle bundle = new Bundle();
            // Only index 0 disables notifying. With three titles, the flags are false, true and
            // true.
            if (i == 0)
            {
                bundle.putBoolean("canNotify", false);
            }
            else
            {
                bundle.putBoolean("canNotify", true);

            }
            View v = layoutInflater.inflate(R.layout.actv_tab_indicator, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_indicator_title);
            tv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
            tv.setText(tabTitles[i]);

            // Each tab's tag is its index as a string, and its indicator is a freshly inflated
            // view.
            tabHost.addTab(tabHost.newTabSpec(i + "").setIndicator(v),
                    NotifyFragment.class, bundle);
        }
    }

    @Override
    protected void onTitleClick()
    {
        // 弹出发布通知视窗
        startActivityForResult(new Intent(NotificationActivity.this,
                INeedNotifyActivity.class), 1);
        // The child screen is started before the base title handling runs.
        super.onTitleClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_notification_tab);
        showLeftText("智乐园");
        // Injects the tab host before setupTabs reads it.
        ViewUtils.inject(this);

        tabTitles = getResources().getStringArray(R.array.notification_tabs);
        setupTabs();
    }
}
