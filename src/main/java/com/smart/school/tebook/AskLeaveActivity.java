/*
 * Shows the leave-request screen, and the layout depends on the role that RoleUtil.getRole()
 * returns. Roles 1 and 2 get a single AskLeaveFragment added to R.id.realtabcontent, flagged with
 * "isStudent" or "canAsk". Role 4 inflates a view stub holding a FragmentTabHost, and setupTabs
 * adds one AskLeaveFragment tab for each title in the tabs_ask_leave array. Any other role gets no
 * content below the base layout.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.ViewStub;
import android.widget.TabHost;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.fragment.AskLeaveFragment;
import com.smart.school.util.RoleUtil;

public class AskLeaveActivity extends BaseActivity {

    private String[] tabTitles;
    private FragmentTabHost tabHost;

    private void setupTabs() {

        // setup binds the tab host to this activity's fragment manager and content container, so
        // it must run before any addTab call.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        // 实例化Fragment
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            // Only the first tab is told it cannot ask; with three titles, tabs 0, 1 and 2 get
            // canAsk false, true and true.
            if (i == 0) {
                bundle.putBoolean("canAsk", false);
            } else {
                bundle.putBoolean("canAsk", true);
            }
            View view = layoutInflater.inflate(R.layout.yysz_tab_item, null);
            TextView textView = (TextView) view.findViewById(R.id.txt);
            textView.setTypeface(Typeface.SERIF, 2);
            textView.setText(tabTitles[i]);
            // Each tab's tag is its index as text ("0", "1", ...), so tags stay unique even when
            // two titles repeat.
            TabHost.TabSpec setIndicator = tabHost.newTabSpec(new StringBuilder(String.valueOf(i)).toString()).setIndicator(view);
            tabHost.addTab(setIndicator, AskLeaveFragment.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        switch (RoleUtil.getRole()) {
            case 1:
                AskLeaveFragment fragment = new AskLeaveFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isStudent", true);
                fragment.setArguments(bundle);
                // Adding only on a fresh start keeps the fragment that the manager restores after
                // recreation from being added a second time.
                if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, fragment).commit();
                break;
            case 2:
                AskLeaveFragment fragment2 = new AskLeaveFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("canAsk", true);
                fragment2.setArguments(bundle2);
                if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, fragment2).commit();
                break;
            case 4:
                ViewStub viewStub = (ViewStub) findView(R.id.viewstub_main);
                viewStub.inflate();
                // setupTabs reads both tabHost and tabTitles, so both are assigned after the stub
                // is inflated and before the call.
                tabHost = (FragmentTabHost) findView(R.id.tabhost);
                tabTitles = getResources().getStringArray(R.array.tabs_ask_leave);
                setupTabs();

                break;
            default:
                break;
        }
    }
}
