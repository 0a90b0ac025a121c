/*
 * Wraps each leave-request call in a static method. Each method fills either a request entity or a
 * list of names and values, then posts it with the caller's handler, which receives the reply.
 * Adding a leave fills in the sender from the logged-in user when the entity has none. Listing
 * teachers uses one entity type both for plain listing and for search by name.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;
import com.smart.school.api.entity.AddLeaveReqEntity;
import com.smart.school.api.entity.LeaveDetailReqEntity;
import com.smart.school.api.entity.LeaveReqEntity;
import com.smart.school.api.entity.LeaveStateReqEntity;
import com.smart.school.api.entity.LeaveTeacherReqEntity;
import com.smart.school.application.SmartApplication;

/** Leave requests: children, approving teachers, adding, the lists, a request's detail and its approval. */
public class LeaveApi {

	/** The parent's children (fname sons). */
	public static void getSonList(BaseHandler<?> handler) {
		ApiClient.post("sons", handler);
	}

	/** The teachers who may approve (fname leaveteachers: scode, ccode when hasClassCode, page). */
	public static void list(LeaveTeacherReqEntity entity, boolean hasClassCode, BaseHandler<?> handler) {
		entity.setFname("leaveteachers");
		// When the caller has no class code, any ccode already on the entity is cleared to null
		// before posting.
		if (!hasClassCode) {
			entity.setCcode(null);
		}
		ApiClient.postEntity(entity, handler);
	}

	/** The same, by name (scanname). */
	public static void search(LeaveTeacherReqEntity entity, boolean hasClassCode, BaseHandler<?> handler) {
		// Search differs from list only in the scanname the caller has already set on the entity.
		// The fname and ccode handling are the same.
		list(entity, hasClassCode, handler);
	}

	/** A new request (fname addleave); the reply is its id. fromuid is the user sending it. */
	public static void addLeave(AddLeaveReqEntity entity, BaseHandler<?> handler) {
		// The sender defaults to the logged-in user's uid only if the caller gave none and a user
		// is logged in. Otherwise fromuid is posted as it is, which may be null.
		if (entity.getFromuid() == null && SmartApplication.userInfo != null) {
			entity.setFromuid(SmartApplication.userInfo.getUid());
		}
		// String concatenation turns the int type and state into text; for example, state 1 is
		// sent as "1".
		ApiClient.post("addleave", handler, "type", entity.getType() + "", "uid", entity.getUid(), "fromuid",
				entity.getFromuid(), "starttime", entity.getStarttime(), "endtime", entity.getEndtime(), "content",
				entity.getContent(), "uidname", entity.getUidname(), "touid", entity.getTouid(), "state", entity.getState() + "");
	}

	/** A page of requests (fname leave): tp 1 those sent to the user to approve, 0 the user's own (or the child's). */
	public static void getLeaveList(LeaveReqEntity entity, int tp, BaseHandler<?> handler) {
		// tp is not kept on the entity but passed separately, so the same LeaveReqEntity can page
		// either list.
		ApiClient.post("leave", handler, "id", entity.getId() + "", "fx", entity.getFx() + "", "page", entity.getPage() + "",
				"tp", tp + "");
	}

	/** One request with its files (fname vleave: jid). */
	public static void getLeaveDetail(String leaveId, BaseHandler<?> handler) {
		LeaveDetailReqEntity entity = new LeaveDetailReqEntity();
		entity.setJid(leaveId);
		ApiClient.postEntity(entity, handler);
	}

	/** Approves (2) or refuses (3) a request (fname leavestate: jid, val). */
	public static void updateLeaveState(String leaveId, int state, BaseHandler<?> handler) {
		LeaveStateReqEntity entity = new LeaveStateReqEntity();
		entity.setJid(leaveId);
		// val carries the state exactly as given, for example 2 to approve.
		entity.setVal(state);
		ApiClient.postEntity(entity, handler);
	}
}
