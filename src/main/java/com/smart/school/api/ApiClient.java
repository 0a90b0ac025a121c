/*
 * Builds every server call as a form POST and queues it on one shared Volley RequestQueue. The
 * string map always carries the logged-in uid, or an empty string when nobody is logged in. post
 * takes alternating key/value strings and adds the action name as fname. postEntity flattens a
 * request object through Gson, and upload adds a file part. Each one queues an ApiRequest or
 * UploadRequest holding the handler and a ResultBuilder (GsonResultBuilder unless one is passed),
 * then calls handler.onStart(). The instance methods are thin wrappers for sending codes and for
 * applying for a school or class.
 */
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

	/**
	 * queue(Context) creates this shared queue lazily and rebuilds it when the application context
	 * changes. Access is guarded by that synchronized static method's class lock, and queueContext
	 * records which context built it.
	 */
	private static RequestQueue queue;
	private static Context queueContext;

	public static String url() {
		return ConstantURL.INSTANCE.getSERVER_URL() + "/app/api.php";
	}

	/**
	 * Keys on the application context, so the queue never holds the caller's own Context. If a
	 * different application context appears, the old queue is stopped before the new one replaces
	 * it, so at most one queue is kept.
	 */
	private static synchronized RequestQueue queue(Context context) {
		Context application = context.getApplicationContext();
		if (queue == null || queueContext != application) {
			if (queue != null) {
				queue.stop();
			}
			queue = Volley.newRequestQueue(application);
			queueContext = application;
		}
		return queue;
	}

	/** Sends fname with the key/value pairs kv; the reply goes to handler. */
	public static <T> void post(String fname, BaseHandler<T> handler, String... kv) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fname", fname);
		// uid is put before the kv pairs, so a "uid" key in kv replaces it; FriendApi's calls rely
		// on this.
		params.put("uid", SmartApplication.userInfo == null || SmartApplication.userInfo.getUid() == null ? ""
				: SmartApplication.userInfo.getUid());
		// Reads pairs two at a time, drops a trailing key that has no value, and sends a null
		// value as "". Example: kv = {"id","7","page"} sends id=7 and ignores page.
		for (int i = 0; i + 1 < kv.length; i += 2) {
			params.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		// handler.getContext() must be non-null, because queue() calls getApplicationContext() on
		// it.
		Context context = handler.getContext();
		queue(context).add(new ApiRequest<T>(url(), params, handler, new GsonResultBuilder<>()));
		// onStart is called only after the request has been added to the queue.
		handler.onStart();
	}

	/** Sends a request entity: its fields (fname, uid ... as Gson names them) as the form. */
	public static <T> void postEntity(Object entity, BaseHandler<T> handler) {
		postEntity(entity, new GsonResultBuilder<>(), handler);
	}

	/** The same, the reply read by builder. */
	public static <T> void postEntity(Object entity, com.smart.school.network.ResultBuilder<com.smart.school.api.entity.ResultData<T>> builder,
			BaseHandler<T> handler) {
		// The entity must serialize to a JSON object; a null or primitive entity makes
		// getAsJsonObject throw here.
		com.google.gson.JsonObject o = new com.google.gson.Gson().toJsonTree(entity).getAsJsonObject();
		java.util.List<String> kv = new java.util.ArrayList<String>();
		for (Map.Entry<String, com.google.gson.JsonElement> e : o.entrySet()) {
			kv.add(e.getKey());
			// Primitives are sent as their string form, and nested objects or arrays as JSON text.
			// Example: page=2 becomes "2", and a list field becomes the text ["a","b"]. With
			// default Gson settings, null fields are left out and never sent.
			kv.add(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
		}
		Map<String, String> params = new HashMap<String, String>();
		// No fname is added here, so the entity must carry its own. uid goes in first, so an
		// entity field named uid replaces it.
		params.put("uid", SmartApplication.userInfo == null || SmartApplication.userInfo.getUid() == null ? ""
				: SmartApplication.userInfo.getUid());
		for (int i = 0; i + 1 < kv.size(); i += 2) {
			params.put(kv.get(i), kv.get(i + 1));
		}
		queue(handler.getContext()).add(new ApiRequest<T>(url(), params, handler, builder));
		handler.onStart();
	}

	/** Sends fname with the fields kv and the file at filePath (multipart, as field "file"). */
	public static <T> void upload(String fname, String filePath, BaseHandler<T> handler, String... kv) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fname", fname);
		params.put("uid", SmartApplication.userInfo == null || SmartApplication.userInfo.getUid() == null ? ""
				: SmartApplication.userInfo.getUid());
		for (int i = 0; i + 1 < kv.length; i += 2) {
			params.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		// Builds its fields the same way as post, but sends an UploadRequest and always uses
		// GsonResultBuilder.
		queue(handler.getContext()).add(new com.smart.school.network.UploadRequest<T>(url(), params, "file", filePath,
				handler, new GsonResultBuilder<>()));
		handler.onStart();
	}

	/** Sends an SMS code to phone; type 1 register, 2 find password. */
	public void sendCode(String phone, int type, BaseHandler<?> handler) {
		// The int type is sent as its decimal string, so 2 becomes "2".
		post("sendcode", handler, "phone", phone, "type", type + "");
	}

	/** Sends a verification code to phone; type 3 applying for a new school, 4 for a new class (the same sendcode request). */
	public void sendVerifyCode(String phone, int type, BaseHandler<?> handler) {
		sendCode(phone, type, handler);
	}

	/**
	 * Another alias of sendCode; it sends identical fields.
	 */
	public void sendCheckCode(String phone, int type, BaseHandler<?> handler) {
		sendCode(phone, type, handler);
	}

	/** Applies to open a new school (applysorc with type 0). */
	public void applyNewSchool(com.smart.school.api.entity.ApplyNewSchoolEntity e, BaseHandler<?> handler) {
		applyNewSchool(e, 0, handler);
	}

	public void applyNewSchool(com.smart.school.api.entity.ApplyNewSchoolEntity e, int type, BaseHandler<?> handler) {
		// Takes the action name from the entity (getFname) rather than a literal. The int type is
		// sent next to the entity's fields, and null fields are sent as empty strings.
		post(e.getFname(), handler, "type", type + "", "xd", e.getXd(), "p", e.getP(), "c", e.getC(), "a", e.getA(),
				"address", e.getAddress(), "sname", e.getSname(), "pname", e.getPname(), "pphone", e.getPphone(),
				"sqname", e.getSqname(), "duty", e.getDuty(), "sm", e.getSm(), "sjh", e.getSjh(), "chkm", e.getChkm());
	}

	/** Applies to open a new class in the entity's school (applysorc with type 1). */
	public void applyNewClass(com.smart.school.api.entity.JoinSchoolClassEntity e, int type, String duty, String reason,
			String code, BaseHandler<?> handler) {
		// Unlike applyNewSchool, the fname is fixed and the region comes from the school entity.
		// duty, the reason (as sm) and the code (as chkm) are passed separately.
		post("applysorc", handler, "type", type + "", "p", e.getProvince(), "c", e.getCity(), "a", e.getArea(),
				"sname", e.getSchoolname(), "schoolcode", e.getSchoolcode(), "cname", e.getcName(), "bzr", e.getBzr(),
				"duty", duty, "sm", reason, "chkm", code);
	}
}
