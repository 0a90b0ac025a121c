/*
 * Static wrappers for homework, notice and timetable requests. Entity-based calls go through
 * ApiClient.postEntity, which takes fname and the fields from the request object. The others name
 * the fname and field pairs themselves for ApiClient.post or ApiClient.upload. uploadFile chooses
 * between post and upload by whether the path is already an http address. The getWorkList and
 * getWorkDetail overloads differ only in their parameter lists, so the argument types at the call
 * site pick the request.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;
import com.smart.school.api.entity.AddClassNotifyReqEntity;
import com.smart.school.api.entity.BaseReqEntity;
import com.smart.school.api.entity.CurriculumReqEntity;
import com.smart.school.api.entity.ResultData;
import com.smart.school.network.ResultBuilder;

/** Homework, class notices, timetable and their attachments (fname requests; see each method). */
public class AssignWorkApi {

	/** A class notice (fname addnotice: classcode, tit, txt). */
	public static void addClassNotify(AddClassNotifyReqEntity entity, BaseHandler<?> handler) {
		// Adds nothing here beyond uid; the entity's serialized fields, fname included, form the
		// whole request.
		ApiClient.postEntity(entity, handler);
	}

	/** The week of lessons around entity's date for its class (fname curriculum: classcode, date, identity). */
	public static void requestCurriculum(CurriculumReqEntity entity, BaseHandler<?> handler) {
		// Same path as addClassNotify; only the entity type differs.
		ApiClient.postEntity(entity, handler);
	}

	/** A lesson's remark (fname remark: id, remarks), its reply read by builder. */
	public static <T> void postRemark(Object entity, ResultBuilder<ResultData<T>> builder, BaseHandler<T> handler) {
		// The builder passed in parses the reply in place of the default GsonResultBuilder.
		ApiClient.postEntity(entity, builder, handler);
	}

	/** The teacher's classes (fname sclass). */
	public static void requestClasses(BaseReqEntity entity, BaseHandler<?> handler) {
		// The entity supplies fname; this method adds no fields.
		ApiClient.postEntity(entity, handler);
	}

	/** One lesson (fname vcurriculum: id). */
	public static void getCurriculum(Object request, BaseHandler<?> handler) {
		// request is serialized as it is, so it must serialize to a JSON object that carries its
		// own fname.
		ApiClient.postEntity(request, handler);
	}

	/**
	 * One attachment (multipart "file") of a leave request ("upfileleave": jid, sender type, type 1 picture /
	 * 2 voice, duration) or a homework ("upfilenew": work id, media type, source, file id).
	 */
	public static void uploadFile(String fname, String id, String senderOrMediaType, String type, String extra, String path,
			BaseHandler<?> handler) {
		// startsWith("http") also matches https addresses, so both take the no-upload route. A
		// null path skips this check and goes to upload.
		if (path != null && path.startsWith("http")) {
			// a file the server already has: named, not sent
			ApiClient.post(fname, handler, "jid", id, "st", senderOrMediaType, "type", type, "extra", extra, "path", path);
			// Returning here stops the address from also being handed to upload as a local file
			// path.
			return;
		}
		// Sends the same fields as the branch above, minus path, and the local file becomes the
		// multipart part.
		ApiClient.upload(fname, path, handler, "jid", id, "st", senderOrMediaType, "type", type, "extra", extra);
	}

	/** The teacher's homework for a class, a page (fname sworks: key the state 1 to correct, 0 not handed in, 2 corrected). */
	public static void getWorkList(String modifyType, String page, String classcode, BaseHandler<?> handler) {
		// modifyType goes out as key, and page and classcode pass through as strings.
		ApiClient.post("sworks", handler, "key", modifyType, "page", page, "classcode", classcode);
	}

	/** A homework's students with their states, a page (fname vworklist: id). */
	public static void getWorkList(String workId, String page, BaseHandler<?> handler) {
		// The two-String overload; it sends only id and page.
		ApiClient.post("vworklist", handler, "id", workId, "page", page);
	}

	/** A student's homework (role 1) or the child's (2), a page: type 0 still open, 1 done (fname works). */
	public static void getWorkList(String role, String type, String type2, int page, BaseHandler<?> handler) {
		// page is an int here and is sent as its decimal string, so 1 becomes "1". role goes out
		// as r.
		ApiClient.post("works", handler, "r", role, "type", type, "page", page + "");
	}

	/** A homework with one student's work, review and correction (fname vwork: id, rssid; the user's own when no rssid). */
	public static void getWorkDetail(String workId, String rssId, BaseHandler<?> handler) {
		// ApiClient.post sends a null rssId as an empty string.
		ApiClient.post("vwork", handler, "id", workId, "rssid", rssId);
	}

	/** The text of a student's work (type 1), a parent's review (2) or a teacher's correction (4) (fname subwork). */
	public static void submitWork(String workId, String type, String content, String sessionKey, BaseHandler<?> handler) {
		// content is sent as given, and sessionKey goes out as sessionkey.
		ApiClient.post("subwork", handler, "id", workId, "type", type, "content", content, "sessionkey", sessionKey);
	}

	/** A picture (subKind 1) or voice (2) of that text (fname upfilework: rss id, kind 2/3/4). */
	public static void uploadAttachment(String detailId, String kind, String subKind, String group, String path,
			String fileAddress, String audioAddress, BaseHandler<?> handler) {
		// The file at path is the multipart part, and detailId goes out as rssid.
		ApiClient.upload("upfilework", path, handler, "rssid", detailId, "kind", kind, "subkind", subKind, "group", group);
	}

	/** The teacher's groups of students, of class classcode ("" all) (fname sgroup: cid). */
	public static void getGroups(String classcode, BaseHandler<?> handler) {
		// A null classcode is sent as an empty string, the same as "".
		ApiClient.post("sgroup", handler, "cid", classcode);
	}

	/** A homework of the teacher's, to change it (fname awork: id; a blank one for no id). */
	public static void getWorkDetail(String workId, BaseHandler<?> handler) {
		// Uses the same id field as the two-argument vwork overload but fname awork; a null workId
		// is sent as "".
		ApiClient.post("awork", handler, "id", workId);
	}

	/** How far the students are with a homework (fname workstate: id). */
	public static void getWorkState(String workId, BaseHandler<?> handler) {
		// Sends only the homework id.
		ApiClient.post("workstate", handler, "id", workId);
	}

	/**
	 * Saves (mode 0) or gives out (1) a homework (fname savework): title, content and remark encoded, the
	 * students' class names and uids and the stored files deleted as JSON lists; the reply is its id.
	 */
	public static void saveWork(String title, String content, String remark, String workId, String classnames, String uids,
			String mode, String deleted, BaseHandler<?> handler) {
		// Every argument is sent unchanged, so the caller must do the encoding and build the JSON
		// lists.
		ApiClient.post("savework", handler, "title", title, "content", content, "remark", remark, "id", workId,
				"classnames", classnames, "uids", uids, "mode", mode, "deleted", deleted);
	}

	/** Gives a changed homework out again (fname republish), to the students uids. */
	public static void republishWork(String title, String content, String remark, String workId, String classnames,
			String uids, String deleted, BaseHandler<?> handler) {
		// Sends the same fields as saveWork, except mode.
		ApiClient.post("republish", handler, "title", title, "content", content, "remark", remark, "id", workId,
				"classnames", classnames, "uids", uids, "deleted", deleted);
	}
}
