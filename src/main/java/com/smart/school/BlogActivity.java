/*
 * Blog screen with four tabs; each is a fragment added on first use to fragment_container and
 * tagged with its tabNames entry. showTab adds or shows the chosen fragment, hides the one named
 * by currentTag, then records the new tag, so switching tabs hides the previous one. The right
 * title text reads "我的博客", and its click reaches onTitleClick, overridden here to open
 * MyBlogActivity.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.smart.school.fragment.BlogHostFragment;
import com.smart.school.fragment.FriendstrendsFragment;
import com.smart.school.fragment.HotBlogFragment;
import com.smart.school.fragment.HotTopicFragment;

public class BlogActivity  extends BaseActivity{
	RadioButton hotBlogTab;//热门博客
	RadioButton blogHostTab;//博客圈主
	RadioButton hotTopicTab;//热点话题
	RadioButton friendsTrendsTab;//朋友动态
	/**
	 * The order must match the showTab switch: index 0 to 3 maps to hot blog, blog host, hot topic
	 * and friends trends. The tags also let the fragment manager find an existing fragment instead
	 * of adding a second one.
	 */
	private static final String[] tabNames=new String[] {"HotBlogFragment","BlogHostFragment","HotTopicFragment","FriendstrendsFragment"};
	/**
	 * Tag of the tab fragment last shown; updated only at the end of showTab.
	 */
	private String currentTag="";
	/**
	 * Resets all four tabs to black and then colours the given one, so only that tab carries
	 * tab_checked_text.
	 */
	private void highlightTab(RadioButton tab){
		hotTopicTab.setTextColor(this.getResources().getColor(R.color.black));
    	hotBlogTab.setTextColor(this.getResources().getColor(R.color.black));
    	blogHostTab.setTextColor(this.getResources().getColor(R.color.black));
    	friendsTrendsTab.setTextColor(this.getResources().getColor(R.color.black));
    	tab.setTextColor(this.getResources().getColor(R.color.tab_checked_text));
	}
	private void initTabs(){
		hotBlogTab=(RadioButton) findView(R.id.hot_blog);
    	blogHostTab=(RadioButton) findView(R.id.blog_host);
    	hotTopicTab=(RadioButton) findView(R.id.hot_topic);
        friendsTrendsTab=(RadioButton) findView(R.id.friends_trends);
        RadioGroup tabGroup=(RadioGroup) findView(R.id.tab_rg);
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        // Shows the first tab at once, so the screen is not empty before any tab is checked.
        showTab(0);
	}
	private void hideCurrentFragment(){
		Fragment fragment=this.getSupportFragmentManager().findFragmentByTag(currentTag);
		if(fragment!=null){
			this.getSupportFragmentManager().beginTransaction().hide(fragment).commit();
		}
	}
	public void showTab(int i){
		// i must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException at this lookup.
		Fragment fragment=this.getSupportFragmentManager().findFragmentByTag(tabNames[i]);
		if(fragment==null){
			switch (i) {
			case 0:
				fragment=new HotBlogFragment();
				break;
			case 1:
				fragment=new BlogHostFragment();
				break;
			case 2:
				fragment=new HotTopicFragment();
				break;
			case 3:
				fragment=new FriendstrendsFragment();
				break;
			}
			// add is used only on the first visit; later visits reuse the tagged fragment through
			// show, keeping its state.
			this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment,tabNames[i]).commit();
		}else{
			this.getSupportFragmentManager().beginTransaction().show(fragment).commit();
		}
		// Runs after the new fragment is added or shown, while currentTag still names the previous
		// tab.
		hideCurrentFragment();
		currentTag=tabNames[i];
	}
    @Override
    protected void onTitleClick() {
        // Replaces the base chain, so a click on the right text here never reaches
        // onRightTextClick or onRightClick.
        Intent myBlogIntent=new Intent(this,MyBlogActivity.class);
        startActivity(myBlogIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        setTitle("博客");
        showRightText("我的博客");
        initTabs();
    }
	@Override
	public void onClick(View v) {
		// Each tab case shows its fragment, gives the chosen tab an orange background with white
		// text, and gives the other three a white background with orange_dark text.
		switch (v.getId()) {
		case R.id.hot_blog:
			showTab(0);
			hotBlogTab.setBackgroundColor(this.getResources().getColor(R.color.orange));
			hotBlogTab.setTextColor(this.getResources().getColor(R.color.white));
			blogHostTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			blogHostTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			friendsTrendsTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			friendsTrendsTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			hotTopicTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			hotTopicTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			break;
		case R.id.blog_host:
			showTab(1);
			blogHostTab.setBackgroundColor(this.getResources().getColor(R.color.orange));
			blogHostTab.setTextColor(this.getResources().getColor(R.color.white));
			hotBlogTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			hotBlogTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			friendsTrendsTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			friendsTrendsTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			hotTopicTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			hotTopicTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			break;
		case R.id.hot_topic:
			showTab(2);
			hotTopicTab.setBackgroundColor(this.getResources().getColor(R.color.orange));
			hotTopicTab.setTextColor(this.getResources().getColor(R.color.white));
			hotBlogTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			hotBlogTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			blogHostTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			blogHostTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			friendsTrendsTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			friendsTrendsTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			break;
		case R.id.friends_trends:
			showTab(3);
			friendsTrendsTab.setBackgroundColor(this.getResources().getColor(R.color.orange));
			friendsTrendsTab.setTextColor(this.getResources().getColor(R.color.white));
			hotBlogTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			hotBlogTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			blogHostTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			blogHostTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			hotTopicTab.setBackgroundColor(this.getResources().getColor(R.color.white));
			hotTopicTab.setTextColor(this.getResources().getColor(R.color.orange_dark));
			break;

		default:
			break;
		}
		// Called last, so title-bar clicks still reach BaseActivity after falling through the tab
		// switch.
		super.onClick(v);
	}
}
