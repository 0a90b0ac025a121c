/*
 * Lists the members of one class, passed in as the "gradeEntity" extra. initData builds an empty
 * member list and a FriendAdapter over it with a square image loader. initViews attaches the
 * adapter, the item-click handler and a search dialog, then asks FriendApi for the class members
 * using the user id and class code. MemberListCallback handles the reply.
 */
package com.smart.school.chat.grade;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.ClassChooseEntity;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.FriendSearchDialog;
import com.smart.school.chat.adapter.FriendAdapter;
import com.smart.school.util.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *班级通讯录 
 *
 */
public class GradeMemberActivity extends BaseActivity {

	private ClassChooseEntity grade;
	private String userId;

	/**
	 * The same list instance is given to memberAdapter. Both are package-visible, so classes in
	 * this package can reach them.
	 */
	List<FriendInfoEntity> members;
	FriendAdapter memberAdapter;

	private ListView memberList;
	private FriendSearchDialog searchBar;
	
	private OnItemClickListener itemClickListener = new MemberItemClickHandler(this);

	private void initViews() {
		memberList = (ListView) findView(R.id.class_member_list);
		searchBar = new FriendSearchDialog(this);
		searchBar.setHint("搜索");

		memberList.setAdapter(memberAdapter);
		memberList.setOnItemClickListener(itemClickListener);

		loadMembers();
	}

	private void initData() {
		userId = SmartApplication.userInfo.getUid();
		members = new ArrayList<FriendInfoEntity>();
		memberAdapter = new FriendAdapter(members,createImageLoader());

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			grade = (ClassChooseEntity) bundle.getSerializable("gradeEntity");
		}
	}

	private void loadMembers() {
		FriendApi api = new FriendApi();
		api.getClassMembers(userId, grade.getClasscode(),
				new MemberListCallback(this, this, true));
	}
	
	/**
	 * Builds a square image loader whose edge is the auto_align_30px dimension in pixels, read
	 * from the application context's resources.
	 */
	public BitmapUtils createImageLoader() {
		Resources res = SmartApplication.getContext().getResources();
		int size = res.getDimensionPixelSize(R.dimen.auto_align_30px);
		return BitmapHelper.createBitmapUtils(size, size);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_member);
		// initData must precede initViews, because loadMembers needs userId and grade and the list
		// needs memberAdapter.
		initData();
		initViews();
	}

}
