/*
 * Hosts a tabbed screen in which every tab shows the same StuParLookFragment, told apart only by a
 * "type" argument. onCreate inflates the tab layout stub, picks the title array by role and then
 * builds the tabs, so the tab count always equals the array length.
 */
package com.smart.school.tebook;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.fragment.StuParLookFragment;
import com.smart.school.util.RoleUtil;

/**
 * 学生/家长查看作业
 */
public class StuParLookWorkActivity extends BaseActivity
{

	private String[] tabTitles;// 标题文字内容数组

	private void setupTabs()
	{
		tabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);

		tabHost.getTabWidget().setDividerDrawable(null);

		for (int i = 0; i < tabTitles.length; i++)
		{
			Bundle bundle = new Bundle();
			// Each fragment gets its tab's index as "type": the first title maps to type 0, the
			// second to 1, and so on.
			bundle.putInt("type", i);

			// 设置Tab按钮的布局
			@SuppressLint("InflateParams")
			View tabView = layoutInflater.inflate(R.layout.layout_tab, null);

			// 设置Tab按钮的文字
			TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_title);
			tabTitle.setTypeface(Typeface.SERIF, Typeface.ITALIC);
			tabTitle.setText(tabTitles[i]);

			tabHost.addTab(tabHost.newTabSpec(i + "")
					.setIndicator(tabView), StuParLookFragment.class, bundle);

		}
	}

	private FragmentTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tebook);

		ViewStub stub = (ViewStub) findView(R.id.tabLayout);
		// The stub must be inflated before the tab host can be found in the view tree.
		stub.inflate();

		tabHost = (FragmentTabHost) findView(R.id.tabhost);
		// Role 1 uses one title array; every other role uses the other.
		tabTitles = getResources().getStringArray(RoleUtil.getRole() == 1 ? R.array.stu_parlook_work_title_array : R.array.par_parlook_work_title_array);

		setupTabs();
	}

}
