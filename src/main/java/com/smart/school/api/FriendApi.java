/*
 * Wraps the chat requests. Every method except send goes through ApiClient.post with an explicit
 * uid argument. That argument replaces the logged-in uid, because ApiClient puts the caller's
 * pairs after it. send alone skips HTTP: it hands the text to the SocketClient singleton and
 * reports to a callback instead of a handler. The other methods are each a single fname request
 * with no shared state, so they can be called in any order.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;
import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.network.ResponseCallback;
import com.smart.school.network.SocketClient;

/**
 * The chat's requests: conversations and messages, friends and their groups, friend requests, class
 * members and discussion groups. A text message goes over the live channel (SocketClient).
 */
public class FriendApi {

	/** The last message of each conversation, and the friend requests waiting (MessageEntity list). */
	public void getMessages(String uid, BaseHandler<?> handler) {
		// uid here is the caller's argument, so a null uid sends an empty uid, not the logged-in
		// one.
		ApiClient.post("messages", handler, "uid", uid);
	}

	/** The messages of a conversation of type 1 friend, 2 discussion group, 3 class with touid. */
	public void getConversation(String uid, String touid, String page, String mid, String type, BaseHandler<?> handler) {
		// All five fields are strings, and a null page or mid is sent as empty.
		ApiClient.post("conversation", handler, "uid", uid, "touid", touid, "page", page, "mid", mid, "type", type);
	}

	public void getChatHistory(String uid, String type, String mid, BaseHandler<?> handler) {
		// Takes type and mid like getConversation, but no touid or page.
		ApiClient.post("chathistory", handler, "uid", uid, "type", type, "mid", mid);
	}

	/** A text message to a friend (friUid) or to a class or discussion group (toUid). */
	public void send(String uid, String friUid, String toUid, String text, ResponseCallback<SendBackEntity> callback) {
		// The literal "0" is passed for every message sent this way, and the result comes to
		// callback rather than a BaseHandler.
		SocketClient.getInstance().send(uid, friUid, toUid, "0", text, callback);
	}

	public void getFriendInfo(String uid, String fid, BaseHandler<?> handler) {
		// uid and fid are both sent as given.
		ApiClient.post("friendinfo", handler, "uid", uid, "fid", fid);
	}

	/** Agrees (type "1") or refuses ("0") fid's friend request, the friend going into group gcode. */
	public void replyFriendRequest(String uid, String fid, String gcode, String msg, String type, BaseHandler<?> handler) {
		// All five values are sent unchanged, and a null gcode or msg becomes an empty string.
		ApiClient.post("replyfriend", handler, "uid", uid, "fid", fid, "gcode", gcode, "msg", msg, "type", type);
	}

	/** The user's friend groups with their friends (FriendGroupEntity list). */
	public void getFriendList(String uid, BaseHandler<?> handler) {
		// Lists groups together with their friends, unlike getGroups, which lists only the groups.
		ApiClient.post("friendgroups", handler, "uid", uid);
	}

	/** The user's friend groups (GroupEntity list). */
	public void getGroups(String uid, BaseHandler<?> handler) {
		ApiClient.post("groups", handler, "uid", uid);
	}

	public void getDiscussGroups(String uid, BaseHandler<?> handler) {
		// Same shape as getGroups, under the fname discussgroups.
		ApiClient.post("discussgroups", handler, "uid", uid);
	}

	/** Asks fuid to become uid's friend, in uid's group gcode, with a validation message. */
	public void addFriend(String uid, String fuid, String gcode, String msg, String remark, BaseHandler<?> handler) {
		// remark is sent next to msg, and a null one becomes an empty string.
		ApiClient.post("addfriend", handler, "uid", uid, "fuid", fuid, "gcode", gcode, "msg", msg, "remark", remark);
	}

	/** Publishes a "say" (说说) by uid; it also becomes uid's signature. */
	public void publishSay(String uid, String content, BaseHandler<?> handler) {
		// Sends the content unchanged under the key content.
		ApiClient.post("publishsay", handler, "uid", uid, "content", content);
	}

	/** Users found by name, account or mobile (FriendInfoEntity list). */
	public void searchFriend(String uid, String keyword, BaseHandler<?> handler) {
		// keyword is sent under its own key, not kw as in searchSchools and searchClasses.
		ApiClient.post("searchfriend", handler, "uid", uid, "keyword", keyword);
	}

	/** A new friend group; answers the GroupEntity. */
	public void addGroup(String uid, String gname, BaseHandler<?> handler) {
		// gname is sent unchanged, and the reply carries the new group.
		ApiClient.post("addgroup", handler, "uid", uid, "gname", gname);
	}

