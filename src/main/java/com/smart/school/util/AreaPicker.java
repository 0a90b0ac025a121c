/*
 * Builds wheel pickers inside a titled dialog: a date, a date with an hour, a single list, and a
 * linked province, city and district. Each picker puts its WheelViews side by side in one
 * LinearLayout with equal weights. dialog() adds that row, sets the title and makes the confirm
 * button run the picker's action and then dismiss. The date pickers keep the day wheel matched to
 * the chosen year and month through fitDays, and report as message 1 to a Handler. show and
 * showTimePicker also put the anchor in obj, so the handler can tell which view the result is for.
 */
package com.smart.school.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.chat.entity.Province;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/** Pickers built on wheels in a dialog titled with the picker's name: a date, or a province/city/district. */
public class AreaPicker {

	private final Activity activity;
	private final String title;

	/**
	 * Instances come only from create or getInstance, and each call returns a new picker.
	 */
	private AreaPicker(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	public static AreaPicker create(Activity activity, String title) {
		return new AreaPicker(activity, title);
	}

	/** Two digits: 7 -> "07". */
	public static String formatNumber(int n) {
		// Pads 0 to 9 with one zero; values from 10 up are unchanged, for example 12 gives "12".
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	private Dialog dialog(LinearLayout wheels, View.OnClickListener onConfirm) {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_java_wheels);
		((TextView) dialog.findViewById(R.id.wheel_title)).setText(title);
		((LinearLayout) dialog.findViewById(R.id.wheel_container)).addView(wheels);
		Button confirm = (Button) dialog.findViewById(R.id.wheel_confirm);
		// The action runs before dismiss, so it still reads the wheels as they were confirmed.
		confirm.setOnClickListener(v -> {
			onConfirm.onClick(v);
			dialog.dismiss();
		});
		return dialog;
	}

	private WheelView wheel(LinearLayout row, String[] items) {
		WheelView w = new WheelView(activity);
		w.setViewAdapter(new ArrayWheelAdapter<String>(activity, items));
		// A width of 0 with weight 1 gives every wheel an equal share of the row.
		row.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return w;
	}

	private static String[] range(int from, int to) {
		// The range is inclusive, so it has to - from + 1 labels. Numbers below 100 are padded, so
		// months show as 01 to 12 and years stay in full. For example, range(1, 3) gives 01, 02,
		// 03.
		String[] s = new String[to - from + 1];
		for (int i = from; i <= to; i++) {
			s[i - from] = i < 100 ? formatNumber(i) : String.valueOf(i);
		}
		return s;
	}

	/** Picks a date between minYear and maxYear; the handler gets message 1 with "yyyy-MM-dd" as obj. */
	public void showDatePicker(View anchor, int minYear, int maxYear, final Handler handler) {
		LinearLayout row = new LinearLayout(activity);
		// No current item is set here, unlike in show and showTimePicker.
		final WheelView year = wheel(row, range(minYear, maxYear));
		final WheelView month = wheel(row, range(1, 12));
		final WheelView day = wheel(row, range(1, 31));
		fitDays(minYear, year, month, day);
		dialog(row, v -> {
			// The wheel texts are joined with hyphens, and the padding makes month 3 and day 7
			// appear as 03 and 07.
			String date = year.getText() + "-" + month.getText() + "-" + day.getText();
			// Here the date string itself is obj, while show and showTimePicker put the anchor in
			// obj and the date in a Bundle.
			handler.sendMessage(Message.obtain(handler, 1, date));
		}).show();
	}

	/**
	 * Same as create.
	 */
	public static AreaPicker getInstance(Activity activity, String title) {
		return create(activity, title);
	}

	/** A wheel for showWheel. */
	public WheelView createWheelView() {
		return new WheelView(activity);
	}

	public WheelView getWheelView() {
		return createWheelView();
	}

	/** Shows wheel with items, at current; onConfirm hears the confirm button (the wheel holds the pick). */
	public void showWheel(View anchor, WheelView wheel, String[] items, int current, View.OnClickListener onConfirm) {
		// The caller's wheel is placed in a new row, so onConfirm can read the choice from that
		// wheel's current item.
		LinearLayout row = new LinearLayout(activity);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, items));
		// current is used as given, without the clamping that wheel(row, items, current) applies.
		wheel.setCurrentItem(current);
		row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		dialog(row, onConfirm).show();
	}

	public void showWheelPicker(View anchor, WheelView wheel, String[] items, int current, View.OnClickListener onConfirm) {
		showWheel(anchor, wheel, items, current, onConfirm);
	}

	/** Picks a date for anchor; the handler gets message 1, obj the anchor, data "result" "yyyy-MM-dd". */
	public void show(final View anchor, int minYear, int maxYear, final Handler handler) {
		LinearLayout row = new LinearLayout(activity);
		// The year wheel starts at its last index, maxYear - minYear, which is maxYear.
		final WheelView year = wheel(row, range(minYear, maxYear), maxYear - minYear);
		// Calendar.MONTH counts from 0, which is the index of the current month's label among 01
		// to 12.
		final WheelView month = wheel(row, range(1, 12), java.util.Calendar.getInstance().get(java.util.Calendar.MONTH));
		// DAY_OF_MONTH counts from 1, so 1 is subtracted to get the index of today's label.
		final WheelView day = wheel(row, range(1, 31), java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1);
		// fitDays runs after the wheels are positioned, so a starting day past the month's end is
		// pulled back to its last day.
		fitDays(minYear, year, month, day);
		dialog(row, v -> send(handler, anchor, year.getText() + "-" + month.getText() + "-" + day.getText())).show();
	}

	/** Keeps the day wheel to the days of the month that the year and month wheels show, now and on each change. */
	private void fitDays(int minYear, WheelView year, WheelView month, WheelView day) {
		// The year value is minYear plus the index, because the year labels start at minYear; the
		// month index is Calendar's 0-based month.
		fitDays(minYear + year.getCurrentItem(), month.getCurrentItem(), day);
		// Each listener uses the new index n of the wheel that changed, together with the current
		// item of the other wheel.
		year.addChangingListener((w, o, n) -> fitDays(minYear + n, month.getCurrentItem(), day));
		month.addChangingListener((w, o, n) -> fitDays(minYear + year.getCurrentItem(), n, day));
	}

	private void fitDays(int y, int m, WheelView day) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		// clear() resets every field, so only the year, month and day set next affect the maximum.
		c.clear();
		c.set(y, m, 1);
		// For example, month index 1 in a leap year gives 29, so the day wheel shows 01 to 29.
		int max = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
		// The chosen day is kept if the new month has it, and otherwise moves to the month's last
		// day. For example, index 30 (day 31) becomes 29 (day 30) in a 30-day month.
		int current = Math.min(day.getCurrentItem(), max - 1);
		day.setViewAdapter(new ArrayWheelAdapter<String>(activity, range(1, max)));
		day.setCurrentItem(current);
	}

	/** Picks a date and hour for anchor; the handler gets message 1, obj the anchor, data "result" "yyyy-MM-dd HH:00". */
	public void showTimePicker(final View anchor, int minYear, int maxYear, final Handler handler) {
		java.util.Calendar now = java.util.Calendar.getInstance();
		LinearLayout row = new LinearLayout(activity);
		// The year starts at the current year, and the clamping in wheel moves it to the first or
		// last year when the current year is outside the range.
		final WheelView year = wheel(row, range(minYear, maxYear), now.get(java.util.Calendar.YEAR) - minYear);
		final WheelView month = wheel(row, range(1, 12), now.get(java.util.Calendar.MONTH));
		final WheelView day = wheel(row, range(1, 31), now.get(java.util.Calendar.DAY_OF_MONTH) - 1);
		final WheelView hour = wheel(row, range(0, 23), now.get(java.util.Calendar.HOUR_OF_DAY));
		fitDays(minYear, year, month, day);
		// Minutes are always 00, and the hour label is padded, so hour 9 gives 09:00.
		dialog(row, v -> send(handler, anchor, year.getText() + "-" + month.getText() + "-" + day.getText() + " "
				+ hour.getText() + ":00")).show();
	}

	private static void send(Handler handler, View anchor, String result) {
		// obj carries the anchor, and the text goes in the message's Bundle under "result".
		Message msg = Message.obtain(handler, 1, anchor);
		android.os.Bundle data = new android.os.Bundle();
		data.putString("result", result);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	private WheelView wheel(LinearLayout row, String[] items, int current) {
		WheelView w = wheel(row, items);
		// The index is clamped into the list. For example, current 5 with 3 items gives 2, and -1
		// gives 0.
		w.setCurrentItem(Math.max(0, Math.min(current, items.length - 1)));
		return w;
	}

	/** The province/city/district dialog; the listener hears the choice when it is confirmed. */
	public Dialog createAreaDialog(final Province[] provinces, final AreaListener listener) {
		LinearLayout row = new LinearLayout(activity);
		String[] names = new String[provinces.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = provinces[i].name;
		}
		final WheelView province = wheel(row, names);
		// The first city and district wheels show the first province and its first city, so
		// provinces must not be empty and each province needs at least one city.
		final WheelView city = wheel(row, cityNames(provinces[0]));
		final WheelView area = wheel(row, provinces[0].cities[0].areas);
		// A new province resets both lower wheels to its first city and that city's districts.
		province.addChangingListener((w, o, n) -> {
			city.setViewAdapter(new ArrayWheelAdapter<String>(activity, cityNames(provinces[n])));
			city.setCurrentItem(0);
			area.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinces[n].cities[0].areas));
			area.setCurrentItem(0);
		});
		// The province is taken from the province wheel's current item, and the city from the new
		// index n.
		city.addChangingListener((w, o, n) -> area.setViewAdapter(new ArrayWheelAdapter<String>(activity,
				provinces[province.getCurrentItem()].cities[n].areas)));
		// The dialog is returned without being shown, so the caller must call show; the listener
		// receives the three visible texts.
		return dialog(row, v -> listener.onAreaSelected(province.getText().toString(), city.getText().toString(),
				area.getText().toString()));
	}

	/**
	 * Collects the city names in the same order as p.cities, so a wheel index is also an index
	 * into cities.
	 */
	private static String[] cityNames(Province p) {
		String[] s = new String[p.cities.length];
		for (int i = 0; i < s.length; i++) {
			s[i] = p.cities[i].name;
		}
		return s;
	}
}
