// Stand-in for the school's PHP server that the app talks to (see SchoolServer): the parent's
// <folder>/mobileapp/parent/app_api.php pages (the app posts to .../parent/app_api.php/app_api.php,
// which PHP runs as the same script) - login with OTP, the child's records, requests and school pages.
package schoolserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Req;

final class ParentApi extends Api {
    private static final String P = "parent";
    private final Random random = new Random();

    ParentApi(SchoolServer s) {
        super(s);
        on(P, "parent_login", this::login);
        on(P, "forgot_password", this::forgotPassword);
        on(P, "index", this::index);
        on(P, "student_profile", this::profile);
        on(P, "attendance", this::attendance);
        on(P, "time_table", this::timeTable);
        on(P, "notice", r -> data(notices(r, List.of(s(me(r), "class_id")))));
        on(P, "school_fees", this::fees);
        on(P, "home_work", r -> data(homework(r, s(me(r), "class_id"), iso(r.need("date")), r.p("subject_id"))));
        on(P, "exam_result", r -> data(rows("exam_results", "student_id", s(me(r), "id")).stream().map(e -> obj("examTitle",
                s(one("exams", "exam_id", s(e, "exam_id")), "exam_name"), "status", s(e, "is_new"), "fileLink", s(e, "file"))).toList()));
        on(P, "leave_request", this::leaveRequest);
        on(P, "view_leave", r -> data(leaves(r, rows("leaves", "user_type", "Student", "user_id", s(me(r), "id")))));
        on(P, "library", this::library);
        on(P, "bus_route", this::busRoute);
        on(P, "assignment", r -> data(assignments(r, List.of(s(me(r), "class_id")), r.p("subject_id"))));
        on(P, "my_activity", this::activities);
        on(P, "calender", this::calendar);
        on(P, "class_mate", this::classmates);
        on(P, "teachers", this::teachers);
        on(P, "request_type", r -> data(list(t("request_types")).stream().filter(q -> r.p("from_page").isEmpty() || match(q, "page", r.p("from_page")))
                .map(q -> obj("request_type_id", s(q, "request_type_id"), "request_type", s(q, "request_type"))).toList()));
        on(P, "service_req_create", this::serviceRequest);
        on(P, "complaint_create", this::complaint);
        on(P, "view_complaints", r -> data(rows("complaints", "student_id", s(me(r), "id")).stream()
                .sorted(newest("created_at", "complaint_id")).map(ParentApi::withoutStudent).toList()));
        on(P, "announcement", r -> data(rows("announcements", "school_id", s(r.school, "school_id")).stream()
                .filter(a -> strings(a, "class_ids").isEmpty() || strings(a, "class_ids").contains(s(me(r), "class_id")))
                .map(a -> obj("tbl_id", a.get("tbl_id"), "title", s(a, "title"), "description", s(a, "description"), "tag_name", s(a, "tag_name"),
                        "created_at", s(a, "created_at"), "file", full(r, s(a, "file")))).toList()));
        on(P, "gallery", this::gallery);
        on(P, "study_material", this::studyMaterial);
        on(P, "my_achievements", r -> data(rows("achievements", "student_id", s(me(r), "id")).stream().map(ParentApi::withoutStudent).toList()));
        on(P, "exam_time_table", r -> data(rows("exam_time_table", "class_id", s(me(r), "class_id")).stream().map(e -> s(e, "exam_id")).distinct()
                .map(id -> obj("subjectId", id, "subjectName", s(one("exams", "exam_id", id), "exam_name"))).toList()));
        on(P, "exam_time_table_view", this::examTimeTable);
    }

    /** The logged-in child (student_id), of this school. */
    private JsonObject me(Req r) {
        JsonObject st = one("students", "id", r.need("student_id"), "school_id", s(r.school, "school_id"));
        if (st == null) throw new Fail("Student not found");
        return st;
    }

    private JsonObject child(JsonObject st) {
        JsonObject c = cls(s(st, "class_id"));
        return obj("id", num(s(st, "id")), "studentName", s(st, "student_name"), "studentId", s(st, "id"), "admissionNo", s(st, "admission_no"),
                "classId", s(st, "class_id"), "sectionId", s(c, "section_id"), "className", s(c, "course_name"), "sectionName", s(c, "section_name"),
                "studentPhoto", s(st, "photo"));
    }

    private List<JsonObject> children(Req r, JsonObject parent) {
        return students(r, null).stream().filter(st -> parent != null && match(st, "parent_id", s(parent, "parent_id"))).toList();
    }

