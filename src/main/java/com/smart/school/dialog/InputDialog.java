/*
 * The views are looked up once from dialog_input in the constructor and kept, so the setters work
 * before or after show. Only cancel is wired at construction; the positive button does nothing
 * until setPositiveButton wraps the caller's listener. getInputText returns the raw, untrimmed
 * text, and callers trim it themselves.
 */
package com.smart.school.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.school.R;

/**
 * A dialog asking for one line of text (layout dialog_input): title, hint line, input, and a positive
 * button (id btn_confirm) that closes the dialog and hands its click to the listener given; the cancel
 * button closes it.
 */
public class InputDialog extends Dialog {

	private final TextView titleView;
	private final TextView hintView;
	private final EditText input;
	private final Button positiveButton;

	public InputDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_input);
		titleView = (TextView) findViewById(R.id.dialog_title);
		hintView = (TextView) findViewById(R.id.dialog_hint);
		input = (EditText) findViewById(R.id.dialog_input);
		positiveButton = (Button) findViewById(R.id.btn_confirm);
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Calling this again replaces the earlier wrapped listener and the button text.
	 */
	public void setPositiveButton(String text, final View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so a listener that refuses the
				// input finds the dialog already closed.
				dismiss();
				listener.onClick(v);
			}
		});
	}

	public String getInputText() {
		return input.getText().toString();
	}

	public void setInputText(String text) {
		input.setText(text);
	}

	public void setTitleText(String text) {
		titleView.setText(text);
	}

	/**
	 * The same text goes to the line above the input and to the input's own hint, which shows only
	 * while the field is empty.
	 */
	public void setHintText(String text) {
		hintView.setText(text);
		input.setHint(text);
	}

	public void setHintVisibility(int visibility) {
		hintView.setVisibility(visibility);
	}

	/** The line over the input (GroupModifyActivity hides it on both its dialogs, which take a name). */
	public void setInputVisibility(int visibility) {
		hintView.setVisibility(visibility);
	}

	/**
	 * This replaces any filters already on the input. For example, setMaxLength(10) cuts typed or
	 * pasted text at 10 characters.
	 */
	public void setMaxLength(int length) {
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}
}
