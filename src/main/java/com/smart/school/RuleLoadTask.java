/*
 * Reads the whole asset into memory in the background and decodes it as UTF-8. onPostExecute then
 * sets ruleText on the main thread.
 */
package com.smart.school;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** RuleInfoActivity's text: the service terms bundled in assets/java_register_rules.txt, read off the main thread. */
public class RuleLoadTask extends AsyncTask<Void, Void, String> {

	private final RuleInfoActivity owner;

	public RuleLoadTask(RuleInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(Void... params) {
		try (InputStream in = owner.getAssets().open("java_register_rules.txt")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of file; until then the loop copies whatever each call fills,
			// up to 4096 bytes.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			// Any failure to open or read gives empty text, so the view shows nothing instead of
			// throwing.
			return "";
		}
	}

	@Override
	protected void onPostExecute(String text) {
		owner.ruleText.setText(text);
	}
}