    /** user_name + password, or key_value (admission no or mobile, by search_by) answered with an OTP. */
    private JsonObject login(Req r) {
        String searchBy = r.need("search_by");
        if (!r.p("user_name").isEmpty()) {
            String user = r.p("user_name"), password = r.need("password");
            JsonObject parent = list(t("parents")).stream().filter(p -> s(p, "user_name").equalsIgnoreCase(user)).findFirst().orElse(null);
            if (parent == null) parent = parentOf(students(r, null).stream().filter(st -> match(st, "admission_no", user)).findFirst().orElse(null));
            if (parent == null || s(parent, "password").isEmpty() || !s(parent, "password").equals(password)) throw new Fail("Invalid username or password");
            return ok("Login successful", "data", children(r, parent).stream().map(this::child).toList());
        }
        String key = r.need("key_value");
        List<JsonObject> kids = switch (searchBy) {
            case "T1.admission_no" -> students(r, null).stream().filter(st -> match(st, "admission_no", key)).toList();
            case "T3.sms_mobile_no" -> children(r, one("parents", "sms_mobile_no", key));
            default -> throw new Fail("Unknown search_by " + searchBy);
        };
        if (kids.isEmpty()) throw new Fail("No student found for " + key);
        String otp = String.valueOf(1000 + random.nextInt(9000));
        insert("otp", "otp_id", obj("key_value", key, "mobile", s(parentOf(kids.get(0)), "sms_mobile_no"), "otp_code", otp, "created", now()));
        return ok("OTP sent to the registered mobile number", "otpCode", otp, "data", kids.stream().map(this::child).toList());
    }

    private JsonObject forgotPassword(Req r) {
        String mobile = r.need("mobile");
        JsonObject parent = one("parents", "sms_mobile_no", mobile);
        if (parent == null || children(r, parent).isEmpty()) throw new Fail("Mobile number is not registered");
        insert("password_requests", "request_id", obj("account", "parent", "account_id", s(parent, "parent_id"), "mobile", mobile, "created", now()));
        return ok("Your login details have been sent to " + mobile);
    }

