/*
 * Shows one of four album or scan lists, chosen by the scanType set through setScanParams, and
 * builds the upload screen's input from them. onActivityCreated attaches the shared ScanAdapter
 * and click listener, then starts the one request that type needs, each with a loading dialog.
 * getBlogImagePaths flattens the blog, class and school-scan lists into formatted strings for
 * uploadIntent.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.UploadPicActivity;
import com.smart.school.api.ClassAlbumApi;
import com.smart.school.api.SchoolAlbumApi;
import com.smart.school.api.SchoolScanApi;
import com.smart.school.api.entity.BlogAlbumEntity;
import com.smart.school.api.entity.ClassAlbumEntity;
import com.smart.school.api.entity.SchoolScanEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.JsonParser;

import java.util.ArrayList;

public class ScanFragment extends Fragment {
	private View rootView;
	private ListView listView;
	/**
	 * Set by setScanParams, which must run before onActivityCreated because that method reads it
	 * once to pick the request.
	 */
	int scanType;
	private String keyword;
	ArrayList<SchoolScanEntity> schoolScans = new ArrayList<SchoolScanEntity>();
	ArrayList<ClassAlbumEntity> classAlbums = new ArrayList<ClassAlbumEntity>();
	ArrayList<BlogAlbumEntity> blogAlbums = new ArrayList<BlogAlbumEntity>();
	/**
	 * Created with the fragment, before any view exists, and attached to the list in
	 * onActivityCreated.
	 */
	BaseAdapter adapter = new ScanAdapter(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_scan, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) rootView.findViewById(R.id.lv_scan);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ScanItemClickListener(this));

		// 1 loads school albums, 2 class albums, 3 school scans with tp "2", 4 with tp "1". Any
		// other value leaves the list empty.
		if (scanType == 1) {
			loadSchoolAlbums();
		} else if (scanType == 2) {
			loadClassAlbums();
		} else if (scanType == 3) {
			loadSchoolScans("2");
		} else if (scanType == 4) {
			loadSchoolScans("1");
		}
	}

	public void setScanParams(int scanType, String keyword) {
		this.scanType = scanType;
		this.keyword = keyword;
	}

	private void loadSchoolScans(String tp) {
		SchoolScanApi api = new SchoolScanApi();

		// Only this request uses keyword; it passes the fixed strings "0" and "1" ahead of tp.
		api.getSchoolScans("0", "1", tp, keyword, new ScanCallback(this,
				(BaseActivity) getActivity(), true));
	}

	// 加载班级相册
	private void loadClassAlbums() {
		ClassAlbumApi api = new ClassAlbumApi();

		api.getClassAlbums("0", "1", SmartApplication.userInfo.getClasscode(), new ClassAlbumCallback(this,
				(BaseActivity) getActivity(), true));
	}

	// 加载校园相册
	private void loadSchoolAlbums() {
		SchoolAlbumApi api = new SchoolAlbumApi();

		// Like the class album request, this passes the user's class code from
		// SmartApplication.userInfo, which must already be set.
		api.getSchoolAlbums("0", "1", SmartApplication.userInfo.getClasscode(), new SchoolAlbumCallback(this,
				(BaseActivity) getActivity(), true));
	}

	/**
	 * Returns one path per album in list order, a school or class album given as a blog album (id, title,
	 * description), as the upload screen reads them. An empty list gives an empty result.
	 */
	public ArrayList<String> getBlogImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();

		// Order is blog albums, then class albums, then school scans, so indexes follow that
		// order: with 2 blog and 3 class albums, index 2 is the first class album.
		for (BlogAlbumEntity blogAlbumEntity : blogAlbums) {
			String path = JsonParser.BlogAlbumFormatter.format(blogAlbumEntity);
			paths.add(path);
		}
		for (ClassAlbumEntity album : classAlbums)
			paths.add(blogAlbumPath(album.getId(), album.getClasstitle(), album.getClasscontent()));
		for (SchoolScanEntity album : schoolScans)
			paths.add(blogAlbumPath(album.getId(), album.getSchooltitle(), album.getSchoolcontent()));

		return paths;
	}

	/** The upload screen offering these albums; type 1 a school's or class's photo, 2 a blog album's. */
	public Intent uploadIntent(int type) {
		return new Intent(getActivity(), UploadPicActivity.class)
				.putStringArrayListExtra("json", getBlogImagePaths()).putExtra("type", type);
	}

	/**
	 * Copies id, title and description into a BlogAlbumEntity so class albums and school scans go
	 * through the same formatter as blog albums and give strings of one shape.
	 */
	private static String blogAlbumPath(String id, String title, String description) {
		BlogAlbumEntity album = new BlogAlbumEntity();
		album.setId(id);
		album.setBtitle(title);
		album.setBcontent(description);
		return JsonParser.BlogAlbumFormatter.format(album);
	}

}
