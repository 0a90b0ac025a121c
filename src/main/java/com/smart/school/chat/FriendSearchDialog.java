/*
 * Wraps an already inflated search bar view; it is not a real dialog. The constructor finds the
 * input, results list and title and attaches a text watcher. Every edit is trimmed and passed to
 * the listener, and the visibility of the results list is recomputed from the flag, the adapter
 * and the key. Callers wire the listener, adapter and click handler after construction. Edits made
 * before setSearchListener are never reported, not even later.
 */
package com.smart.school.chat;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.dialog.SearchListener;

/**
 * The search box of the chat lists (layout search_bar: search_input, search_results): each change of
 * the text goes to the search listener; when a result adapter is set, the results show under the box
 * while a key word is typed.
 */
public class FriendSearchDialog {

	private final EditText input;
	private final ListView results;
	private final TextView title;
	private SearchListener searchListener;
	/**
	 * Fixed at construction; when it is false, every edit hides the results list.
	 */
	private final boolean showResults;

	/** The search bar of a screen whose layout includes search_bar. */
	public FriendSearchDialog(Activity activity) {
		// Looks up search_bar_layout in the activity and always allows results.
		this(activity.findViewById(R.id.search_bar_layout), true);
	}

	public FriendSearchDialog(View bar, boolean showResults) {
		this.showResults = showResults;
		input = (EditText) bar.findViewById(R.id.search_input);
		results = (ListView) bar.findViewById(R.id.search_results);
		title = (TextView) bar.findViewById(R.id.search_title);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The key is trimmed first, so a key of only spaces counts as empty: "  " becomes
				// "" and hides the results.
				String key = s.toString().trim();
				if (searchListener != null) {
					searchListener.onSearch(key);
				}
				// The list shows only when results are wanted, an adapter is set and the trimmed
				// key is non-empty. Typing "a" with an adapter shows it, and deleting back to ""
				// hides it.
				results.setVisibility(FriendSearchDialog.this.showResults && results.getAdapter() != null
						&& key.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void setHint(String hint) {
		input.setHint(hint);
	}

	public void setTitle(String text) {
		title.setText(text);
		// The title appears once text is set, and nothing here hides it again.
		title.setVisibility(View.VISIBLE);
	}

	public void setSearchListener(SearchListener listener) {
		this.searchListener = listener;
	}

	public void setResultAdapter(ListAdapter adapter) {
		results.setAdapter(adapter);
	}

	public void setOnResultClickListener(AdapterView.OnItemClickListener listener) {
		results.setOnItemClickListener(listener);
	}
}
