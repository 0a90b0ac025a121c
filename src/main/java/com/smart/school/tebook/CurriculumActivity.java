/*
 * Shows a weekly timetable in a GridLayout for the date held by dateChooser and lets the user view
 * and edit the remark on each lesson. loadCurriculum sends a CurriculumReqEntity built from that
 * date, the user's class code and a role-based identity. renderTimetable rebuilds the grid from
 * entries: a header row with a month title and lesson numbers 1 to 10, then one row per day with a
 * date header and up to ten lesson cells. Tapping a filled lesson opens showEntryDialog, and
 * tapping an empty one goes to EmptyLessonClickListener. Any activity result reloads the
 * timetable.
 */
package com.smart.school.tebook;

import com.smart.school.R;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.gridlayout.widget.GridLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.BaseActivity;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.CurriculumReqEntity;
import com.smart.school.api.entity.CurriculumRspEntity;
import com.smart.school.api.entity.ResultData;
import com.smart.school.application.SmartApplication;
import com.smart.school.network.ResultBuilder;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.RoleUtil;
import com.smart.school.util.ToastUtil;
import com.smart.school.view.HorizontalChooseLinarLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class CurriculumActivity extends BaseActivity {

	/**
	 * Indexed by month minus one; an entry month of "3" selects "三", and the title becomes "三月".
	 */
	public static String[] monthNames = new String[] { "一", "二", "三", "四", "五", "六",
			"七", "八", "九", "十", "十一", "十二" };
	/**
	 * Indexed by day row (entry index / 10), so seven names cover the 70-entry cap.
	 */
	public static String[] weekdayNames = new String[] { "一", "二", "三", "四", "五",
			"六", "日" };

	@ViewInject(R.id.gray_curriculum)
	private GridLayout gridLayout;

	@ViewInject(R.id.publish_dateselector)
	private HorizontalChooseLinarLayout dateChooser;

	private String date;

	private String classCode;

	ArrayList<CurriculumCellEntity> cellItems;

	ArrayList<CurriculumRspEntity> entries;

	String[] emptyNames = null;

	/**
	 * 11 header cells are the month title plus lesson numbers 1 to 10; the value 8 divides the
	 * screen width into the cell width.
	 */
	private final int headerCount = 11;
	private final int columnCountValue = 8;

	/**
	 * createCell passes !isHeader on to buildCell, so header cells get no background or listener,
	 * while lesson cells become clickable. Null or empty text is drawn as "+" in 0xFF999999, which
	 * replaces the 0xFF777777 that buildCell sets.
	 */
	private TextView createCell(String text, boolean isHeader,
			CurriculumRspEntity item) {
		boolean isEmpty = false;
		if (text == null || text.length() == 0) {
			isEmpty = true;
			text = "+";
		}
		TextView view = buildCell(text, !isHeader, isEmpty, item);
		if (isEmpty) {
			view.setTextColor(0xFF999999);
		}

		return view;
	}

	/**
	 * Here isHeader is true for lesson cells, because createCell inverts its own flag; only those
	 * cells get gray_empty_bg and a click listener.
	 */
	private TextView buildCell(String text, boolean isHeader, boolean isEmpty,
			final CurriculumRspEntity item) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextColor(0xFF777777);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		view.setGravity(Gravity.CENTER);
		if (isHeader) {
			view.setBackgroundResource(R.drawable.gray_empty_bg);
			if (isEmpty) {
				// An empty lesson slot goes to the empty-lesson listener, and a filled one opens
				// the remark dialog for its own entry.
				view.setOnClickListener(new EmptyLessonClickListener(this));
			} else {
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showEntryDialog(item);
					}
				});
			}
		}
		return view;
	}

	/**
	 * Set at the end of onCreate to one eighth of the screen width; for example, 1080 px gives 135
	 * px per cell.
	 */
	private int cellWidth;

	private int currentYear() {

		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);

	}

	private LinearLayout createDayHeader(String day) {
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(R.drawable.ask_leave_time_bg);
		// Passing isHeader true makes the inner text view non-clickable; renderTimetable may swap
		// the layout background for the pitch-on drawable.
		TextView view = createCell(day, true, null);
		view.setTextColor(Color.WHITE);
		layout.addView(view);
		return layout;
	}

	/**
	 * Role 4 is sent as identity 2 and every other role as 1. entries is reset before the request,
	 * so a render before the response only clears the grid.
	 */
	final void loadCurriculum() {
		date = dateChooser.getSummary();

		classCode = SmartApplication.userInfo.getClasscode();

		entries = new ArrayList<CurriculumRspEntity>();

		CurriculumReqEntity reqEntity = new CurriculumReqEntity();
		int role = RoleUtil.getRole();
		if (role == 4) {
			reqEntity.setIdentity(2);
		} else {
			reqEntity.setIdentity(1);
		}
		reqEntity.setDate(date);
		reqEntity.setClasscode(classCode);
		AssignWorkApi.requestCurriculum(reqEntity,
				new CurriculumListCallback(this, this, true));
	}

	final void renderTimetable() {
		// Every cell is 43 dp high, converted to pixels once for this render.
		int height = ToastUtil.dpToPx(this.getBaseContext(), 43);

		// The grid is emptied first so each reload replaces the cells instead of stacking them;
		// with no entries it stays blank.
		gridLayout.removeAllViews();

		int lessonCount = entries.size();
		if (lessonCount < 1) {
			return;
		}

		CurriculumRspEntity firstEntry = entries.get(0);
		// The title comes from the first entry's month, which must parse to a value from 1 to 12;
		// "9" gives monthNames[8], so the title is "九月".
		String month = monthNames[Integer.parseInt(firstEntry.getM()) - 1];
		String title = month + "月";

		for (int i = 0; i < headerCount; i++) {
			// Cell 0 is the month title, and cells 1 to 10 show the lesson numbers "1" to "10" in
			// blue on gray_num_bg.
			if (i == 0) {
				gridLayout.addView(createDayHeader(title), cellWidth, height);
			} else {
				TextView cell = createCell(i + "", true, null);
				cell.setTextColor(0xFF16BEEE);
				cell.setBackgroundResource(R.drawable.gray_num_bg);
				gridLayout.addView(cell, cellWidth, height);
			}
		}

		// seven days with ten lessons each; every tenth entry starts a new day row
		lessonCount = Math.min(lessonCount, 70);
        String lName;
        String rsp;
		// With 25 entries, this draws Monday and Tuesday with ten lessons each and Wednesday with
		// five.
		for (int i = 0; i < lessonCount; i++) {
			CurriculumRspEntity entry = entries.get(i);
			if (i % 10 == 0) {
				// Entries 0 to 9 get "周一" and entries 10 to 19 get "周二"; only the first entry of
				// each day keeps this label through setWeeknum, and later entries get "".
				String weekIndex = "周" + weekdayNames[(i / 10)];
				LinearLayout layout = createDayHeader(entry.getD() + "\n周"
						+ weekdayNames[(i / 10)]);
				// The chooser summary is year-month-day plus a trailing space, so the third piece
				// split on "-" is the day as AreaPicker.formatNumber wrote it, trimmed. getD()
				// must match that text exactly for the day header to be highlighted.
				if (entry.getD().trim().equals((dateChooser.getSummary().split("-"))[2].trim())) {
					layout.setBackgroundResource(R.drawable.ask_leave_time_bg_pitchon);
				}
				gridLayout.addView(layout, cellWidth, height);
				// Only the first character of the lesson name is shown; a blank name stays empty
				// and createCell turns it into a "+" cell.
				lName = entry.getLname().trim();
				if (!TextUtils.isEmpty(lName)) {
                    lName = lName.substring(0, 1);
                }
                entry.setWeeknum(weekIndex);
				TextView cell = createCell(lName, false, entry);
				rsp = entry.getRemarks();
				// For the first lesson of a day, any non-empty remark highlights the cell; later
				// lessons also skip the remark "无".
				if (!TextUtils.isEmpty(rsp)) {
					cell.setBackgroundResource(R.drawable.gray_pitchon);
				}
				// The tag carries the entry id so the cell can be matched back to its lesson.
				cell.setTag(entry.getId());
				gridLayout.addView(cell, cellWidth, height);
			} else {
				lName = entry.getLname().trim();
				if (!TextUtils.isEmpty(lName)) {
					lName = lName.substring(0, 1);
				}
				entry.setWeeknum("");
				TextView cell = createCell(lName, false, entry);
				cell.setTag(entry.getId());
				rsp = entry.getRemarks();
				if (!TextUtils.isEmpty(rsp) && !"无".equals(rsp)) {
					cell.setBackgroundResource(R.drawable.gray_pitchon);
				}
				gridLayout.addView(cell, cellWidth, height);
			}
		}
	}

	/**
	 * Clears a remark by posting an empty remarks string for the id, through the shared
	 * resultBuilder and a ClearRemarkCallback.
	 */
	private void clearRemarkById(String id) {
		RemarkReqEntity entity = new RemarkReqEntity();
		entity.setRemarks("");
		entity.setId(id);
		AssignWorkApi.postRemark(entity, resultBuilder,
				new ClearRemarkCallback(this));
	}

	/**
	 * A single static builder is shared by every remark post from this class.
	 */
	public static ResultBuilder<ResultData<CurriculumResultData>> resultBuilder = new CurriculumResultBuilder();

	void showEntryDialog(final CurriculumRspEntity entry) {
		final Dialog dlg = new Dialog(this, R.style.alertDialogStyle);
		dlg.setContentView(R.layout.dlg_curr_info);

		LayoutParams params = dlg.getWindow().getAttributes();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		params.width = dm.widthPixels - 40;

		TextView titleText = (TextView) dlg.findViewById(R.id.txt);
		titleText.setText(entry.getLname());

		final EditText contentText = (EditText) dlg
				.findViewById(R.id.edt_yysz_recvtxt);
		contentText.setText(entry.getRemarks());
		dlg.findViewById(R.id.btn_dlg_close).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});

		TextView teacherText = (TextView) dlg
				.findViewById(R.id.txt_yysz_recipients);
		Spanned html = Html.fromHtml("<font color='#999999'>老师：</font> "
				+ entry.getTname());
		teacherText.setText(html);

		// The update copies the entry's teacher id into both tuid and uid, and builds the date
		// from the entry's own y, m and d without padding. The lesson is one less than the entry's
		// value, so 3 becomes 2.
		final CurriculumUpdateEntity item = new CurriculumUpdateEntity();
		item.setTuid(entry.getTuid());
		item.setUid(entry.getTuid());
		item.setClasscode(entry.getClasscode());
		item.setSchoolcode(entry.getSchoolcode());
		String date = entry.getY() + "-" + entry.getM() + "-" + entry.getD();
		item.setDate(date);
		item.setLesson(entry.getLessons() - 1);

		// The teacher listener gets the text view and the shared update item, so a teacher chosen
		// there changes what confirm sends.
		teacherText.setOnClickListener(new TeacherClickListener(this,
				teacherText, item));

		// Confirm receives the update item, the original entry, the edited text and the dialog, so
		// it can send the remark and close the dialog.
		dlg.findViewById(R.id.txt_comfirm).setOnClickListener(
				new RemarkConfirmClickListener(this, item, entry,
						contentText, dlg));

		dlg.findViewById(R.id.txt_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});

		dlg.show();
	}
	
	/**
	 * Produces year-month-day followed by a space, with month and day run through
	 * AreaPicker.formatNumber; renderTimetable relies on the third "-" piece being the day.
	 */
	void setDefaultDate(HorizontalChooseLinarLayout publishDate) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		StringBuffer buff = new StringBuffer();
		buff.append(year + "-");
		buff.append(AreaPicker.formatNumber(month) + "-");
		buff.append(AreaPicker.formatNumber(day) + " ");
		
		publishDate.setSummary(buff.toString());
	}
	
	/**
	 * Passed to AreaPicker so that a picked date comes back into this activity.
	 */
	private Handler handler = new CurriculumDateHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result reloads, whatever the request or result code.
		loadCurriculum();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({ R.id.publish_dateselector, R.id.publish_classchoose,
			R.id.txt_curriculum_arrange })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_dateselector:
			// The year wheel runs from 2012 to the current year.
			AreaPicker.create(this, "时间").show(dateChooser, 2012, currentYear(), handler);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_curriculum);
		ViewUtils.inject(this);

		showLeftText("智乐园");

		// The default date must be in the chooser before loadCurriculum, which reads its summary
		// as the request date.
		setDefaultDate(dateChooser);
		loadCurriculum();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		cellWidth = dm.widthPixels / columnCountValue;
	}

}
