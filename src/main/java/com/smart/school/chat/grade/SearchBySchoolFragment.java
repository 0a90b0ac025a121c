/*
 * Lists the classes of a school the user picks. School stages come from SchoolDataManager in
 * onCreate, and the views are found in onCreateView. onActivityCreated attaches an adapter over
 * the shared classes list, one click listener for both the school and stage rows, and a class-tap
 * listener. When a result with request code 100 and RESULT_OK arrives, the chosen school becomes
 * the current one, its name is shown and its classes are loaded through FriendApi with
 * SchoolClassCallback.
 */
package com.smart.school.chat.grade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.ClassInfoEntity;
import com.smart.school.api.entity.SchoolInfoEntity;
import com.smart.school.api.entity.SchoolStageEntity;
import com.smart.school.chat.adapter.ClassInfoAdapter;
import com.smart.school.data.SchoolDataManager;

import java.util.ArrayList;
import java.util.List;

public class SearchBySchoolFragment extends Fragment {

	private LinearLayout schoolRow;
	private LinearLayout stageRow;

	TextView hintText;
	private TextView schoolNameText;
	private ListView classList;

	/**
	 * Stages are fetched once per fragment in onCreate. stageIndex starts at 0, and both are
	 * package-visible together with hintText.
	 */
	SchoolStageEntity[] stages;
	int stageIndex = 0;

	private SchoolInfoEntity school;

	List<ClassInfoEntity> classes;
	ClassInfoAdapter classAdapter;

	private OnClickListener rowClickListener = new SchoolRowClickListener(this);

	private void refresh() {
		loadClasses();
	}

	/**
	 * school must be set before this runs. In this class that happens only in onActivityResult,
	 * which reaches this method only through refresh.
	 */
	private void loadClasses() {
		FriendApi api = new FriendApi();
		api.getSchoolClasses("0", school.getSchoolcode(), "1",
				new SchoolClassCallback(
						this,(BaseActivity) getActivity(),
						true));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		classes = new ArrayList<ClassInfoEntity>();
		classAdapter = new ClassInfoAdapter(classes);
		classList.setAdapter(classAdapter);
		schoolRow.setOnClickListener(rowClickListener);
		stageRow.setOnClickListener(rowClickListener);
		classList.setOnItemClickListener(new ClassItemClickListener(
				getActivity()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The "schoolEntity" extra of that result becomes the current school before refresh, so
		// loadClasses uses the new school code.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			school = (SchoolInfoEntity) data
					.getSerializableExtra("schoolEntity");
			schoolNameText.setText(school.getSchoolname());
			refresh();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stages = SchoolDataManager.getInstance().getSchoolStages();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_by_school,
				container, false);
		schoolRow = (LinearLayout) view.findViewById(R.id.school_row);
		// The school row is tagged with the current stageIndex, 0 when the view is first created,
		// stored as a boxed Integer.
		schoolRow.setTag(stageIndex);
		stageRow = (LinearLayout) view.findViewById(R.id.stage_row);
		hintText = (TextView) view.findViewById(R.id.class_name_value);
		schoolNameText = (TextView) view.findViewById(R.id.school_info_value);
		classList = (ListView) view.findViewById(R.id.class_list);
		return view;
	}
}
