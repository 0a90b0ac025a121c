/*
 * Request code calls onStart when a request is sent and later onResult or onError. Both hide the
 * progress and then route to the two abstract methods, so subclasses only implement onSuccess and
 * onFailure. getDataType tells the caller which type to parse the message into.
 */
package com.smart.school;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.smart.school.api.entity.ResultData;
import com.smart.school.application.SmartApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one request's reply (ResultData: issuccess, message, prompt). While the request runs the
 * screen's progress shows when showLoading is set. issuccess 1 gives onSuccess with the message parsed as
 * T; a refusal gives onFailure with the server's prompt as the error's message; a failed request also
 * goes to the screen's onRequestError.
 */
public abstract class BaseHandler<T> {

	/**
	 * May be null, as AutoLoginCallback passes it; then no progress shows, onRequestError is
	 * skipped and the application context is used.
	 */
	protected final BaseActivity activity;
	private final boolean showLoading;

	public BaseHandler(BaseActivity activity, boolean showLoading) {
		this.activity = activity;
		this.showLoading = showLoading;
	}

	public abstract void onSuccess(int statusCode, T data, byte[] rawData);

	public abstract void onFailure(int statusCode, byte[] rawData, Throwable error);

	/** T, as the subclass names it (BaseHandler<ArrayList<ShortCutEntity>> ...). */
	public Type getDataType() {
		Class<?> c = getClass();
		// Walks up to the class that extends BaseHandler directly, so a subclass of a subclass
		// such as ClassNewsCallback still finds T from its parent's declaration.
		while (c.getSuperclass() != BaseHandler.class) {
			c = c.getSuperclass();
		}
		Type t = c.getGenericSuperclass();
		// A raw subclass has no type argument, so Object is returned.
		return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
	}

	/** The context the request queue runs in. */
	public Context getContext() {
		return activity != null ? activity.getApplicationContext() : SmartApplication.getContext();
	}

	public void onStart() {
		loading(true);
	}

	public void onResult(int statusCode, ResultData<T> result, byte[] rawData) {
		// Progress is hidden before the subclass reacts.
		loading(false);
		// Only issuccess exactly 1 counts; any other value fails with the server's prompt, and a
		// null result fails with an empty message.
		if (result != null && result.getIsSuccess() == 1) {
			onSuccess(statusCode, result.getMessage(), rawData);
		} else {
			onFailure(statusCode, rawData, new Exception(result == null ? "" : result.getPrompt()));
		}
	}

	public void onError(VolleyError error) {
		loading(false);
		NetworkResponse response = error.networkResponse;
		if (activity != null) {
			// The screen's general error handling runs before the subclass's onFailure.
			activity.onRequestError(error);
		}
		// With no network response, e.g. a timeout, the status is 0 and rawData is null.
		onFailure(response == null ? 0 : response.statusCode, response == null ? null : response.data, error);
	}

	private void loading(boolean show) {
		// Skipped for a finishing activity, so a late reply does not touch a closing screen's
		// progress.
		if (showLoading && activity != null && !activity.isFinishing()) {
			activity.showProgress(show);
		}
	}
}
