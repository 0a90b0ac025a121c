// Stand-in for the school's PHP server that the app talks to (see SchoolServer): what its api_page
// scripts share - table look-ups and inserts, replies, dates, stored files, SMS, fees and HTML tables.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Page;
import schoolserver.SchoolServer.Req;

/** Base of the api_page handler classes. */
abstract class Api {
    static final String STAFF = "teacher,masteradmin";
    final SchoolServer s;

    Api(SchoolServer s) { this.s = s; }

    /** Serves api_page for each role folder in roles ("" = <folder>/mobileapp/app_api.php). */
    void on(String roles, String apiPage, Page page) {
        for (String role : roles.split(",", -1)) s.route(role + "/" + apiPage, page);
    }

    // ---- tables

    JsonArray t(String table) {
        if (!s.db.has(table)) s.db.add(table, new JsonArray());
        return s.db.getAsJsonArray(table);
    }

    /** Rows whose fields equal the given key/value pairs. */
    List<JsonObject> rows(String table, String... kv) {
        return list(t(table)).stream().filter(o -> match(o, kv)).collect(Collectors.toList());
    }

    JsonObject one(String table, String... kv) {
        return rows(table, kv).stream().findFirst().orElse(null);
    }

    JsonObject must(String table, String what, String... kv) {
        JsonObject o = one(table, kv);
        if (o == null) throw new Fail(what + " not found");
        return o;
    }

    /** Adds a row under the next free numeric id. */
    JsonObject insert(String table, String idKey, JsonObject row) {
        long id = list(t(table)).stream().mapToLong(o -> num(s(o, idKey))).max().orElse(0) + 1;
        row.addProperty(idKey, String.valueOf(id));
        t(table).add(row);
        return row;
    }

    static boolean match(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) if (!s(o, kv[i]).equals(kv[i + 1])) return false;
        return true;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double n(JsonObject o, String k) { return num(s(o, k)); }

