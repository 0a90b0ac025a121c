// Stand-in for the school's server as the Java app's chat reaches it: the fname requests of FriendApi and
// ClassChooseApi on <server>/app/api.php (answered through JavaApi's dispatcher; chatupload stores a
// picture or voice and answers {"issuccess", "url"}), and the chat's live channel (ChatSocket). Its data are the
// tables java_<name> joined from stubs/java-chat-data.json (or -Dschool.chatdata): users, friend groups and
// friends, friend requests, classes (members are the users of the class), discussion groups and their
// members, messages.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Part;
import schoolserver.SchoolServer.Req;

import static java.nio.charset.StandardCharsets.UTF_8;

final class JavaChatApi extends Api {
    final ChatSocket socket;

    JavaChatApi(SchoolServer s) throws java.io.IOException {
        super(s);
        String file = System.getProperty("school.chatdata", "stubs/java-chat-data.json");
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of(file), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray())
                for (JsonElement row : e.getValue().getAsJsonArray()) join("java_" + e.getKey(), row.getAsJsonObject());

        JavaApi.on(s, "messages", r -> messages(r.need("uid")));
        JavaApi.on(s, "conversation", r -> conversation(r.need("uid"), r.need("touid"), r.p("type")));
        JavaApi.on(s, "chathistory", r -> conversation(r.need("uid"), r.need("mid"), r.p("type")));
        JavaApi.on(s, "friendinfo", r -> profile(user(r.need("fid"))));
        JavaApi.on(s, "replyfriend", this::replyFriend);
        JavaApi.on(s, "addfriend", this::addFriend);
        JavaApi.on(s, "searchfriend", this::searchFriend);
        JavaApi.on(s, "addgroup", this::addGroup);
        JavaApi.on(s, "movefriend", this::moveFriend);
        JavaApi.on(s, "deletefriend", this::deleteFriend);
        JavaApi.on(s, "deletegroup", this::deleteGroup);
        JavaApi.on(s, "renamegroup", this::renameGroup);
        JavaApi.on(s, "classmembers", this::classMembers);
        JavaApi.on(s, "creategroup", this::createGroup);
        JavaApi.on(s, "groupmembers", this::groupMembers);
        JavaApi.on(s, "invitemembers", this::inviteMembers);
        JavaApi.on(s, "quitgroup", this::quitGroup);
        JavaApi.on(s, "block", this::block);
        JavaApi.on(s, "clearhistory", this::clearHistory);
        JavaApi.on(s, "friendgroups", r -> friendGroups(r.need("uid")));
        JavaApi.on(s, "groups", r -> rows("java_friend_groups", "uid", r.need("uid")).stream()
                .map(g -> obj("gcode", s(g, "gcode"), "gname", s(g, "gname"))).toList());
        JavaApi.on(s, "discussgroups", r -> discussGroups(r.need("uid")));
        JavaApi.on(s, "classchoose", r -> rows("java_classes", "schoolcode", r.need("schoolcode")).stream()
                .filter(c -> r.p("grade").isEmpty() || s(c, "grades").equals(r.p("grade"))).toList());
        JavaApi.on(s, "chatupload", this::upload);
        socket = new ChatSocket(this);
        s.onStop(socket::close);
    }

    /** A seed row joins its table; a user (uid) or class (classcode) already there only gets the fields it lacks. */
    private void join(String table, JsonObject row) {
        String key = table.equals("java_users") ? "uid" : table.equals("java_classes") ? "classcode" : null;
        JsonObject there = key == null ? null : one(table, key, s(row, key));
        if (there == null) t(table).add(row);
        else for (Map.Entry<String, JsonElement> f : row.entrySet()) if (s(there, f.getKey()).isEmpty()) there.add(f.getKey(), f.getValue());
    }

    JsonObject user(String uid) {
        JsonObject u = one("java_users", "uid", uid);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("pwd");
        return p;
    }

    static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).withNano(0).toString().replace('T', ' ');
    }

    /** The classes uid belongs to: its own class and the classes it heads. */
    List<String> classesOf(String uid) {
        List<String> codes = new ArrayList<>();
        String own = s(one("java_users", "uid", uid), "classcode");
        if (!own.isEmpty()) codes.add(own);
        rows("java_classes", "uid", uid).forEach(c -> { if (!codes.contains(s(c, "classcode"))) codes.add(s(c, "classcode")); });
        return codes;
    }

    List<String> groupsOf(String uid) {
        return rows("java_group_members", "UserId", uid).stream().map(m -> s(m, "GroupId")).toList();
    }

    /** Who receives a message of this type sent to touid (the friend, or every member of the class or group). */
    List<String> receivers(String type, String touid) {
        List<String> to = new ArrayList<>();
        switch (type) {
            case "1" -> to.add(touid);
            case "3" -> {
                rows("java_users", "classcode", touid).forEach(u -> to.add(s(u, "uid")));
                rows("java_classes", "classcode", touid).forEach(c -> { if (!to.contains(s(c, "uid"))) to.add(s(c, "uid")); });
            }
            default -> rows("java_group_members", "GroupId", touid).forEach(m -> to.add(s(m, "UserId")));
        }
        return to;
    }

    /** Stores a message sent by uid to a friend (friuid) or to a class or discussion group (touid); returns it. */
    JsonObject store(String uid, String friuid, String touid, String ctype, String content) {
        user(uid);
        String type, to;
        if (!friuid.isEmpty()) {
            type = "1";
            to = friuid;
            user(friuid);
        } else if (one("java_classes", "classcode", touid) != null) {
            type = "3";
            to = touid;
            if (!classesOf(uid).contains(touid)) throw new Fail("你不在该班级");
        } else if (one("java_discuss_groups", "Id", touid) != null) {
            type = "2";
            to = touid;
            if (!groupsOf(uid).contains(touid)) throw new Fail("你不在该讨论组");
        } else throw new Fail("接收者不存在");
        if (content.isEmpty()) throw new Fail("消息内容为空");
        return insert("java_messages", "ID", obj("fromuid", uid, "touid", to, "type", type, "ctype", ctype,
                "content", content, "stime", System.currentTimeMillis(), "isdel", "0"));
    }

    /** Whether the receiver has blocked the sender of a friend message. */
    boolean blocked(String receiver, String sender) {
        JsonObject f = one("java_friends", "uid", receiver, "fuid", sender);
        return f != null && s(f, "blocked").equals("1");
    }

    /** The messages of the conversation of uid with a friend, class or group (id), oldest first, as ChatHistoryEntity. */
    private Object conversation(String uid, String id, String type) {
        return rows("java_messages").stream().filter(m -> !s(m, "isdel").equals("1") && !s(m, "cleared_" + uid).equals("1"))
                .filter(m -> inConversation(m, uid, id, type))
                .sorted(Comparator.comparingLong(m -> num(s(m, "ID")))).map(m -> {
                    JsonObject o = m.deepCopy();
                    o.addProperty("pic", s(one("java_users", "uid", s(m, "fromuid")), "uimg"));
                    return o;
                }).toList();
    }

    private boolean inConversation(JsonObject m, String uid, String id, String type) {
        String t = s(m, "type");
        if (!type.isEmpty() && !type.equals(t)) return false;
        if (t.equals("1")) return s(m, "fromuid").equals(uid) && s(m, "touid").equals(id)
                || s(m, "fromuid").equals(id) && s(m, "touid").equals(uid) && !blocked(uid, id);
        return s(m, "touid").equals(id) && (t.equals("3") ? classesOf(uid) : groupsOf(uid)).contains(id);
    }

    private static String preview(JsonObject m) {
        return switch (s(m, "ctype")) {
            case "2" -> "[图片]";
            case "4" -> "[声音]";
            default -> s(m, "content");
        };
    }

    /** The last message of each conversation of uid (newest first), then the friend requests waiting for uid, as MessageEntity. */
    private Object messages(String uid) {
        user(uid);
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : rows("java_messages")) {
            String t = s(m, "type"), other = t.equals("1") ? (s(m, "fromuid").equals(uid) ? s(m, "touid") : s(m, "fromuid")) : s(m, "touid");
            if (!s(m, "isdel").equals("1") && !s(m, "cleared_" + uid).equals("1") && inConversation(m, uid, other, t)) {
                JsonObject prev = last.get(t + "/" + other);
                if (prev == null || num(s(prev, "ID")) < num(s(m, "ID"))) last.put(t + "/" + other, m);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        last.values().stream().sorted(Comparator.comparingLong(m -> -num(s(m, "ID")))).forEach(m -> {
            String t = s(m, "type"), other = t.equals("1") ? (s(m, "fromuid").equals(uid) ? s(m, "touid") : s(m, "fromuid")) : s(m, "touid");
            String name, pic = "", gcode = "";
            if (t.equals("1")) {
                JsonObject u = one("java_users", "uid", other);
                name = s(u, "rname");
                pic = s(u, "uimg");
                gcode = s(one("java_friends", "uid", uid, "fuid", other), "gcode");
            } else if (t.equals("3")) {
                JsonObject c = one("java_classes", "classcode", other);
                name = s(c, "classname");
                pic = s(c, "classlogo");
            } else name = s(one("java_discuss_groups", "Id", other), "GroupName");
            out.add(obj("ID", s(m, "ID"), "uid", uid, "myfid", other, "myfname", name, "mygroupid", gcode, "sfty", t,
                    "ctype", "1", "lastnr", preview(m), "lytime", time((long) n(m, "stime")), "state", "1", "pic", pic));
        });
        for (JsonObject q : rows("java_friend_requests", "touid", uid, "state", "0")) {
            JsonObject u = one("java_users", "uid", s(q, "uid"));
            out.add(obj("ID", "r" + s(q, "ID"), "uid", uid, "myfid", s(q, "uid"), "myfname", s(u, "rname"), "mygroupid", "",
                    "sfty", "1", "ctype", "3", "lastnr", s(q, "msg"), "lytime", s(q, "time"), "state", "0", "pic", s(u, "uimg")));
        }
        return out;
    }

    /** Agrees (type 1: both become friends, each in a group of their own) or refuses (0) fid's request to uid. */
    private Object replyFriend(Req r) {
        String uid = r.need("uid"), fid = r.need("fid"), type = r.need("type");
        JsonObject q = one("java_friend_requests", "uid", fid, "touid", uid, "state", "0");
        if (q == null) throw new Fail("好友请求不存在");
        q.addProperty("state", type.equals("1") ? "1" : "2");
        if (type.equals("1")) {
            String mine = r.p("gcode").isEmpty() ? firstGroup(uid) : r.p("gcode");
            befriend(uid, fid, mine);
            befriend(fid, uid, s(q, "gcode").isEmpty() ? firstGroup(fid) : s(q, "gcode"));
            return "已添加为好友";
        }
        return "已拒绝";
    }

    /** uid asks fuid to become a friend (uid's group gcode, the validation message msg); waits at state 0. */
    private Object addFriend(Req r) {
        String uid = r.need("uid"), fuid = r.need("fuid");
        user(fuid);
        if (uid.equals(fuid)) throw new Fail("不能添加自己为好友");
        if (one("java_friends", "uid", uid, "fuid", fuid) != null) throw new Fail("对方已经是你的好友");
        String gcode = r.p("gcode").isEmpty() || one("java_friend_groups", "uid", uid, "gcode", r.p("gcode")) == null
                ? firstGroup(uid) : r.p("gcode");
        JsonObject q = one("java_friend_requests", "uid", uid, "touid", fuid, "state", "0");
        if (q == null) q = insert("java_friend_requests", "ID", obj("uid", uid, "touid", fuid, "state", "0"));
        q.addProperty("gcode", gcode);
        q.addProperty("msg", r.p("msg"));
        q.addProperty("time", now());
        return "好友申请已发送";
    }

    /** The owner's first friend group, made ("我的好友") when it has none. */
    String firstGroup(String uid) {
        JsonObject g = one("java_friend_groups", "uid", uid);
        if (g == null) g = insert("java_friend_groups", "gcode", obj("uid", uid, "gname", "我的好友"));
        return s(g, "gcode");
    }

    void befriend(String uid, String fuid, String gcode) {
        JsonObject f = one("java_friends", "uid", uid, "fuid", fuid);
        if (f == null) insert("java_friends", "ID", obj("uid", uid, "fuid", fuid, "gcode", gcode));
        else f.addProperty("gcode", gcode);
    }

    /** FriendEntity as the friend lists read it: the friend and the last message between the two. */
    JsonObject friend(String uid, JsonObject f) {
        JsonObject u = one("java_users", "uid", s(f, "fuid"));
        JsonObject last = rows("java_messages", "type", "1").stream()
                .filter(m -> inConversation(m, uid, s(f, "fuid"), "1")).max(Comparator.comparingLong(m -> num(s(m, "ID")))).orElse(null);
        return obj("myfid", s(f, "fuid"), "pic", s(u, "uimg"), "myfname", s(u, "rname"), "mygroupid", s(f, "gcode"),
                "lastnr", last == null ? s(u, "signature") : preview(last), "lytime", last == null ? "" : time((long) n(last, "stime")),
                "state", s(f, "blocked").equals("1") ? "1" : "0");
    }

    /** The owner's friend groups with their friends (FriendGroupEntity: gcode, gname, myfriends). */
    private Object friendGroups(String uid) {
        user(uid);
        return rows("java_friend_groups", "uid", uid).stream().map(g -> obj("gcode", s(g, "gcode"), "gname", s(g, "gname"),
                "myfriends", rows("java_friends", "uid", uid, "gcode", s(g, "gcode")).stream().map(f -> friend(uid, f)).toList())).toList();
    }

    private Object discussGroups(String uid) {
        user(uid);
        return groupsOf(uid).stream().map(id -> {
            JsonObject g = one("java_discuss_groups", "Id", id).deepCopy();
            g.addProperty("zs", String.valueOf(rows("java_group_members", "GroupId", id).size()));
            return g;
        }).toList();
    }

    /** A chat picture or voice (multipart field "file"), stored and served; answers MsgFileUpdateEntity. */
    private Object upload(Req r) {
        Part p = r.parts.isEmpty() ? null : r.parts.get(0);
        if (p == null || p.bytes().length == 0) throw new Fail("文件为空");
        String name = p.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/app/chat/" + (s.files.size() + 1) + "_" + name;
        s.files.put(path, p.bytes());
        return obj("issuccess", 1, "url", path);
    }

    /** Users (not uid) whose name contains the key word, or whose account, uid or mobile it is, as FriendInfoEntity. */
    private Object searchFriend(Req r) {
        String uid = r.need("uid"), key = r.need("keyword");
        return rows("java_users").stream().filter(u -> !s(u, "uid").equals(uid))
                .filter(u -> s(u, "rname").contains(key) || s(u, "nickname").contains(key) || s(u, "account").equals(key)
                        || s(u, "uid").equals(key) || s(u, "mobile").equals(key)).map(JavaChatApi::profile).toList();
    }

    private Object addGroup(Req r) {
        String uid = r.need("uid"), name = r.need("gname");
        user(uid);
        if (one("java_friend_groups", "uid", uid, "gname", name) != null) throw new Fail("分组已存在");
        JsonObject g = insert("java_friend_groups", "gcode", obj("uid", uid, "gname", name));
        return obj("gcode", s(g, "gcode"), "gname", name);
    }

    private JsonObject friendRow(String uid, String fuid) {
        JsonObject f = one("java_friends", "uid", uid, "fuid", fuid);
        if (f == null) throw new Fail("对方不是你的好友");
        return f;
    }

    private Object moveFriend(Req r) {
        String uid = r.need("uid"), gcode = r.need("gcode");
        if (one("java_friend_groups", "uid", uid, "gcode", gcode) == null) throw new Fail("分组不存在");
        friendRow(uid, r.need("fuid")).addProperty("gcode", gcode);
        return "已移动";
    }

    /** Both stop being friends. */
    private Object deleteFriend(Req r) {
        String uid = r.need("uid"), fuid = r.need("fuid");
        t("java_friends").remove(friendRow(uid, fuid));
        JsonObject other = one("java_friends", "uid", fuid, "fuid", uid);
        if (other != null) t("java_friends").remove(other);
        return "已删除";
    }

    /** A friend group goes; its friends move to the owner's first other group. The last group stays. */
    private Object deleteGroup(Req r) {
        String uid = r.need("uid"), gcode = r.need("gcode");
        JsonObject g = one("java_friend_groups", "uid", uid, "gcode", gcode);
        if (g == null) throw new Fail("分组不存在");
        JsonObject other = rows("java_friend_groups", "uid", uid).stream().filter(o -> o != g).findFirst().orElse(null);
        if (other == null) throw new Fail("至少保留一个分组");
        rows("java_friends", "uid", uid, "gcode", gcode).forEach(f -> f.addProperty("gcode", s(other, "gcode")));
        t("java_friend_groups").remove(g);
        return "已删除";
    }

    /** Renames uid's friend group gcode, else the discussion group of that id uid is in. */
    private Object renameGroup(Req r) {
        String uid = r.need("uid"), name = r.need("gname"), id = r.need("gcode");
        JsonObject g = one("java_friend_groups", "uid", uid, "gcode", id);
        if (g != null) {
            g.addProperty("gname", name);
            return "已修改";
        }
        JsonObject d = one("java_discuss_groups", "Id", id);
        if (d == null || !groupsOf(uid).contains(id)) throw new Fail("分组不存在");
        d.addProperty("GroupName", name);
        return "已修改";
    }

    /** The users of the class and its head teacher, as FriendInfoEntity. */
    private Object classMembers(Req r) {
        String code = r.need("classcode");
        if (one("java_classes", "classcode", code) == null) throw new Fail("班级不存在");
        return receivers("3", code).stream().map(u -> profile(user(u))).toList();
    }

    /** A discussion group of uid and the users of ids (comma separated); answers AddGroupEntity. */
    private Object createGroup(Req r) {
        String uid = r.need("uid"), name = r.need("gname");
        List<String> members = new ArrayList<>(List.of(uid));
        for (String id : ids(r.need("fids"))) { user(id); if (!members.contains(id)) members.add(id); }
        if (members.size() < 2) throw new Fail("请选择联系人");
        JsonObject g = insert("java_discuss_groups", "Id", obj("GroupName", name, "GroupType", r.p("gtype"), "GroupStart", "1",
                "GroupSummary", "", "GroupTime", now(), "GroupUid", uid));
        members.forEach(m -> insert("java_group_members", "ID", obj("GroupId", s(g, "Id"), "UserId", m)));
        return obj("id", num(s(g, "Id")), "gname", name, "gnr", "", "uid", uid);
    }

    private JsonObject myGroup(String uid, String gid) {
        JsonObject d = one("java_discuss_groups", "Id", gid);
        if (d == null || !groupsOf(uid).contains(gid)) throw new Fail("你不在该讨论组");
        return d;
    }

    /** GroupMemberEntity: nickname, uimg, UserId, GroupId, GroupName. */
    private Object groupMembers(Req r) {
        JsonObject d = myGroup(r.need("uid"), r.need("gid"));
        return rows("java_group_members", "GroupId", s(d, "Id")).stream().map(m -> {
            JsonObject u = one("java_users", "uid", s(m, "UserId"));
            return obj("nickname", s(u, "rname"), "uimg", s(u, "uimg"), "UserId", s(m, "UserId"), "GroupId", s(d, "Id"),
                    "GroupName", s(d, "GroupName"));
        }).toList();
    }

    private Object inviteMembers(Req r) {
        JsonObject d = myGroup(r.need("uid"), r.need("gid"));
        for (String id : ids(r.need("fids"))) {
            user(id);
            if (one("java_group_members", "GroupId", s(d, "Id"), "UserId", id) == null)
                insert("java_group_members", "ID", obj("GroupId", s(d, "Id"), "UserId", id));
        }
        return "已邀请";
    }

    private Object quitGroup(Req r) {
        String uid = r.need("uid");
        JsonObject d = myGroup(uid, r.need("gid"));
        t("java_group_members").remove(one("java_group_members", "GroupId", s(d, "Id"), "UserId", uid));
        return "已退出";
    }

    /** uid blocks the friend id (type 1): the friend's messages are no longer delivered to uid or listed. */
    private Object block(Req r) {
        friendRow(r.need("uid"), r.need("id")).addProperty("blocked", "1");
        return "已屏蔽";
    }

    /** Clears uid's conversation (type 1 friend, 2 discussion group, 3 class) with id: its messages no longer listed. */
    private Object clearHistory(Req r) {
        String uid = r.need("uid"), id = r.need("id"), type = r.need("type");
        rows("java_messages", "type", type).stream().filter(m -> inConversation(m, uid, id, type))
                .forEach(m -> m.addProperty("cleared_" + uid, "1"));
        return "已清空";
    }
}
