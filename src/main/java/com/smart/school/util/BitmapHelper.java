/*
 * Turns image paths into addresses and hands them to xUtils BitmapUtils loaders built with a
 * decode size limit. Every display variant creates or receives a loader and ends in display(utils,
 * view, path), which drops empty paths and puts ConstantURL's server address in front of relative
 * ones. Loaders are built from the context that ContextInitializer holds, so its init has to have
 * run first. createDefaultIcon supplies the placeholder that displayImageWithDefault shows until
 * the real image arrives.
 */
package com.smart.school.util;

import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.utils.ConstantURL;

/** Image loading of the Java screens through xUtils' BitmapUtils; relative paths are read from the server. */
public class BitmapHelper {

	/** A loader that decodes no larger than width x height. */
	public static BitmapUtils createBitmapUtils(int width, int height) {
		// Each call builds a fresh loader, and the size limit bounds only the decoded bitmap.
		return new BitmapUtils(ContextInitializer.getInstance().getContext()).configDefaultBitmapMaxSize(width, height);
	}

	/** Shows the image at path (a full address, or one relative to the server); an empty path shows nothing. */
	public static void display(BitmapUtils utils, ImageView view, String path) {
		if (path == null || path.length() == 0) {
			return;
		}
		// Paths starting with http, file: or /storage pass unchanged. Any other path gets exactly
		// one slash between the server address and the path, so both "img/a.jpg" and "/img/a.jpg"
		// become SERVER_URL + "/img/a.jpg".
		utils.display(view, path.startsWith("http") || path.startsWith("file:") || path.startsWith("/storage")
				? path : ConstantURL.INSTANCE.getSERVER_URL() + (path.startsWith("/") ? "" : "/") + path);
	}

	/** Shows the image at path in view, decoded no larger than the screen. */
	public static void displayImage(ImageView view, String path) {
		android.util.DisplayMetrics m = view.getContext().getResources().getDisplayMetrics();
		display(createBitmapUtils(m.widthPixels, m.heightPixels), view, path);
	}

	/** Shows the image at path in view, at most 480 x 800. */
	public static void display(android.content.Context context, ImageView view, String path) {
		display(createBitmapUtils(480, 800), view, path);
	}

	/** Shows the image at path in view through utils (as display). */
	public static void displayImage(BitmapUtils utils, ImageView view, String path) {
		display(utils, view, path);
	}

	/** A plain grey square of width x height, shown where a user has no picture (yet). */
	public static android.graphics.Bitmap createDefaultIcon(int width, int height) {
		// Math.max keeps both sides at least 1, because Bitmap.createBitmap rejects a zero or
		// negative size.
		android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1),
				android.graphics.Bitmap.Config.ARGB_8888);
		icon.eraseColor(0xFFCCCCCC);
		return icon;
	}

	/** Shows defaultIcon in view, then the image at path over it once loaded (none for an empty path). */
	public static void displayImageWithDefault(android.graphics.Bitmap defaultIcon, ImageView view, String path) {
		// The placeholder is set before loading starts, so it stays visible while loading and
		// stays for good when the path is empty.
		view.setImageBitmap(defaultIcon);
		// The decode limit is the placeholder's own size.
		display(createBitmapUtils(defaultIcon.getWidth(), defaultIcon.getHeight()), view, path);
	}
}