    static long num(String v) {
        try { return (long) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    /** The strings of an array field. */
    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    /** Each object of an array field, reshaped. */
    static List<JsonObject> each(JsonObject o, String k, Function<JsonObject, JsonObject> shape) {
        return list(o.getAsJsonArray(k)).stream().map(shape).toList();
    }

    /** Ids from "7,3,null" style lists. */
    static List<String> ids(String csv) {
        return Stream.of(csv.split(",")).map(String::trim).filter(v -> !v.isEmpty() && !v.equals("null")).toList();
    }

    // ---- replies

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Double d && d == Math.rint(d)) return new JsonPrimitive(d.longValue());
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Collection<?> c) return arr(c);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        c.forEach(v -> a.add(json(v)));
        return a;
    }

    static JsonObject ok(String message, Object... kv) {
        JsonObject o = obj("result", true, "message", message);
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** A list reply: result true, "data" the rows (an empty list when nothing matches). */
    static JsonObject data(Collection<?> rows) {
        return ok(rows.isEmpty() ? "No data found" : "Success", "data", rows);
    }

    // ---- dates

    private static final List<DateTimeFormatter> DATES = Stream.of("d-M-yyyy", "d-MMM-yyyy", "yyyy-M-d", "d/M/yyyy")
            .map(p -> new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(p).toFormatter(Locale.ENGLISH))
            .toList();

    /** yyyy-MM-dd from the app's date texts (05-03-2024, 5-3-2024, 05-Mar-2024, "05-03-2024\nTuesday"). */
    static String iso(String text) {
        String d = text.trim().split("\\s+")[0];
        for (DateTimeFormatter f : DATES) {
            try { return LocalDate.parse(d, f).toString(); } catch (RuntimeException ignored) { }
        }
        throw new Fail("Invalid date " + text);
    }

    static String today() { return LocalDate.now().toString(); }

    static String now() { return LocalDateTime.now().withNano(0).toString().replace('T', ' '); }

    static int month(String name) {
        try { return Month.valueOf(name.trim().toUpperCase(Locale.ENGLISH)).getValue(); } catch (RuntimeException e) { throw new Fail("Invalid month " + name); }
    }

    // ---- names

    JsonObject cls(String id) { return one("classes", "id", id); }

    static String className(JsonObject c) { return c == null ? "" : s(c, "course_name") + "-" + s(c, "section_name"); }

    String classNames(List<String> classIds) {
        return classIds.stream().map(id -> className(cls(id))).collect(Collectors.joining(", "));
    }

    String staffName(String empId) { return s(one("staff", "emp_id", empId), "full_name"); }

    String subjectName(String id) { return s(one("subjects", "subject_id", id), "subject_name"); }

    JsonObject parentOf(JsonObject student) { return one("parents", "parent_id", s(student, "parent_id")); }

    /** The school's students, or one class's, by roll no. */
    List<JsonObject> students(Req r, String classId) {
        return rows("students", "school_id", s(r.school, "school_id")).stream()
                .filter(st -> classId == null || s(st, "class_id").equals(classId))
                .sorted((a, b) -> Long.compare(num(s(a, "roll_no")), num(s(b, "roll_no")))).toList();
    }

    List<JsonObject> classes(Req r) { return rows("classes", "school_id", s(r.school, "school_id")); }

    // ---- files (paths are relative to the school's folder; the app prefixes imgBaseUrl)

    String full(Req r, String path) { return path.isEmpty() ? "" : s.url() + "/" + r.folder + "/" + path; }

    JsonObject save(Req r, String dir, String name, byte[] bytes) {
        String clean = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + dir + "/" + (s.files.size() + 1) + "_" + clean;
        s.files.put("/" + r.folder + "/" + path, bytes);
        return obj("name", clean, "path", path);
    }

    /** Files sent as "b64, b64" (images Base64-encoded by the app). */
    JsonArray saveBase64(Req r, String dir, String csv) {
        JsonArray a = new JsonArray();
        for (String b64 : ids(csv)) a.add(save(r, dir, "image.png", Base64.getMimeDecoder().decode(b64)));
        return a;
    }

    /** Files sent as multipart parts, each kept with the content type its part was sent with. */
    JsonArray saveParts(Req r, String dir) {
        JsonArray a = new JsonArray();
        r.parts.forEach(p -> {
            JsonObject f = save(r, dir, p.fileName(), p.bytes());
            f.addProperty("type", p.type());
            a.add(f);
        });
        return a;
    }

    static String mime(String ext) {
        return switch (ext) {
            case "png", "jpg", "jpeg", "gif" -> "image/" + (ext.equals("jpg") ? "jpeg" : ext);
            case "pdf" -> "application/pdf";
            case "mp4" -> "video/mp4";
            case "html" -> "text/html; charset=utf-8";
            default -> "application/octet-stream";
        };
    }

    // ---- SMS (recorded in outgoing_sms, the SMS report's table)

    void sms(Req r, String empId, String receiver, String mobile, String text, JsonArray files) {
        insert("outgoing_sms", "outgoing_sms_id", obj("school_id", s(r.school, "school_id"), "emp_id", empId, "receiver", receiver,
                "mobile_no", mobile, "outgoing_sms", text, "sms_delivery", "Delivered", "sms_type", r.p("sms_type"),
                "language", r.p("language").isEmpty() ? "English" : r.p("language"), "created_at", now(), "files", files));
    }

    /** Texts every parent of the given classes, once per mobile number unless allowDuplicates. */
    int smsParents(Req r, String empId, List<String> classIds, String text, JsonArray files, boolean allowDuplicates) {
        List<String> sent = new ArrayList<>();
        for (JsonObject st : students(r, null)) {
            String mobile = s(parentOf(st), "sms_mobile_no");
            if (!classIds.contains(s(st, "class_id")) || mobile.isEmpty() || (!allowDuplicates && sent.contains(mobile))) continue;
            sms(r, empId, "Parent of " + s(st, "student_name"), mobile, text, files);
            sent.add(mobile);
        }
        return sent.size();
    }

    // ---- fees: dues come from fee_structure (month names), covered by the items of receipts not cancelled or unpaid

    /** The session's place of a month (0 = its first month). */
    int monthIndex(Req r, int month) {
        JsonObject session = one("sessions", "t1_id", r.p("session_id"));
        if (session == null) session = one("sessions", "school_id", s(r.school, "school_id"), "by_defult", "1");
        int start = session == null ? 4 : LocalDate.parse(s(session, "start_date")).getMonthValue();
        return (month - start + 12) % 12;
    }

    /** Fee rows {fee_head_id, month, amount} due from a student up to a session month index, of one head or all (""). */
    List<JsonObject> dues(Req r, JsonObject student, int upTo, String headId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : rows("fee_structure", "class_id", s(student, "class_id"))) {
            if (!headId.isEmpty() && !s(f, "fee_head_id").equals(headId)) continue;
            for (String m : strings(f, "months"))
                if (monthIndex(r, month(m)) <= upTo) l.add(obj("fee_head_id", s(f, "fee_head_id"), "month", m, "amount", n(f, "amount")));
        }
        l.sort((a, b) -> monthIndex(r, month(s(a, "month"))) - monthIndex(r, month(s(b, "month"))));
        return l;
    }

    List<JsonObject> receipts(JsonObject student) {
        return rows("fee_receipts", "student_id", s(student, "id")).stream().filter(Api::counts)
                .sorted((a, b) -> s(a, "payment_date").compareTo(s(b, "payment_date"))).toList();
    }

    static boolean counts(JsonObject receipt) { return s(receipt, "status").equals("Paid"); }

    /** What a student's counted receipts covered, up to a session month index, of one head or all (""). */
    double covered(Req r, JsonObject student, int upTo, String headId) {
        return receipts(student).stream().flatMap(rc -> list(rc.getAsJsonArray("items")).stream())
                .filter(i -> (headId.isEmpty() || s(i, "fee_head_id").equals(headId)) && monthIndex(r, month(s(i, "month"))) <= upTo)
                .mapToDouble(i -> n(i, "amount")).sum();
    }

    static double itemsTotal(JsonObject receipt) { return list(receipt.getAsJsonArray("items")).stream().mapToDouble(i -> n(i, "amount")).sum(); }

    /** Money received on a receipt: its items plus late fine less discount. */
    static double paid(JsonObject receipt) { return itemsTotal(receipt) + n(receipt, "late_fine") - n(receipt, "discount"); }

    static double sum(List<JsonObject> rows, String k) { return rows.stream().mapToDouble(o -> n(o, k)).sum(); }

    // ---- attendance: one row per class and day, listing the absent and late students

    static String mark(JsonObject day, String studentId) {
        return strings(day, "absent").contains(studentId) ? "A" : strings(day, "late").contains(studentId) ? "L" : "P";
    }

    // ---- row shapes that the staff and the parent pages share

    /** Homework rows of a class on a date, of one subject or all (""), in the ViewHwResponse shape. */
    List<JsonObject> homework(Req r, String classId, String date, String subjectId) {
        return rows("homework", "class_id", classId, "date", date).stream()
                .filter(h -> subjectId.isEmpty() || subjectId.equals("0") || s(h, "subject_id").equals(subjectId))
                .map(h -> obj("subject_id", s(h, "subject_id"), "subject_name", subjectName(s(h, "subject_id")), "description", s(h, "description"),
                        "created", s(h, "created"), "files", each(h, "files", f -> obj("attach_file", s(f, "path")))))
                .toList();
    }

    List<JsonObject> subjects(String classId) {
        return rows("class_subjects", "class_id", classId).stream()
                .map(cs -> obj("subjectId", s(cs, "subject_id"), "subjectName", subjectName(s(cs, "subject_id")))).toList();
    }

    /** Leave rows in the one shape both the admin's and the parent's lists read. */
    List<JsonObject> leaves(Req r, List<JsonObject> rows) {
        return rows.stream().sorted(newest("created", "leave_id"))
                .map(l -> obj("leaveId", s(l, "leave_id"), "leaveType", s(l, "leave_type"), "fromDate", s(l, "from_date"), "toDate", s(l, "to_date"),
                        "status", s(l, "status"), "userType", s(l, "user_type"), "reason", s(l, "reason"), "admin_remark", s(l, "admin_remark"),
                        "created", s(l, "created"), "name", s(l, "user_type").equals("Student") ? s(one("students", "id", s(l, "user_id")), "student_name") : staffName(s(l, "user_id")),
                        "file", each(l, "files", f -> obj("file", s(f, "path")))))
                .toList();
    }

    /** Notices for any of the classes, newest first, in the NoticeResponse shape. */
    List<JsonObject> notices(Req r, List<String> classIds) {
        return rows("notices", "school_id", s(r.school, "school_id")).stream()
                .filter(n -> strings(n, "class_ids").stream().anyMatch(classIds::contains))
                .sorted(newest("created", "notice_id"))
                .map(n -> obj("notice_id", s(n, "notice_id"), "title", s(n, "title"), "notice", s(n, "notice"), "created", s(n, "created"),
                        "class_name", classNames(strings(n, "class_ids")),
                        "file", each(n, "files", f -> obj("file_path", full(r, s(f, "path")), "file", s(f, "name")))))
                .toList();
    }

    /** Assignments of the classes, of one subject or all ("" or "0"), in the AssignmentResponse shape. */
    List<JsonObject> assignments(Req r, List<String> classIds, String subjectId) {
        return rows("assignments", "school_id", s(r.school, "school_id")).stream()
                .filter(a -> classIds.contains(s(a, "class_id")) && (subjectId.isEmpty() || subjectId.equals("0") || s(a, "subject_id").equals(subjectId)))
                .sorted(newest("assigned_on", "assignment_id"))
                .map(a -> {
                    List<JsonObject> files = list(a.getAsJsonArray("files"));
                    return obj("assignment_id", s(a, "assignment_id"), "assignment_title", s(a, "title"), "class_name", className(cls(s(a, "class_id"))),
                            "description", s(a, "description"), "file_path", files.isEmpty() ? "" : full(r, s(files.get(0), "path")),
                            "status", s(a, "submitted_on").compareTo(today()) >= 0 ? "Open" : "Closed", "assigned_on", s(a, "assigned_on"),
                            "submitted_on", s(a, "submitted_on"), "updated_on", s(a, "updated_on"), "updated_by", staffName(s(a, "emp_id")),
                            "user_img", s(one("staff", "emp_id", s(a, "emp_id")), "photo"));
                }).toList();
    }

    // ---- HTML pages (reports and about-school pages)

    static String html(String title, List<String> head, List<List<Object>> body) {
        StringBuilder h = new StringBuilder("<h3>").append(esc(title)).append("</h3><table border=\"1\" cellpadding=\"4\"><tr>");
        head.forEach(c -> h.append("<th>").append(esc(c)).append("</th>"));
        h.append("</tr>");
        for (List<Object> row : body) {
            h.append("<tr>");
            row.forEach(c -> h.append("<td>").append(esc(c instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : Objects.toString(c, ""))).append("</td>"));
            h.append("</tr>");
        }
        if (body.isEmpty()) h.append("<tr><td colspan=\"").append(head.size()).append("\">No records found</td></tr>");
        return h.append("</table>").toString();
    }

    /** Newest first by a date field, later ids first on the same date. */
    static Comparator<JsonObject> newest(String dateKey, String idKey) {
        return Comparator.comparing((JsonObject o) -> s(o, dateKey)).thenComparingLong(o -> num(s(o, idKey))).reversed();
    }

    static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
