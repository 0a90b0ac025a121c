// Stand-in for the school's server as the older Java app's tebook screens reach it (see JavaApi: the same
// dispatcher, fname requests, ResultData replies): class notices and who read them, the notice page; the
// timetable and its remarks; leave requests with their files and state; homework (given out, handed in,
// reviewed, corrected, with their pictures and voices) and the teacher's groups of students.
// Its data are the tables java_<name> seeded from stubs/java-tebook-data.json (or -Dschool.tebookdata);
// the seed's "users" are added to JavaApi's java_users.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Req;

import static java.nio.charset.StandardCharsets.UTF_8;

final class JavaTebookApi extends Api {
    static final int PAGE = 10;

    JavaTebookApi(SchoolServer s) throws java.io.IOException {
        super(s);
        String file = System.getProperty("school.tebookdata", "stubs/java-tebook-data.json");
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of(file), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            if (e.getKey().equals("users")) t("java_users").addAll(e.getValue().getAsJsonArray());
            else s.db.add("java_" + e.getKey(), e.getValue());
        }
        JavaApi.on(s, "notice", this::notices);
        JavaApi.on(s, "addnotice", this::addNotice);
        s.route("/app/notice/noticdetail/*", this::noticePage);
        JavaApi.on(s, "curriculum", this::curriculum);
        JavaApi.on(s, "vcurriculum", r -> lesson(r.need("id")));
        JavaApi.on(s, "remark", this::remark);
        JavaApi.on(s, "sclass", this::teacherClasses);
        JavaApi.on(s, "sons", r -> rows("java_sons", "parentsid", s(user(r), "uid")));
        JavaApi.on(s, "leaveteachers", this::leaveTeachers);
        JavaApi.on(s, "addleave", this::addLeave);
        JavaApi.on(s, "leave", this::leaves);
        JavaApi.on(s, "vleave", r -> List.of(leaveRow(leave(r, r.need("jid"), false))));
        JavaApi.on(s, "leavestate", this::leaveState);
        JavaApi.on(s, "upfileleave", this::leaveFile);
        JavaApi.on(s, "sworks", this::teacherWorks);
        JavaApi.on(s, "vworklist", this::workStudents);
        JavaApi.on(s, "works", this::myWorks);
        JavaApi.on(s, "vwork", this::workDetail);
        JavaApi.on(s, "subwork", this::submitWork);
        JavaApi.on(s, "upfilework", this::workFile);
        JavaApi.on(s, "sgroup", this::groups);
        JavaApi.on(s, "awork", this::workToEdit);
        JavaApi.on(s, "workstate", this::workState);
        JavaApi.on(s, "savework", r -> saveWork(r, r.need("mode")));
        JavaApi.on(s, "republish", r -> saveWork(r, "1"));
        JavaApi.on(s, "upfilenew", this::workAttachment);
    }

    JsonObject user(Req r) {
        JsonObject u = one("java_users", "uid", r.need("uid"));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    static int role(JsonObject u) { return (int) n(u, "r"); }

    /** Rows of page (1-based; 0 reads as 1) of PAGE each. */
    static <T> List<T> page(List<T> all, String page) {
        int p = (int) Math.max(1, num(page));
        return all.stream().skip((long) (p - 1) * PAGE).limit(PAGE).toList();
    }

    // ---- notices (java_notices, java_notice_reads)

    /** tp 0: the notices of the user's class and school, each "已读"/"未读" for this user; tp 1: those the user sent, with how many read them. */
    private Object notices(Req r) {
        JsonObject u = user(r);
        String uid = s(u, "uid");
        boolean sent = r.p("tp").equals("1");
        List<JsonObject> all = list(t("java_notices")).stream()
                .filter(o -> sent ? s(o, "uid").equals(uid)
                        : s(o, "schoolcode").equals(r.p("scode")) && (s(o, "classcode").isEmpty() || s(o, "classcode").equals(r.p("ccode"))))
                .sorted(Comparator.comparing((JsonObject o) -> num(s(o, "ID"))).reversed()).toList();
        return page(all, r.p("page")).stream().map(o -> {
            JsonObject n = o.deepCopy();
            int reads = rows("java_notice_reads", "nid", s(o, "ID")).size();
            n.addProperty("state", sent ? "已读 " + reads + " 人" : one("java_notice_reads", "nid", s(o, "ID"), "uid", uid) != null ? "已读" : "未读");
            return n;
        }).toList();
    }

    private Object addNotice(Req r) {
        JsonObject u = user(r);
        if (role(u) != 4 && role(u) != 8) throw new Fail("您没有发布通知的权限");
        String classcode = r.p("classcode");
        return insert("java_notices", "ID", obj("schoolcode", s(u, "schoolcode"), "classcode", classcode, "uid", s(u, "uid"),
                "noticetitle", r.need("tit"), "noticetxt", r.need("txt"), "addtime", now()));
    }

    /** The notice's page, /app/notice/noticdetail/id/<id>/uid/<uid>: shown to the user, it counts as read by them. */
    private JsonElement noticePage(Req r) {
        String[] seg = r.path.split("/");
        String id = "", uid = "";
        for (int i = 0; i + 1 < seg.length; i++) {
            if (seg[i].equals("id")) id = seg[i + 1];
            if (seg[i].equals("uid")) uid = seg[i + 1];
        }
        JsonObject n = one("java_notices", "ID", id);
        if (n == null) throw new Fail("通知不存在");
        if (!uid.isEmpty() && one("java_notice_reads", "nid", id, "uid", uid) == null)
            t("java_notice_reads").add(obj("nid", id, "uid", uid, "time", now()));
        return JavaWebSite.webPage(s(n, "noticetitle"), s(n, "addtime"), s(n, "noticetxt"));
    }

    // ---- timetable (java_timetable: a class's week, weekday 1-7 x lesson 1-10; java_lesson_remarks by lesson and date)

    /** The week (Monday to Sunday) around date, 10 lessons a day: the class's (identity 1) or those the teacher gives (2). */
    private Object curriculum(Req r) {
        JsonObject u = user(r);
        LocalDate day;
        try { day = LocalDate.parse(r.need("date").trim().split(" ")[0]); } catch (RuntimeException e) { throw new Fail("日期格式不正确"); }
        LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
        boolean teacher = r.p("identity").equals("2");
        String classcode = r.p("classcode");
        if (!teacher && classcode.isEmpty()) throw new Fail("没有班级");
        List<JsonObject> week = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            LocalDate date = monday.plusDays(d - 1);
            for (int l = 1; l <= 10; l++) {
                String wd = String.valueOf(d), ln = String.valueOf(l);
                JsonObject t = list(t("java_timetable")).stream().filter(o -> s(o, "weekday").equals(wd) && s(o, "lesson").equals(ln)
                        && (teacher ? s(o, "tuid").equals(s(u, "uid")) : s(o, "classcode").equals(classcode))).findFirst().orElse(null);
                week.add(t == null ? entry(null, date, l, classcode) : entry(t, date, l, s(t, "classcode")));
            }
        }
        return week;
    }

    /** A lesson on a date as CurriculumRspEntity reads it; its ID is "<timetable id>@<date>" ("" for no lesson). */
    private JsonObject entry(JsonObject t, LocalDate date, int lesson, String classcode) {
        String id = t == null ? "" : s(t, "ID") + "@" + date;
        JsonObject remark = t == null ? null : one("java_lesson_remarks", "lid", id);
        return obj("ID", id, "Y", String.valueOf(date.getYear()), "M", String.valueOf(date.getMonthValue()),
                "D", String.format("%02d", date.getDayOfMonth()), "classdate", date.toString(), "lessons", lesson,
                "classcode", classcode, "schoolcode", t == null ? "" : s(t, "schoolcode"), "lname", t == null ? "" : s(t, "lname"),
                "tname", t == null ? "" : s(t, "tname"), "tuid", t == null ? "" : s(t, "tuid"),
                "classroom", t == null ? "" : s(t, "classroom"), "remarks", remark == null ? "" : s(remark, "remarks"));
    }

    private JsonObject lesson(String id) {
        String[] parts = id.split("@");
        JsonObject t = parts.length == 2 ? one("java_timetable", "ID", parts[0]) : null;
        LocalDate date;
        try { date = LocalDate.parse(parts[parts.length - 1]); } catch (RuntimeException e) { date = null; }
        if (t == null || date == null) throw new Fail("课程不存在");
        return entry(t, date, (int) n(t, "lesson"), s(t, "classcode"));
    }

    /** A teacher sets (or clears, with "") the remark of a lesson on its date. */
    private Object remark(Req r) {
        JsonObject u = user(r);
        if (role(u) != 4 && role(u) != 8) throw new Fail("您没有修改备注的权限");
        String id = r.need("id");
        lesson(id);
        JsonObject row = one("java_lesson_remarks", "lid", id);
        if (row == null) t("java_lesson_remarks").add(row = obj("lid", id));
        row.addProperty("remarks", r.p("remarks"));
        row.addProperty("uid", s(u, "uid"));
        row.addProperty("time", now());
        return obj("ID", id, "remarks", r.p("remarks"));
    }

    /** The classes the teacher gives lessons in. */
    private Object teacherClasses(Req r) {
        JsonObject u = user(r);
        List<String> codes = list(t("java_timetable")).stream().filter(o -> s(o, "tuid").equals(s(u, "uid")))
                .map(o -> s(o, "classcode")).distinct().sorted().toList();
        return codes.stream().map(c -> {
            JsonObject k = one("java_classes", "classcode", c);
            return obj("ID", k == null ? "" : s(k, "ID"), "classcode", c, "classname", k == null ? c : s(k, "classname"),
                    "km", s(u, "km"), "kmcode", s(u, "kmcode"), "uid", s(u, "uid"));
        }).toList();
    }

    // ---- leave requests (java_leaves: uid away, fromuid sender, touid approver, state 1 waiting / 2 approved /
    // 3 refused; java_leave_files; java_sons: a parent's children)

    static boolean teacher(JsonObject u) { return role(u) == 4 || role(u) == 8; }

    /** The school's teachers who may approve (those of class ccode when given; by name with scanname), a page of them. */
    private Object leaveTeachers(Req r) {
        JsonObject u = user(r);
        String ccode = r.p("ccode"), name = r.p("scanname");
        List<JsonObject> all = list(t("java_users")).stream()
                .filter(o -> teacher(o) && !s(o, "uid").equals(s(u, "uid")) && s(o, "schoolcode").equals(r.p("scode")))
                .filter(o -> ccode.isEmpty() || s(o, "classcode").equals(ccode)
                        || one("java_timetable", "classcode", ccode, "tuid", s(o, "uid")) != null)
                .filter(o -> name.isEmpty() || s(o, "rname").contains(name))
                .sorted(Comparator.comparing(o -> num(s(o, "uid")))).toList();
        return page(all, r.p("page")).stream().map(o -> obj("uid", s(o, "uid"), "rname", s(o, "rname"),
                "scode", s(o, "schoolcode"), "ccode", s(o, "classcode"))).toList();
    }

    /** A request sent by fromuid: for one of a parent's children (uid), or a teacher's own; the reply is its id. */
    private Object addLeave(Req r) {
        JsonObject from = one("java_users", "uid", r.need("fromuid"));
        if (from == null) throw new Fail("用户不存在");
        String away = r.p("uid");
        if (role(from) == 2) {
            if (away.isEmpty() || one("java_sons", "parentsid", s(from, "uid"), "sonid", away) == null) throw new Fail("只能为自己的孩子请假");
        } else if (teacher(from) || role(from) == 1) {
            away = s(from, "uid");
        } else throw new Fail("您没有请假的权限");
        JsonObject to = one("java_users", "uid", r.need("touid"));
        if (to == null || !teacher(to)) throw new Fail("批假人不存在");
        String start = r.need("starttime"), end = r.need("endtime");
        if (end.compareTo(start) <= 0) throw new Fail("结束时间不能小于或等于开始时间");
        String content = URLDecoder.decode(r.need("content"), UTF_8);
        JsonObject row = insert("java_leaves", "ID", obj("uid", away, "fromuid", s(from, "uid"), "touid", s(to, "uid"),
                "type", r.p("type"), "starttime", start, "endtime", end, "content", content, "state", 1, "addtime", now(), "atime", ""));
        return s(row, "ID");
    }

    /** tp 1: the requests sent to the user to approve; else the user's own and those for the user's children. */
    private Object leaves(Req r) {
        String uid = s(user(r), "uid");
        boolean toMe = r.p("tp").equals("1");
        List<JsonObject> all = list(t("java_leaves")).stream()
                .filter(o -> toMe ? s(o, "touid").equals(uid) : s(o, "fromuid").equals(uid) || s(o, "uid").equals(uid))
                .sorted(Comparator.comparing((JsonObject o) -> num(s(o, "ID"))).reversed()).toList();
        return page(all, r.p("page")).stream().map(this::leaveRow).toList();
    }

    /** A request the user is part of (away, sender or approver; only the approver when forApprover). */
    private JsonObject leave(Req r, String id, boolean forApprover) {
        String uid = s(user(r), "uid");
        JsonObject l = one("java_leaves", "ID", id);
        if (l == null) throw new Fail("请假信息不存在");
        boolean mine = s(l, "touid").equals(uid) || !forApprover && (s(l, "uid").equals(uid) || s(l, "fromuid").equals(uid));
        if (!mine) throw new Fail("无权处理该请假");
        return l;
    }

    /** As LeaveListRspEntity reads it: names, and its files (ftype 1 voice, 0 picture). */
    private JsonObject leaveRow(JsonObject l) {
        JsonObject o = l.deepCopy();
        JsonObject away = one("java_users", "uid", s(l, "uid")), to = one("java_users", "uid", s(l, "touid"));
        o.addProperty("uname", s(away, "rname"));
        o.addProperty("rname", s(away, "rname"));
        o.addProperty("uimg", s(away, "uimg"));
        o.addProperty("toname", s(to, "rname"));
        o.add("leavefile", arr(rows("java_leave_files", "jid", s(l, "ID"))));
        return o;
    }

    /** The approver approves (2) or refuses (3) a waiting request. */
    private Object leaveState(Req r) {
        JsonObject l = leave(r, r.need("jid"), true);
        String val = r.need("val");
        if (!val.equals("2") && !val.equals("3")) throw new Fail("审批状态不正确");
        if (!s(l, "state").equals("1")) throw new Fail("该请假已处理");
        l.addProperty("state", Integer.parseInt(val));
        l.addProperty("atime", now());
        return val.equals("2") ? "已批准" : "已拒绝";
    }

    /** A file of the sender's request: type 1 picture, 2 voice (extra: its length in seconds). */
    private Object leaveFile(Req r) {
        JsonObject l = one("java_leaves", "ID", r.need("jid"));
        if (l == null || !s(l, "fromuid").equals(s(user(r), "uid"))) throw new Fail("请假信息不存在");
        if (r.parts.isEmpty()) throw new Fail("没有上传文件");
        SchoolServer.Part p = r.parts.get(0);
        JsonObject f = save(r, "leave", p.fileName(), p.bytes());
        return insert("java_leave_files", "ID", obj("jid", s(l, "ID"), "fjfile", "/" + r.folder + "/" + s(f, "path"),
                "ftype", r.p("type").equals("2") ? 1 : 0, "tlen", r.p("extra"), "tpes", r.p("st"), "ADDTIME", now()));
    }

    // ---- homework (java_works: a teacher's homework for a class, files fjfile and answer dafjfile; java_work_rss:
    // each student's copy: over handed in, pi corrected, home reviewed by the parent, nums times handed in, and
    // the student's (sfjfile), parent's (jzfjfile) and teacher's (pgfjfile) text and files)

    private List<JsonObject> copies(JsonObject work) { return rows("java_work_rss", "workid", s(work, "ID")); }

    private static boolean on(JsonObject rss, String k) { return s(rss, k).equals("1"); }

    /** The teacher's homework for the class: key 1 some handed in and not corrected, 2 all handed-in corrected, 0 none handed in. */
    private Object teacherWorks(Req r) {
        JsonObject u = user(r);
        if (!teacher(u)) throw new Fail("您没有批改作业的权限");
        String key = r.p("key");
        List<JsonObject> all = rows("java_works", "uid", s(u, "uid"), "classcode", r.p("classcode")).stream().filter(w -> {
            if (key.equals("3") || key.equals("4")) return s(w, "state").equals(key.equals("3") ? "0" : "1");
            if (!s(w, "state").equals("1")) return false;
            List<JsonObject> c = copies(w);
            boolean toCorrect = c.stream().anyMatch(x -> on(x, "over") && !on(x, "pi"));
            boolean handedIn = c.stream().anyMatch(x -> on(x, "over"));
            return key.equals("1") ? toCorrect : key.equals("2") ? handedIn && !toCorrect : !handedIn;
        }).sorted(Comparator.comparing((JsonObject w) -> num(s(w, "ID"))).reversed()).toList();
        return page(all, r.p("page")).stream().map(JavaTebookApi::workRow).toList();
    }

    private static JsonObject workRow(JsonObject w) {
        return obj("ID", s(w, "ID"), "subjects", n(w, "subjects"), "subjectname", s(w, "subjectname"), "addtime", s(w, "addtime"),
                "classcode", s(w, "classcode"), "workname", s(w, "workname"), "workcontent", s(w, "workcontent"),
                "endtime", s(w, "endtime"), "uid", s(w, "uid"));
    }

    private JsonObject ownWork(Req r, String id) {
        JsonObject w = one("java_works", "ID", id);
        if (w == null) throw new Fail("作业不存在");
        if (!s(w, "uid").equals(s(user(r), "uid"))) throw new Fail("无权查看该作业");
        return w;
    }

    /** A homework's students with their states (the teacher's own homework). */
    private Object workStudents(Req r) {
        JsonObject w = ownWork(r, r.need("id"));
        return page(copies(w), r.p("page")).stream().map(c -> obj("ID", s(w, "ID"), "rssId", s(c, "ID"), "workid", s(w, "ID"),
                "uid", s(c, "uid"), "rname", s(one("java_users", "uid", s(c, "uid")), "rname"), "over", n(c, "over"), "pi", n(c, "pi"),
                "home", n(c, "home"), "nums", s(c, "nums"), "classcode", s(w, "classcode"), "addtime", s(w, "addtime"))).toList();
    }

    /** The students whose homework the user sees: their own (a student) or the children's (a parent). */
    private List<String> pupils(JsonObject u) {
        if (role(u) == 1) return List.of(s(u, "uid"));
        if (role(u) == 2) return rows("java_sons", "parentsid", s(u, "uid")).stream().map(o -> s(o, "sonid")).toList();
        throw new Fail("您没有查看作业的权限");
    }

    /** A student's homework (type 0 not handed in, 1 handed in) or the children's (type 0 to review, 1 reviewed). */
    private Object myWorks(Req r) {
        JsonObject u = user(r);
        List<String> pupils = pupils(u);
        boolean done = r.p("type").equals("1"), parent = role(u) == 2;
        List<JsonObject> all = list(t("java_work_rss")).stream().filter(c -> pupils.contains(s(c, "uid")))
                .filter(c -> parent ? (done ? on(c, "home") : on(c, "over") && !on(c, "home")) : on(c, "over") == done)
                .map(c -> one("java_works", "ID", s(c, "workid"))).filter(w -> w != null).distinct()
                .sorted(Comparator.comparing((JsonObject w) -> num(s(w, "ID"))).reversed()).toList();
        return page(all, r.p("page")).stream().map(JavaTebookApi::workRow).toList();
    }

    /** The student's copy rssid, or the user's own (the child's) copy of homework id; checked to be the user's. */
    private JsonObject copy(Req r, String workId, String rssId) {
        JsonObject u = user(r), w = one("java_works", "ID", workId);
        if (w == null) throw new Fail("作业不存在");
        JsonObject c;
        if (!rssId.isEmpty()) c = one("java_work_rss", "ID", rssId, "workid", workId);
        else {
            List<String> pupils = pupils(u);
            c = copies(w).stream().filter(x -> pupils.contains(s(x, "uid"))).findFirst().orElse(null);
        }
        if (c == null) throw new Fail("作业不存在");
        boolean mine = s(w, "uid").equals(s(u, "uid")) || role(u) != 4 && role(u) != 8 && pupils(u).contains(s(c, "uid"));
        if (!mine) throw new Fail("无权查看该作业");
        return c;
    }

    private Object workDetail(Req r) {
        JsonObject w = one("java_works", "ID", r.need("id"));
        JsonObject c = copy(r, r.need("id"), r.p("rssid"));
        JsonObject o = workRow(w);
        o.addProperty("ID", s(c, "ID"));
        o.addProperty("workname", s(w, "workname"));
        o.addProperty("rname", s(one("java_users", "uid", s(w, "uid")), "rname"));
        for (String k : List.of("over", "pi", "home")) o.addProperty(k, s(c, k));
        o.addProperty("nums", n(c, "nums"));
        o.addProperty("uid", s(c, "uid"));
        for (String k : List.of("fjfile", "dafjfile")) o.add(k, files(w, k));
        for (String k : List.of("sfjfile", "jzfjfile", "pgfjfile")) o.add(k, files(c, k));
        return o;
    }

    private static JsonObject files(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, obj("nr", "", "img", new JsonArray(), "aac", new JsonArray()));
        return o.getAsJsonObject(k);
    }

    /** The student hands in (type 1), the parent reviews (2) or the teacher corrects (4) the copy named in sessionkey. */
    private Object submitWork(Req r) {
        JsonArray keys;
        try { keys = JsonParser.parseString(r.need("sessionkey")).getAsJsonArray(); } catch (RuntimeException e) { throw new Fail("作业不存在"); }
        if (keys.size() == 0) throw new Fail("作业不存在");
        JsonObject c = copy(r, r.need("id"), keys.get(0).getAsString());
        JsonObject u = user(r);
        String content = r.need("content");
        switch (r.need("type")) {
            case "1" -> {
                if (!s(c, "uid").equals(s(u, "uid"))) throw new Fail("只能提交自己的作业");
                if (n(c, "nums") >= 1) throw new Fail("作业已提交");
                files(c, "sfjfile").addProperty("nr", content);
                c.addProperty("over", "1");
                c.addProperty("nums", (int) n(c, "nums") + 1);
            }
            case "2" -> {
                if (role(u) != 2) throw new Fail("只有家长可以审阅");
                if (!on(c, "over")) throw new Fail("学生还未提交作业");
                if (on(c, "home")) throw new Fail("作业已审阅");
                files(c, "jzfjfile").addProperty("nr", content);
                c.addProperty("home", "1");
            }
            case "4" -> {
                if (!s(one("java_works", "ID", s(c, "workid")), "uid").equals(s(u, "uid"))) throw new Fail("只有布置作业的老师可以批改");
                if (!on(c, "over")) throw new Fail("学生还未提交作业");
                if (on(c, "pi")) throw new Fail("作业已批改");
                files(c, "pgfjfile").addProperty("nr", content);
                c.addProperty("pi", "1");
            }
            default -> throw new Fail("提交类型不正确");
        }
        return s(c, "ID");
    }

    /** A picture (subkind 1) or voice (2) of the student's (kind 2), parent's (3) or teacher's (4) text of copy rssid. */
    private Object workFile(Req r) {
        JsonObject c = one("java_work_rss", "ID", r.need("rssid"));
        if (c == null) throw new Fail("作业不存在");
        copy(r, s(c, "workid"), s(c, "ID"));
        String k = switch (r.need("kind")) { case "2" -> "sfjfile"; case "3" -> "jzfjfile"; case "4" -> "pgfjfile"; default -> throw new Fail("附件类型不正确"); };
        if (r.parts.isEmpty()) throw new Fail("没有上传文件");
        SchoolServer.Part p = r.parts.get(0);
        JsonObject f = save(r, "work", p.fileName(), p.bytes());
        String url = s.url() + "/" + r.folder + "/" + s(f, "path");
        files(c, k).getAsJsonArray(r.p("subkind").equals("2") ? "aac" : "img").add(url);
        return url;
    }

    // ---- groups of students (java_groups: a teacher's groups, each with its students' uids)

    /** The teacher's groups (of class cid when given), each with its students. */
    private Object groups(Req r) {
        JsonObject u = user(r);
        if (!teacher(u)) throw new Fail("您没有分组");
        String cid = r.p("cid");
        return rows("java_groups", "uid", s(u, "uid")).stream().filter(g -> cid.isEmpty() || s(g, "classcode").equals(cid)).map(g -> {
            JsonObject o = obj("ID", s(g, "ID"), "uid", s(g, "uid"), "groupname", s(g, "groupname"), "classname", s(g, "classname"),
                    "classcode", s(g, "classcode"), "subjectid", s(g, "subjectid"));
            o.add("students", arr(strings(g, "students").stream().map(id -> obj("ID", id, "uid", id,
                    "rname", s(one("java_users", "uid", id), "rname"), "classname", s(g, "classname"))).toList()));
            return o;
        }).toList();
    }

    // ---- a teacher's homework being made (java_works state 0 saved, 1 given out; suidstr the students it goes to)

    /** The teacher's homework to change, or a blank one (no id). */
    private Object workToEdit(Req r) {
        JsonObject u = user(r);
        if (!teacher(u)) throw new Fail("您没有布置作业的权限");
        if (r.p("id").isEmpty()) return obj("ID", "", "workname", "", "workcontent", "", "workanscontent", "", "addtime", LocalDate.now().toString(),
                "uid", s(u, "uid"), "rname", s(u, "rname"), "suidstr", new JsonArray(), "fjfile", files(new JsonObject(), "fjfile"));
        JsonObject w = ownWork(r, r.p("id"));
        JsonObject o = w.deepCopy();
        o.addProperty("rname", s(u, "rname"));
        files(o, "fjfile");
        if (!o.has("suidstr")) o.add("suidstr", arr(copies(w).stream().map(c -> s(c, "uid")).toList()));
        return o;
    }

    private Object workState(Req r) {
        List<JsonObject> c = copies(ownWork(r, r.need("id")));
        return "已交 " + c.stream().filter(x -> on(x, "over")).count() + "/" + c.size() + "，已批改 " + c.stream().filter(x -> on(x, "pi")).count()
                + "，家长已审阅 " + c.stream().filter(x -> on(x, "home")).count();
    }

    /** Saves (mode 0) or gives out (1) the teacher's homework; given out, each student named gets a copy. */
    private Object saveWork(Req r, String mode) {
        JsonObject u = user(r);
        if (!teacher(u)) throw new Fail("您没有布置作业的权限");
        String title = URLDecoder.decode(r.need("title"), UTF_8);
        List<String> uids = new ArrayList<>(), deleted = new ArrayList<>();
        try {
            JsonParser.parseString(r.need("uids")).getAsJsonArray().forEach(e -> uids.add(e.getAsString()));
            if (!r.p("deleted").isEmpty()) JsonParser.parseString(r.p("deleted")).getAsJsonArray().forEach(e -> deleted.add(e.getAsString()));
        } catch (RuntimeException e) { throw new Fail("布置范围不正确"); }
        if (uids.isEmpty()) throw new Fail("请选择布置范围");
        for (String id : uids) {
            JsonObject st = one("java_users", "uid", id);
            if (st == null || role(st) != 1) throw new Fail("学生不存在");
        }
        JsonObject w = r.p("id").isEmpty() ? insert("java_works", "ID", obj("uid", s(u, "uid"), "classcode", s(u, "classcode"),
                "subjects", 1, "subjectname", s(u, "km"), "addtime", LocalDate.now().toString(), "endtime", LocalDate.now().plusDays(2).toString(),
                "fjfile", obj("nr", "", "img", new JsonArray(), "aac", new JsonArray()), "dafjfile", obj("nr", "", "img", new JsonArray(), "aac", new JsonArray())))
                : ownWork(r, r.p("id"));
        w.addProperty("workname", title);
        w.addProperty("workcontent", URLDecoder.decode(r.p("content"), UTF_8));
        w.addProperty("workanscontent", URLDecoder.decode(r.p("remark"), UTF_8));
        w.add("suidstr", arr(uids));
        if (!s(w, "state").equals("1")) w.addProperty("state", mode.equals("1") ? "1" : "0");
        for (String k : List.of("img", "aac")) {
            JsonArray kept = new JsonArray();
            files(w, "fjfile").getAsJsonArray(k).forEach(e -> { if (!deleted.contains(e.getAsString())) kept.add(e); });
            files(w, "fjfile").add(k, kept);
        }
        if (mode.equals("1")) for (String id : uids)
            if (one("java_work_rss", "workid", s(w, "ID"), "uid", id) == null)
                insert("java_work_rss", "ID", obj("workid", s(w, "ID"), "uid", id, "over", "0", "pi", "0", "home", "0", "nums", 0,
                        "sfjfile", obj("nr", "", "img", new JsonArray(), "aac", new JsonArray()),
                        "jzfjfile", obj("nr", "", "img", new JsonArray(), "aac", new JsonArray()),
                        "pgfjfile", obj("nr", "", "img", new JsonArray(), "aac", new JsonArray())));
        return s(w, "ID");
    }

    /** A picture (st 0) or voice (1) of the teacher's homework: a new file (type 1), or one it already has (2, path). */
    private Object workAttachment(Req r) {
        JsonObject w = ownWork(r, r.need("jid"));
        JsonArray list = files(w, "fjfile").getAsJsonArray(r.p("st").equals("1") ? "aac" : "img");
        if (r.p("type").equals("2")) {
            for (JsonElement e : list) if (e.getAsString().equals(r.p("path"))) return r.p("path");
            throw new Fail("文件不存在");
        }
        if (r.parts.isEmpty()) throw new Fail("没有上传文件");
        SchoolServer.Part p = r.parts.get(0);
        String url = s.url() + "/" + r.folder + "/" + s(save(r, "work", p.fileName(), p.bytes()), "path");
        list.add(url);
        return url;
    }
}
