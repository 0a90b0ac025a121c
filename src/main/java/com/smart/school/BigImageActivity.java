/*
 * Full-screen pager of zoomable images. onCreate reads the urls, start position, type and ids
 * extras and inflates one PhotoView page per URL into pageViews for the adapter. When type is
 * non-zero, each page also shows a download control bound to that image's id.
 */
package com.smart.school;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.smart.school.util.BitmapHelper;
import uk.co.senab.photoview.PhotoView;

public class BigImageActivity extends Activity{
	private LayoutInflater inflater;
	private ViewPager viewPager;
	/**
	 * Replaced by the intent extra in onCreate; a missing "urls" extra makes it null and the loop
	 * below throws.
	 */
	List<String> urls=new ArrayList<String>();
	List<View> pageViews=new ArrayList<View>();
	private List<String> ids=new ArrayList<String>();
	int type=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_img);
		viewPager=(ViewPager) findViewById(R.id.view_pager);
		urls=this.getIntent().getStringArrayListExtra("urls");
		int selectPosition=this.getIntent().getIntExtra("position", 0);
		type=this.getIntent().getIntExtra("type", 0);
		ids=this.getIntent().getStringArrayListExtra("ids");
		inflater=LayoutInflater.from(this.getApplicationContext());
		PhotoView photoView;
		viewPager.setAdapter(pagerAdapter);
		for(String url:urls){
			View view=inflater.inflate(R.layout.view_pager_item, null);
			photoView=(PhotoView) view.findViewById(R.id.photo_view);
			BitmapHelper.displayImage(photoView, url);
			if(type!=0){
				// indexOf returns the first match, so ids must line up with urls by position, and
				// duplicate URLs all get the first one's id. Example: urls [a,b,a] with ids
				// [1,2,3] puts id 1 on page three.
				String id=ids.get(urls.indexOf(url));
				view.findViewById(R.id.download_lyt).setVisibility(View.VISIBLE);
				view.findViewById(R.id.download_lyt).setOnClickListener(new ImageIdClickListener(this,id));
			}
			pageViews.add(view);
		}
		// Set after the pages are built; the position defaults to 0.
		viewPager.setCurrentItem(selectPosition);
	}
	/**
	 * A field initializer runs at construction, so the adapter already exists when onCreate sets
	 * it.
	 */
	private PagerAdapter pagerAdapter=new PhotoPagerAdapter(this);
}
