/*
 * Downloads the image of the page that holds the clicked button into the app's pictures folder,
 * off the main thread, then toasts the outcome.
 */
package com.smart.school;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** BigImageActivity's download button: saves the page's image (the photo with this id) to the pictures folder. */
public class ImageIdClickListener implements View.OnClickListener {

	private final BigImageActivity owner;
	private final String id;

	public ImageIdClickListener(BigImageActivity owner, String id) {
		this.owner = owner;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		View page = v;
		// Walks up from the clicked view until it reaches one of the page views or the top of the
		// view hierarchy.
		while (!owner.pageViews.contains(page) && page.getParent() instanceof View) {
			page = (View) page.getParent();
		}
		// indexOf gives -1 when no page was found, and Math.max turns that into the first image.
		final String url = owner.urls.get(Math.max(0, owner.pageViews.indexOf(page)));
		final File file = new File(owner.getExternalFilesDir(Environment.DIRECTORY_PICTURES), id + ".jpg");
		// A new thread is used because Android refuses network access on the main thread, so the
		// toast has to go back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean saved;
				try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					saved = true;
				} catch (Exception e) {
					saved = false;
				}
				final String text = saved ? "图片已保存到" + file.getPath() : "图片保存失败";
				owner.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(owner, text, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}
}
