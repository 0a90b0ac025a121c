// Stand-in for the school's PHP server that the app talks to (see SchoolServer): the start-up scripts
// (mobileapp/check_version.php, mobileapp/varify_school.php) and the teacher's app_api.php pages, which
// the master admin shares: login, forgot password, students, attendance, photos, homework, feedback,
// subjects and the about-school pages.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Req;

/**
 * Registers handlers on the given SchoolServer for the version check, school-code verification and
 * app_api actions restricted by role, covering login, forgot password, student lists, attendance,
 * photos, homework, feedback, subjects and about pages. Each handler reads parameters through Req,
 * reads or updates the server's JSON tables through the Api helpers, and returns an ok or data
 * object or throws Fail with a message. Forgot password here only stores a request row, and the
 * returned message says the login details were sent.
 */
final class StaffApi extends Api {
    StaffApi(SchoolServer s) {
        super(s);
        s.route("/mobileapp/check_version.php", r -> ok("Success", "data",
                list(t("app_version")).stream().max(Comparator.comparingDouble(v -> n(v, "version_code"))).orElseThrow(() -> new Fail("No version"))));
        s.route("/mobileapp/varify_school.php", this::verifySchool);
        on(STAFF, "school_login", this::login);
        on("", "forgot_password", this::forgotPassword);
        on(STAFF, "student_list", this::studentList);
        on(STAFF, "mark_attendance", this::markAttendance);
        on(STAFF, "student_photo_upload", this::photo);
        on(STAFF, "homework_create", this::homeworkCreate);
        on(STAFF, "homework_view", r -> data(homework(r, r.need("class_id"), iso(r.need("date")), "")));
        on(STAFF, "student_feedback", this::feedback);
        on(STAFF + ",parent", "subject_list", r -> data(subjects(r.need("class_id"))));
        on("teacher", "class_subject_list", r -> data(subjects(r.need("class_id"))));
        on(STAFF + ",parent", "about_school", r -> ok("Success", "data", aboutPage(s, r.school, r.need("page_id"))));
    }

    private JsonObject verifySchool(Req r) {
        String code = r.need("school_code");
        JsonObject sc = list(t("schools")).stream().filter(o -> s(o, "school_code").equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> new Fail("Invalid school code"));
        String folder = s(sc, "folder"), base = s.url() + "/" + folder + "/";
        JsonObject school = obj("id", s(sc, "school_id"), "school_id", s(sc, "school_id"), "branch_id", s(sc, "branch_id"),
                "school_name", s(sc, "school_name"), "school_logo", base + s(sc, "school_logo"), "school_code", s(sc, "school_code"),
                "encrypt_id", s(sc, "encrypt_id"), "app_status", s(sc, "app_status"), "website_url", base, "app_api_url", base + "mobileapp",
                "default_session", s(one("sessions", "school_id", s(sc, "school_id"), "by_defult", "1"), "t1_id"));
        List<JsonObject> sessions = rows("sessions", "school_id", s(sc, "school_id")).stream()
                .map(x -> obj("session_name", s(x, "session_name"), "t1_id", s(x, "t1_id"), "by_defult", s(x, "by_defult"))).toList();
        return ok("School verified", "data", List.of(school), "school_session", sessions);
    }

    private JsonObject login(Req r) {
        String user = r.need("emp_username"), password = r.need("emp_password");
        JsonObject emp = rows("staff", "school_id", s(r.school, "school_id")).stream()
                .filter(o -> s(o, "username").equalsIgnoreCase(user)).findFirst().orElse(null);
        if (emp == null || !s(emp, "password").equals(password)) throw new Fail("Invalid username or password");
        if (!s(emp, "role").equals(r.role)) throw new Fail("This account is not registered as " + (r.role.equals("teacher") ? "Teacher" : "Master Admin"));
        List<String> own = strings(emp, "class_ids");
        List<JsonObject> classVal = classes(r).stream().filter(c -> r.role.equals("masteradmin") || own.contains(s(c, "id")))
                .map(c -> obj("className", className(c), "id", s(c, "id"))).toList();
        return ok("Login successful", "data", List.of(obj("empId", s(emp, "emp_id"), "fullName", s(emp, "full_name"),
                "mobileNo", s(emp, "mobile_no"), "emailId", s(emp, "email_id"), "empPhoto", s(emp, "photo"))), "classVal", classVal);
    }

    private JsonObject forgotPassword(Req r) {
        String mobile = r.need("mobile");
        JsonObject emp = one("staff", "school_id", s(r.school, "school_id"), "mobile_no", mobile);
        if (emp == null) throw new Fail("Mobile number is not registered");
        insert("password_requests", "request_id", obj("account", "staff", "account_id", s(emp, "emp_id"), "mobile", mobile, "created", now()));
        return ok("Your login details have been sent to " + mobile);
    }