    /** The home tiles: paid and due fees, attendance, classmates (the app opens them by position). */
    private JsonObject index(Req r) {
        JsonObject st = me(r);
        double due = sum(dues(r, st, 11, ""), "amount"), paid = covered(r, st, 11, "");
        int[] a = attendanceCounts(st, null);
        List<String> icons = strings(r.school, "home_icons");
        List<String> keys = List.of("Paid Fees", "Due Fees", "Attendance", "Classmates");
        List<String> values = List.of(money(paid), money(due - paid), percent(a[0] + a[2], a[0] + a[1] + a[2]), String.valueOf(students(r, s(st, "class_id")).size() - 1));
        List<JsonObject> tiles = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) tiles.add(obj("key", keys.get(i), "value", values.get(i), "icon", i < icons.size() ? icons.get(i) : ""));
        return data(tiles);
    }

    private JsonObject profile(Req r) {
        JsonObject st = me(r), p = parentOf(st), stop = one("bus_stops", "stop_id", s(st, "bus_stop_id"));
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("Name", s(st, "student_name"));
        rows.put("Admission No", s(st, "admission_no"));
        rows.put("Class", className(cls(s(st, "class_id"))));
        rows.put("Roll No", s(st, "roll_no"));
        rows.put("Date of Birth", s(st, "dob"));
        rows.put("Gender", s(st, "gender"));
        rows.put("Father's Name", s(p, "father_name"));
        rows.put("Mother's Name", s(p, "mother_name"));
        rows.put("Mobile No", s(p, "sms_mobile_no"));
        rows.put("Address", s(st, "address"));
        rows.put("Bus Stop", s(stop, "stop_name"));
        return data(rows.entrySet().stream().map(e -> obj("key", e.getKey(), "val", e.getValue())).toList());
    }

    /** {present, absent, late} over the class's marked days, of one month (yyyy-MM) or all (null). */
    private int[] attendanceCounts(JsonObject st, String month) {
        int[] c = new int[3];
        for (JsonObject day : rows("attendance", "class_id", s(st, "class_id")))
            if (month == null || s(day, "date").startsWith(month)) c["PAL".indexOf(mark(day, s(st, "id")))]++;
        return c;
    }

    private JsonObject attendance(Req r) {
        JsonObject st = me(r);
        List<JsonObject> days = rows("attendance", "class_id", s(st, "class_id"));
        days.sort(Comparator.comparing(d -> s(d, "date")));
        int[] all = attendanceCounts(st, null);
        List<JsonObject> months = days.stream().map(d -> s(d, "date").substring(0, 7)).distinct().map(m -> {
            int[] c = attendanceCounts(st, m);
            return obj("month", LocalDate.parse(m + "-01").format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)),
                    "present", String.valueOf(c[0] + c[2]), "percantage", percent(c[0] + c[2], c[0] + c[1] + c[2]));
        }).toList();
        return ok("Success", "attendance", List.of(obj("present", all[0], "absent", all[1], "late", all[2])), "data", months,
                "totalData", List.of(obj("present", String.valueOf(all[0] + all[2]), "percantage", percent(all[0] + all[2], all[0] + all[1] + all[2]))),
                "absentDate", days.stream().filter(d -> mark(d, s(st, "id")).equals("A")).map(d -> obj("absentDate", s(d, "date"))).toList());
    }

    private JsonObject timeTable(Req r) {
        JsonObject st = me(r);
        String day = r.need("day_name");
        List<JsonObject> periods = rows("time_table", "class_id", s(st, "class_id")).stream()
                .filter(p -> strings(p, "days").stream().anyMatch(day::equalsIgnoreCase)).sorted(Comparator.comparing(p -> s(p, "time")))
                .map(p -> obj("time", s(p, "time"), "subject", subjectName(s(p, "subject_id")), "teacher", staffName(s(p, "teacher_id")))).toList();
        return ok(periods.isEmpty() ? "No data found" : "Success", "time_table", periods,
                "class_teacher", List.of(obj("key", "Class Teacher", "value", staffName(s(cls(s(st, "class_id")), "teacher_id")))));
    }

    /** Dues up to fees_month, what the receipts covered, and each receipt against what was payable then. */
    private JsonObject fees(Req r) {
        JsonObject st = me(r);
        int upTo = r.p("fees_month").isEmpty() ? 11 : monthIndex(r, month(r.p("fees_month")));
        List<JsonObject> list = new ArrayList<>();
        double running = 0;
        for (JsonObject d : dues(r, st, upTo, "")) {
            running += n(d, "amount");
            list.add(obj("fees_name", s(one("fee_heads", "fee_head_id", s(d, "fee_head_id")), "fee_head"), "fees_amt", money(n(d, "amount")),
                    "fees_month", s(d, "month"), "total_fees", money(running)));
        }
        double balance = running - covered(r, st, upTo, ""), coveredSoFar = 0;
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject rc : receipts(st)) {
            int last = list(rc.getAsJsonArray("items")).stream().mapToInt(i -> monthIndex(r, month(s(i, "month")))).max().orElse(0);
            double payable = sum(dues(r, st, last, ""), "amount") - coveredSoFar + n(rc, "late_fine");
            coveredSoFar += itemsTotal(rc);
            paid.add(obj("receipt_no", s(rc, "receipt_no"), "payment_date", s(rc, "payment_date"), "payable_fee", money(payable),
                    "paid_fee", money(paid(rc)), "balance", money(payable - itemsTotal(rc) - n(rc, "late_fine"))));
        }
        List<JsonObject> receipts = receipts(st);
        return ok("Success", "fees_list", list, "fees_total", List.of(obj("Total Balance", money(balance))), "paid_receipts", paid,
                "fees_title", List.of(obj("late_fine", money(sum(receipts, "late_fine")), "discount", money(sum(receipts, "discount")), "total_bal", money(balance))));
    }

    private JsonObject leaveRequest(Req r) {
        JsonObject st = me(r);
        String from = iso(r.need("start_date")), to = iso(r.need("end_date"));
        if (to.compareTo(from) < 0) throw new Fail("End date is before start date");
        insert("leaves", "leave_id", obj("school_id", s(r.school, "school_id"), "user_type", "Student", "user_id", s(st, "id"), "leave_type", r.need("leave_type"),
                "from_date", from, "to_date", to, "reason", r.need("leave_reason"), "status", "Pending", "admin_remark", "", "created", now(),
                "files", saveBase64(r, "leaves", r.p("files"))));
        return ok("Leave request submitted");
    }

    /** page_no 1: books the child has now, 2: books returned, 3: the catalogue with copies on the shelf. */
    private JsonObject library(Req r) {
        JsonObject st = me(r);
        String page = r.need("page_no");
        if (page.equals("3"))
            return data(list(t("library_books")).stream().map(b -> obj("book_id", s(b, "book_id"), "alias", s(b, "alias"), "book_name", s(b, "book_name"),
                    "isbn_no", s(b, "isbn_no"), "copy", String.valueOf(num(s(b, "copies")) - rows("library_issues", "book_id", s(b, "book_id"), "return_date", "").size())))
                    .toList());
        boolean returned = page.equals("2");
        return data(rows("library_issues", "student_id", s(st, "id")).stream().filter(i -> s(i, "return_date").isEmpty() != returned).map(i -> {
            JsonObject b = one("library_books", "book_id", s(i, "book_id"));
            String end = returned ? s(i, "return_date") : today();
            long late = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(s(i, "due_date")), LocalDate.parse(end)));
            return obj("swId", s(i, "sw_id"), "isbnNo", s(b, "isbn_no"), "book", s(b, "book_name"), "issueDate", s(i, "issue_date"),
                    "renew_date", s(i, "renew_date"), "dueDate", s(i, "due_date"), "days", String.valueOf(late),
                    "lateCharge", money(late * n(r.school, "library_fine_per_day")), "no_of_renew", s(i, "no_of_renew"), "status", returned ? "Returned" : "Issued");
        }).toList());
    }

    /** Route rows; the last one is the driver's mobile, which the app offers to call. */
    private JsonObject busRoute(Req r) {
        JsonObject stop = one("bus_stops", "stop_id", s(me(r), "bus_stop_id"));
        if (stop == null) return data(List.of());
        JsonObject route = one("bus_routes", "route_id", s(stop, "route_id"));
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("Route", s(route, "route_name"));
        rows.put("Bus No", s(route, "bus_no"));
        rows.put("Stop", s(stop, "stop_name"));
        rows.put("Pick-up Time", s(stop, "pickup_time"));
        rows.put("Drop Time", s(stop, "drop_time"));
        rows.put("Driver", s(route, "driver_name"));
        rows.put("Driver Mobile", s(route, "driver_mobile"));
        return data(rows.entrySet().stream().map(e -> obj("titleId", e.getKey(), "titleVal", e.getValue())).toList());
    }

    /** Activities and feed posts for the child's class, newest first. */
    private JsonObject activities(Req r) {
        String classId = s(me(r), "class_id");
        return data(rows("activities", "school_id", s(r.school, "school_id")).stream().filter(a -> strings(a, "class_ids").contains(classId))
                .sorted(newest("date", "activity_id")).map(a -> {
                    JsonObject emp = one("staff", "emp_id", s(a, "emp_id"));
                    long reach = strings(a, "class_ids").stream().mapToLong(c -> students(r, c).size()).sum();
                    return obj("activity_id", s(a, "activity_id"), "activity_title", s(a, "title"), "activity_description", s(a, "description"),
                            "activity_date", s(a, "date"), "total_like", s(a, "total_like"), "people_reach", String.valueOf(reach), "share", s(a, "share"),
                            "share_url", s.url() + "/" + r.folder + "/#activity-" + s(a, "activity_id"),
                            "user_name", s(emp, "full_name"), "user_img", full(r, s(emp, "photo")),
                            "files", each(a, "files", f -> obj("file", s(f, "name"), "file_path", full(r, s(f, "path")))));
                }).toList());
    }

    /** Events overlapping the month (name) of the year. */
    private JsonObject calendar(Req r) {
        me(r);
        LocalDate first;
        try { first = LocalDate.of(Integer.parseInt(r.need("year")), month(r.need("month")), 1); } catch (NumberFormatException e) { throw new Fail("Invalid year"); }
        String from = first.toString(), to = first.plusMonths(1).minusDays(1).toString();
        return data(rows("events", "school_id", s(r.school, "school_id")).stream()
                .filter(e -> s(e, "start_date").compareTo(to) <= 0 && s(e, "end_date").compareTo(from) >= 0).sorted(Comparator.comparing(e -> s(e, "start_date")))
                .map(e -> obj("hlTitle", s(e, "event_title"), "hlDescription", s(e, "event_description"), "fromDate", s(e, "start_date"), "toDate", s(e, "end_date"),
                        "hlStatus", s(one("event_types", "event_type_id", s(e, "event_type_id")), "event_type"))).toList());
    }

    private JsonObject classmates(Req r) {
        JsonObject me = me(r);
        return data(students(r, s(me, "class_id")).stream().filter(st -> st != me).map(st -> obj("studentId", s(st, "id"),
                "studentName", s(st, "student_name"), "admissionNo", s(st, "admission_no"), "rollNo", s(st, "roll_no"), "gender", s(st, "gender"),
                "studentPhoto", s(st, "photo"))).toList());
    }

    /** The class's teachers with the subjects each teaches it. */
    private JsonObject teachers(Req r) {
        List<JsonObject> cs = rows("class_subjects", "class_id", s(me(r), "class_id"));
        return data(cs.stream().map(c -> s(c, "teacher_id")).distinct().map(id -> {
            JsonObject emp = one("staff", "emp_id", id);
            return obj("teacher_id", id, "teacher_name", s(emp, "full_name"), "designation_name", s(emp, "designation"), "teacher_photo", s(emp, "photo"),
                    "subject_name", cs.stream().filter(c -> match(c, "teacher_id", id)).map(c -> subjectName(s(c, "subject_id"))).collect(Collectors.joining(", ")));
        }).toList());
    }

    private JsonObject serviceRequest(Req r) {
        JsonObject st = me(r), type = must("request_types", "Request type", "request_type_id", r.need("request_type_id"));
        insert("service_requests", "request_id", obj("student_id", s(st, "id"), "request_type_id", s(type, "request_type_id"),
                "short_description", r.need("short_description"), "long_description", r.p("long_description"), "status", "Pending", "created", now()));
        return ok(s(type, "request_type") + " request submitted");
    }

    private JsonObject complaint(Req r) {
        JsonObject st = me(r);
        insert("complaints", "complaint_id", obj("student_id", s(st, "id"), "to", r.need("complaint_to"), "regarding", r.need("complaint_subject"),
                "text", r.need("complaint_description"), "status", "open", "reply_text", "", "created_at", now(), "updated_at", now()));
        return ok("Complaint sent to " + r.p("complaint_to"));
    }

    /** page_no 1: categories, 2: albums, 3: pictures and videos (album_id / category narrow them when sent). */
    private JsonObject gallery(Req r) {
        List<JsonObject> albums = list(t("gallery_albums")).stream().filter(a -> r.p("category").isEmpty() || match(a, "category", r.p("category"))).toList();
        return data(switch (r.need("page_no")) {
            case "1" -> albums.stream().map(a -> s(a, "category")).distinct().map(c -> obj("mediaName", c, "type", "category",
                    "alias", rows("gallery_albums", "category", c).size() + " albums", "bgImg", s(one("gallery_albums", "category", c), "cover"), "video_url", "")).toList();
            case "2" -> albums.stream().map(a -> obj("mediaName", s(a, "album_name"), "type", "album", "alias", rows("gallery_media", "album_id", s(a, "album_id")).size() + " items",
                    "bgImg", s(a, "cover"), "video_url", "", "album_id", s(a, "album_id"))).toList();
            case "3" -> list(t("gallery_media")).stream().filter(m -> r.p("album_id").isEmpty() || match(m, "album_id", r.p("album_id")))
                    .map(m -> obj("mediaName", s(m, "file").substring(s(m, "file").lastIndexOf('/') + 1), "alias", s(one("gallery_albums", "album_id", s(m, "album_id")), "album_name"),
                            "bgImg", s(m, "file"), "type", s(m, "type"), "video_url", s(m, "video_url"))).toList();
            default -> throw new Fail("Invalid page_no");
        });
    }

    /** page_no 1: the subjects with material for the class, 2: the material (of subject_id when sent). */
    private JsonObject studyMaterial(Req r) {
        List<JsonObject> items = rows("study_material", "class_id", s(me(r), "class_id")).stream()
                .filter(m -> r.p("subject_id").isEmpty() || match(m, "subject_id", r.p("subject_id"))).toList();
        return data(switch (r.need("page_no")) {
            case "1" -> items.stream().map(m -> subjectName(s(m, "subject_id"))).distinct().map(n -> obj("className", n)).toList();
            case "2" -> items.stream().map(m -> obj("mediaName", s(m, "title"), "alias", subjectName(s(m, "subject_id")), "bgImg", s(m, "file"),
                    "type", s(m, "type"), "video_url", "")).toList();
            default -> throw new Fail("Invalid page_no");
        });
    }

    /** Papers of the exam named by exam_time_table (all exams when it names none), in the ViewHwResponse shape. */
    private JsonObject examTimeTable(Req r) {
        String exam = r.p("exam_time_table");
        return data(rows("exam_time_table", "class_id", s(me(r), "class_id")).stream().filter(e -> exam.isEmpty() || match(e, "exam_id", exam))
                .sorted(Comparator.comparing(e -> s(e, "exam_date")))
                .map(e -> obj("subject_id", s(e, "subject_id"), "subject_name", subjectName(s(e, "subject_id")), "created", s(e, "exam_date"),
                        "description", s(one("exams", "exam_id", s(e, "exam_id")), "exam_name") + ", " + s(e, "time"), "files", List.of()))
                .toList());
    }

    /** A stored row as the reply row: the same keys but the owner's id. */
    private static JsonObject withoutStudent(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("student_id");
        return o;
    }

    static String money(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v); }

    static String percent(int part, int whole) { return whole == 0 ? "0%" : Math.round(100.0 * part / whole) + "%"; }
}