	public void moveFriend(String uid, String fuid, String gcode, ResponseCallback<?> callback) {
		ApiClient.post("movefriend", callback, "uid", uid, "fuid", fuid, "gcode", gcode);
	}

	public void deleteFriend(String uid, String fuid, BaseHandler<?> handler) {
		// Identifies the friend only by fuid.
		ApiClient.post("deletefriend", handler, "uid", uid, "fuid", fuid);
	}

	public void deleteGroup(String uid, String gcode, BaseHandler<?> handler) {
		// Sends only the group code for removal.
		ApiClient.post("deletegroup", handler, "uid", uid, "gcode", gcode);
	}

	/** Renames a friend group (gcode) or a discussion group (its id). */
	public void renameGroup(String uid, String gname, String gcode, BaseHandler<?> handler) {
		// For a discussion group, the same gcode key carries the group's id.
		ApiClient.post("renamegroup", handler, "uid", uid, "gname", gname, "gcode", gcode);
	}

	/** The members of a class (FriendInfoEntity list). */
	public void getClassMembers(String uid, String classcode, BaseHandler<?> handler) {
		// classcode is sent unchanged, with uid given explicitly.
		ApiClient.post("classmembers", handler, "uid", uid, "classcode", classcode);
	}

	/** A discussion group of uid and the users fids (comma separated); answers AddGroupEntity. */
	public void createGroup(String uid, String gname, String gtype, String fids, BaseHandler<?> handler) {
		// fids is one comma-separated string, for example "12,15,20", sent as given.
		ApiClient.post("creategroup", handler, "uid", uid, "gname", gname, "gtype", gtype, "fids", fids);
	}

	public void getGroupMembers(String uid, String gid, BaseHandler<?> handler) {
		ApiClient.post("groupmembers", handler, "uid", uid, "gid", gid);
	}

	public void inviteMembers(String uid, String fids, String gid, BaseHandler<?> handler) {
		// fids has the same comma-separated form as in createGroup, and gid names the discussion
		// group.
		ApiClient.post("invitemembers", handler, "uid", uid, "fids", fids, "gid", gid);
	}

	public void quitGroup(String uid, String gid, BaseHandler<?> handler) {
		// Sends only uid and the discussion group's id.
		ApiClient.post("quitgroup", handler, "uid", uid, "gid", gid);
	}

	/** Blocks a friend (type 1). */
	public void block(String uid, String id, String type, BaseHandler<?> handler) {
		// id is the party to block, and type says what kind it is.
		ApiClient.post("block", handler, "uid", uid, "id", id, "type", type);
	}

	/** Clears the conversation of type 1 friend, 2 discussion group, 3 class with id. */
	public void clearHistory(String uid, String id, String type, BaseHandler<?> handler) {
		// Takes the same type values as getConversation, so the right conversation is cleared.
		ApiClient.post("clearhistory", handler, "uid", uid, "id", id, "type", type);
	}

	/** Asks to join the class as roleName (学生, 教师, 家长), with the validation message (GradeAffirmActivity). */
	public void applyJoinClass(String uid, String classcode, String validateMsg, String roleName, BaseHandler<?> handler) {
		// The role is sent as its display name under role, and the message goes out as msg.
		ApiClient.post("applyjoinclass", handler, "uid", uid, "classcode", classcode, "msg", validateMsg, "role", roleName);
	}

	/** Schools whose name holds kw, in the region given by names, of the stage (SchoolInfoEntity rows; ChooseSchoolActivity). */
	public void searchSchools(String uid, String kw, String province, String city, String district, String stageId,
			BaseHandler<?> handler) {
		// The region is sent under province, city and district rather than ClassApi's p, c and a,
		// and stageId goes out as stage.
		ApiClient.post("stageschools", handler, "uid", uid, "kw", kw, "province", province, "city", city, "district", district,
				"stage", stageId);
	}

	/** The classes of a school (ClassInfoEntity rows): start, school code, page (SearchBySchoolFragment). */
	public void getSchoolClasses(String start, String schoolcode, String page, BaseHandler<?> handler) {
		// Uses the same classlist fname as ClassApi.getClassList, adding start and page.
		ApiClient.post("classlist", handler, "start", start, "schoolcode", schoolcode, "page", page);
	}

	/** Classes whose code or name holds kw (ClassInfoEntity rows; SearchByClassFragment). */
	public void searchClasses(String uid, String kw, BaseHandler<?> handler) {
		// kw matches both class codes and class names.
		ApiClient.post("searchclass", handler, "uid", uid, "kw", kw);
	}
}