    private JsonObject studentList(Req r) {
        JsonObject c = must("classes", "Class", "id", r.need("class_id"));
        String date = r.p("att_date").isEmpty() ? "" : iso(r.p("att_date"));
        JsonObject day = date.isEmpty() ? null : one("attendance", "class_id", s(c, "id"), "date", date);
        Comparator<JsonObject> order = switch (r.p("order_by")) {
            case "admission_no" -> Comparator.comparingLong(o -> num(s(o, "admission_no")));
            case "roll_no" -> Comparator.comparingLong(o -> num(s(o, "roll_no")));
            default -> Comparator.comparing(o -> s(o, "student_name").toLowerCase());
        };
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : students(r, s(c, "id")).stream().sorted(order).toList()) {
            JsonObject p = parentOf(st);
            boolean absent = day != null && mark(day, s(st, "id")).equals("A");
            out.add(obj("t1Id", s(st, "id"), "t2StudentName", s(st, "student_name"), "t3FatherName", s(p, "father_name"),
                    "t3FatherMobileNo", s(p, "sms_mobile_no"), "t1AdmissionNo", s(st, "admission_no"), "t2_dob", s(st, "dob"),
                    "t2_gender", s(st, "gender").toLowerCase(), "t4CourseName", s(c, "course_name"), "t5SectionName", s(c, "section_name"),
                    "t3_mother_name", s(p, "mother_name"), "t2_address", s(st, "address"), "t1_student_photo", s(st, "photo"),
                    "t6_attendance", absent ? "1" : null, "isAbsent", absent));
        }
        return data(out);
    }

    private JsonObject markAttendance(Req r) {
        JsonObject c = must("classes", "Class", "id", r.need("class_id"));
        String date = iso(r.need("att_date"));
        List<String> absent = ids(r.p("student_id"));
        JsonObject day = one("attendance", "class_id", s(c, "id"), "date", date);
        if (day == null) t("attendance").add(day = obj("class_id", s(c, "id"), "date", date, "late", List.of()));
        day.add("absent", arr(absent));
        return ok("Attendance saved for " + date + ": " + absent.size() + " absent out of " + students(r, s(c, "id")).size());
    }

    private JsonObject photo(Req r) {
        JsonObject st = must("students", "Student", "id", r.need("student_id"));
        String path = s(save(r, "students", s(st, "id") + ".png", Base64.getMimeDecoder().decode(r.need("base_photo"))), "path");
        st.addProperty("photo", path);
        return ok("Photo uploaded", "data", path);
    }

    private JsonObject homeworkCreate(Req r) {
        JsonObject c = must("classes", "Class", "id", r.need("class_id"));
        String subject = subjectName(r.need("subject_id")), text = r.need("description");
        insert("homework", "homework_id", obj("class_id", s(c, "id"), "subject_id", r.p("subject_id"), "emp_id", r.p("emp_id"),
                "description", text, "date", today(), "created", now(), "files", saveBase64(r, "homework", r.p("files"))));
        if (r.p("notify_type_phone").equals("1"))
            smsParents(r, r.p("emp_id"), List.of(s(c, "id")), "Homework (" + subject + "): " + text, new JsonArray(), false);
        return ok("Homework saved");
    }

    private JsonObject feedback(Req r) {
        JsonObject c = must("classes", "Class", "id", r.need("class_id"));
        insert("feedback", "feedback_id", obj("emp_id", r.p("emp_id"), "class_id", s(c, "id"), "feedback", r.need("feedback"), "created", now()));
        return ok("Feedback saved for " + className(c));
    }

    /** About-school page_id 1..8: stored pages, with 5 (staff) and 6 (contact) built from the data. */
    static String aboutPage(SchoolServer server, JsonObject school, String pageId) {
        if (pageId.equals("5")) {
            List<List<Object>> staff = list(server.db.getAsJsonArray("staff")).stream().filter(e -> match(e, "school_id", s(school, "school_id")))
                    .map(e -> List.<Object>of(s(e, "full_name"), s(e, "designation"))).toList();
            return html("School Staff", List.of("Name", "Designation"), staff);
        }
        if (pageId.equals("6"))
            return html("Contact Us", List.of("Contact", "Details"), List.of(List.of("School", s(school, "school_name")), List.of("Address", s(school, "address")),
                    List.of("Phone", s(school, "phone")), List.of("Email", s(school, "email"))));
        JsonObject pages = school.getAsJsonObject("pages");
        if (pages == null || !pages.has(pageId)) throw new Fail("Page not found");
        return pages.get(pageId).getAsString();
    }
}
