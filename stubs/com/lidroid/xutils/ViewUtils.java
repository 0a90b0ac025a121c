// Stand-in for xUtils' ViewUtils (com.lidroid.xutils, not served by any registry here). inject() does the
// library's work for real, by reflection: each @ViewInject field gets the view with its id, and each
// @OnClick method becomes the click listener of the views with its ids (fields and methods of the class
// and its superclasses; ids not in the layout are skipped).
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	private interface Finder {
		View find(int id);
	}

	/** The activity's own views. */
	public static void inject(final Activity activity) {
		inject(activity, new Finder() {
			public View find(int id) {
				return activity.findViewById(id);
			}
		});
	}

	/** handler's fields and methods, with the views of root (a fragment's or a holder's view). */
	public static void inject(Object handler, final View root) {
		inject(handler, new Finder() {
			public View find(int id) {
				return root.findViewById(id);
			}
		});
	}

	private static void inject(final Object handler, Finder finder) {
		for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			if (c.getName().startsWith("android.") || c.getName().startsWith("androidx.")) {
				break;
			}
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = finder.find(inject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				View.OnClickListener listener = new View.OnClickListener() {
					public void onClick(View v) {
						try {
							method.invoke(handler, v);
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						} catch (InvocationTargetException e) {
							Throwable cause = e.getCause();
							if (cause instanceof RuntimeException) {
								throw (RuntimeException) cause;
							}
							throw new RuntimeException(cause);
						}
					}
				};
				for (int id : onClick.value()) {
					View view = finder.find(id);
					if (view != null) {
						view.setOnClickListener(listener);
					}
				}
			}
		}
	}
}
