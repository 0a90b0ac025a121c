/*
 * Parses a bundled JSON asset of provinces with Gson inside an AsyncTask and passes the array to a
 * CityLoadListener from onPostExecute, on the main thread. Each call to load starts a new task
 * that reads the file again.
 */
package com.smart.school.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.smart.school.chat.entity.Province;

import java.io.InputStream;
import java.io.InputStreamReader;

/** Reads the provinces, cities and districts bundled in assets/java_cities.json off the main thread. */
public class CityLoader {

	private final Context context;

	public CityLoader(Context context) {
		// Only the application context is kept, so a running task holds no activity.
		this.context = context.getApplicationContext();
	}

	public void load(final CityLoadListener listener) {
		new AsyncTask<Void, Void, Province[]>() {
			@Override
			protected Province[] doInBackground(Void... params) {
				try (InputStream in = context.getAssets().open("java_cities.json")) {
					return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Province[].class);
				} catch (Exception e) {
					return new Province[0];
				}
			}

			@Override
			protected void onPostExecute(Province[] provinces) {
				listener.onLoaded(provinces);
			}
		}.execute();
	}
}
