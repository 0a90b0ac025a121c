package com.smart.school.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.smart.school.BaseHandler;
import com.smart.school.application.SmartApplication;
import com.smart.school.network.ApiRequest;
import com.smart.school.network.GsonResultBuilder;
import com.smart.school.utils.ConstantURL;

import java.util.HashMap;
import java.util.Map;

/**
 * The Java app's HTTP layer: every request is a form POST to the server's dispatcher
 * (ConstantURL.SERVER_URL + "/app/api.php", the same setting the rest of the app uses) naming its action in
 * fname, with the logged-in user's uid and the action's fields.
 */
public class ApiClient {

	private static RequestQueue queue;
	private static Context queueContext;

	public static String url() {
		return ConstantURL.INSTANCE.getSERVER_URL() + "/app/api.php";
	}

	private static synchronized RequestQueue queue(Context context) {
		if (queue == null || queueContext != context) {
			if (queue != null) {
				queue.stop();
			}
			queue = Volley.newRequestQueue(context);
			queueContext = context;
		}
		return queue;
	}

	/** Sends fname with the key/value pairs kv; the reply goes to handler. */
	public static <T> void post(String fname, BaseHandler<T> handler, String... kv) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fname", fname);
		params.put("uid", SmartApplication.userInfo == null || SmartApplication.userInfo.getUid() == null ? ""
				: SmartApplication.userInfo.getUid());
		for (int i = 0; i + 1 < kv.length; i += 2) {
			params.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		Context context = handler.getContext();
		queue(context).add(new ApiRequest<T>(url(), params, handler, new GsonResultBuilder<>()));
		handler.onStart();
	}

	/** Sends an SMS code to phone; type 1 register, 2 find password. */
	public void sendCode(String phone, int type, BaseHandler<?> handler) {
		post("sendcode", handler, "phone", phone, "type", type + "");
	}
}
