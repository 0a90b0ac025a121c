/*
 * Builds a tabbed screen of AssignWorkFragment pages. onCreate inflates the view stub, finds the
 * FragmentTabHost, loads the titles from tabs_assgn_news_work and calls setupTabs, which adds one
 * tab for each title. Each fragment gets an "assign" flag in its arguments: false for the first
 * tab and true for every later one.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.ViewStub;
import android.widget.TabHost;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.fragment.AssignWorkFragment;

public class AssgnNewsWorkActivity extends BaseActivity {

    private String[] tabTitles;
    private FragmentTabHost tabHost;

    @SuppressLint("InflateParams")
    private void setupTabs() {

        // Binding the tab host to the fragment manager and the realtabcontent container has to
        // happen before addTab is called.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        // 实例化Fragment
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putBoolean("assign", false);
            } else {
                bundle.putBoolean("assign", true);
            }
            View view = layoutInflater.inflate(R.layout.yysz_tab_item, null);
            TextView textView = (TextView) view.findViewById(R.id.txt);
            // Style 2 is Typeface.ITALIC, so tab titles are drawn in italic serif.
            textView.setTypeface(Typeface.SERIF, 2);
            textView.setText(tabTitles[i]);
            // Tags are the tab indexes as text, so tabs with the same title still get distinct
            // tags.
            TabHost.TabSpec setIndicator = tabHost.newTabSpec(new StringBuilder(String.valueOf(i)).toString()).setIndicator(view);
            tabHost.addTab(setIndicator, AssignWorkFragment.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ViewStub viewStub = (ViewStub) findView(R.id.viewstub_main);
        viewStub.inflate();
        // The tab host and titles are assigned before setupTabs, because it dereferences both.
        tabHost = (FragmentTabHost) findView(R.id.tabhost);
        tabTitles = getResources().getStringArray(R.array.tabs_assgn_news_work);
        setupTabs();
    }
}
