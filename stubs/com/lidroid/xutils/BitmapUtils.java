// Stand-in for xUtils' BitmapUtils (com.lidroid.xutils, not served by any registry here). display() does
// the library's work for real: it reads the image (an http(s) address, a file:// address or a file path)
// on a background thread, decodes it no larger than the configured size, and sets it on the ImageView on
// the main thread, unless the view has been given another address meanwhile. Decoded images are kept in
// memory by address and size.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	/**
	 * Counts bitmaps, not bytes, so at most 32 stay in memory, and nothing goes to disk, whereas
	 * xUtils sizes its memory cache in bytes and keeps a disk cache.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
	private static final ExecutorService loader = Executors.newFixedThreadPool(3);
	private static final int TAG_KEY = 0x7f0fffff;

	private final Handler main = new Handler(Looper.getMainLooper());
	private int maxWidth;
	private int maxHeight;

	public BitmapUtils(Context context) {
		int side = context.getResources().getDisplayMetrics().widthPixels;
		maxWidth = side;
		maxHeight = side;
	}

	/** The largest size an image is decoded at. */
	public BitmapUtils configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		return this;
	}

	/** Loads uri into view. */
	public void display(final ImageView view, final String uri) {
		if (view == null) {
			return;
		}
		final String key = uri + "@" + maxWidth + "x" + maxHeight;
		view.setTag(TAG_KEY, key);
		if (uri == null || uri.length() == 0) {
			return;
		}
		Bitmap cached = cache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		final int w = maxWidth, h = maxHeight;
		loader.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = decode(read(uri), w, h);
				// No loading or failure image can be set here, so a failed load leaves the view
				// unchanged.
				if (bitmap == null) {
					return;
				}
				cache.put(key, bitmap);
				main.post(new Runnable() {
					public void run() {
						if (key.equals(view.getTag(TAG_KEY))) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static byte[] read(String uri) {
		InputStream in = null;
		try {
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
				c.setConnectTimeout(10000);
				c.setReadTimeout(10000);
				if (c.getResponseCode() != 200) {
					return null;
				}
				in = c.getInputStream();
			} else {
				in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
		if (data == null) {
			return null;
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, o);
		int sample = 1;
		while (maxWidth > 0 && maxHeight > 0 && (o.outWidth / (sample * 2) >= maxWidth || o.outHeight / (sample * 2) >= maxHeight)) {
			sample *= 2;
		}
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, o);
	}
}
