// Stand-in for the school's PHP server that the app talks to (see SchoolServer): the master admin's
// app_api.php pages - master lists, students add/edit/delete, leave approvals, SMS with templates,
// and the notice, assignment (both also on the teacher's script), feed, activity and event uploads.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Req;

final class MasterAdminApi extends Api {
    private static final String MA = "masteradmin";

    MasterAdminApi(SchoolServer s) {
        super(s);
        on(MA, "master_api", this::masterLists);
        on(MA, "add_student", r -> saveStudent(r, null));
        on(MA, "edit_student", r -> saveStudent(r, must("students", "Student", "id", r.need("student_id"))));
        on(MA, "delete_student", this::deleteStudent);
        on(MA, "view_leave", r -> data(leaves(r, rows("leaves", "school_id", s(r.school, "school_id")))));
        on(MA, "leave_approved", this::approveLeave);
        on(MA, "sms_return_data", this::smsData);
        on(MA, "send_sms", this::sendSms);
        on(MA, "sms_out_going", this::outgoing);
        on(STAFF, "upload_notice", this::uploadNotice);
        on(STAFF, "notice", r -> data(notices(r, ids(r.need("class_id")))));
        on(STAFF, "upload_assignment", this::uploadAssignment);
        on(STAFF, "assignment", r -> data(assignments(r, ids(r.need("class_id")), "")));
        on(MA, "upload_feed", r -> post(r, "feed", "", r.need("text"), today()));
        on(MA, "upload_activity", r -> post(r, "activity", r.need("title"), r.p("description"), iso(r.need("date"))));
        on(MA, "create_event", this::createEvent);
    }

    /** Pay modes, fee heads, event types and the next free admission number. */
    private JsonObject masterLists(Req r) {
        long next = students(r, null).stream().mapToLong(st -> num(s(st, "admission_no"))).max().orElse(1000) + 1;
        return ok("Success", "data", t("paymodes"), "fee_head_data", t("fee_heads"), "event_type", t("event_types"),
                "admission_no", List.of(obj("admission_no", String.valueOf(next))));
    }

    private JsonObject saveStudent(Req r, JsonObject editing) {
        JsonObject st = editing, c = must("classes", "Class", "id", r.need("class_id"));
        String admission = r.need("admission_no"), name = r.need("student_name"), mobile = r.p("mobile_no");
        if (students(r, null).stream().anyMatch(o -> s(o, "admission_no").equals(admission) && o != editing))
            throw new Fail("Admission no " + admission + " already exists");
        JsonObject parent = st != null ? parentOf(st) : mobile.isEmpty() ? null : one("parents", "sms_mobile_no", mobile);
        if (parent == null) parent = insert("parents", "parent_id", obj("user_name", "", "password", ""));
        parent.addProperty("father_name", r.p("father_name"));
        parent.addProperty("mother_name", r.p("mother_name"));
        parent.addProperty("sms_mobile_no", mobile);
        if (st == null) {
            long roll = students(r, s(c, "id")).stream().mapToLong(o -> num(s(o, "roll_no"))).max().orElse(0) + 1;
            st = insert("students", "id", obj("school_id", s(r.school, "school_id"), "roll_no", String.valueOf(roll), "photo", "", "bus_stop_id", ""));
        }
        JsonObject fields = obj("class_id", s(c, "id"), "admission_no", admission, "student_name", name, "gender", r.p("gender"),
                "dob", r.p("dob").isEmpty() ? "" : iso(r.p("dob")), "parent_id", s(parent, "parent_id"), "address", r.p("address"));
        for (String k : fields.keySet()) st.add(k, fields.get(k));
        return ok(r.p("api_page").equals("add_student") ? "Student added" : "Student updated");
    }

    private JsonObject deleteStudent(Req r) {
        JsonObject st = must("students", "Student", "id", r.need("student_id"));
        t("students").remove(st);
        return ok(s(st, "student_name") + " deleted");
    }

    private JsonObject approveLeave(Req r) {
        JsonObject leave = must("leaves", "Leave", "leave_id", r.need("leave_id"));
        String status = r.need("selected_status");
        if (!List.of("Approved", "Pending", "Reject", "Hold").contains(status)) throw new Fail("Invalid status " + status);
        leave.addProperty("status", status);
        leave.addProperty("admin_remark", r.p("reply"));
        leave.addProperty("updated", now());
        return ok("Leave status set to " + status);
    }

    private JsonObject smsData(Req r) {
        return ok("Success", "set_text", obj("top_text", s(r.school, "sms_top_text"), "bottom_text", s(r.school, "sms_bottom_text")),
                "text_data", t("sms_header_footer"), "text_template", t("sms_templates"), "sms_type", t("sms_types"));
    }

    private JsonObject sendSms(Req r) {
        List<String> classIds = ids(r.need("class_id"));
        String text = Stream.of(r.p("top_text"), r.p("middle_text"), r.p("bottom_text")).filter(x -> !x.isEmpty()).collect(Collectors.joining("\n"));
        if (r.p("middle_text").isEmpty()) throw new Fail("Message is required");
        JsonArray files = saveBase64(r, "sms", r.p("files"));
        int sent = smsParents(r, r.p("emp_id"), classIds, text, files, r.p("sms_copy").equals("1"));
        JsonObject emp = one("staff", "emp_id", r.p("emp_id"));
        if (r.p("employee_copy").equals("1") && emp != null) {
            sms(r, r.p("emp_id"), s(emp, "full_name"), s(emp, "mobile_no"), text, files);
            sent++;
        }
        return ok("SMS sent to " + sent + " numbers");
    }

    private JsonObject outgoing(Req r) {
        return data(rows("outgoing_sms", "school_id", s(r.school, "school_id")).stream()
                .sorted(newest("created_at", "outgoing_sms_id"))
                .map(o -> obj("outgoing_sms_id", s(o, "outgoing_sms_id"), "outgoing_sms", s(o, "outgoing_sms"), "sms_delivery", s(o, "sms_delivery"),
                        "mobile_no", s(o, "mobile_no"), "created_at", s(o, "created_at"), "receiver", s(o, "receiver"),
                        "files", each(o, "files", f -> obj("file_path", full(r, s(f, "path")), "file_name", s(f, "name")))))
                .toList());
    }

    private JsonObject uploadNotice(Req r) {
        List<String> classIds = ids(r.need("class_id"));
        insert("notices", "notice_id", obj("school_id", s(r.school, "school_id"), "class_ids", classIds, "title", r.need("title"),
                "notice", r.p("description"), "emp_id", r.p("emp_id"), "created", now(), "files", saveParts(r, "notices")));
        return ok("Notice uploaded");
    }

    private JsonObject uploadAssignment(Req r) {
        JsonObject c = must("classes", "Class", "id", r.need("class_id"));
        insert("assignments", "assignment_id", obj("school_id", s(r.school, "school_id"), "class_id", s(c, "id"), "subject_id", r.need("subject_id"),
                "emp_id", r.p("emp_id"), "title", r.need("title"), "description", r.p("description"), "assigned_on", iso(r.need("assigned_on")),
                "submitted_on", iso(r.need("to_be_submitted")), "updated_on", now(), "files", saveParts(r, "assignments")));
        return ok("Assignment uploaded");
    }

    /** A feed or activity post for the classes, read back by the parents' activity wall. */
    private JsonObject post(Req r, String kind, String title, String text, String date) {
        insert("activities", "activity_id", obj("school_id", s(r.school, "school_id"), "kind", kind, "class_ids", ids(r.need("class_id")),
                "emp_id", r.p("emp_id"), "title", title, "description", text, "date", date, "total_like", "0", "share", "0",
                "files", saveParts(r, kind.equals("feed") ? "feeds" : "activities")));
        return ok(kind.equals("feed") ? "Feed uploaded" : "Activity uploaded");
    }

    private JsonObject createEvent(Req r) {
        JsonObject type = must("event_types", "Event type", "event_type_id", r.need("event_type"));
        String start = iso(r.need("start_date")), end = iso(r.need("end_date"));
        if (end.compareTo(start) < 0) throw new Fail("End date is before start date");
        insert("events", "event_id", obj("school_id", s(r.school, "school_id"), "event_type_id", s(type, "event_type_id"), "event_title", r.need("event_title"),
                "event_description", r.p("event_description"), "start_date", start, "end_date", end));
        return ok(s(type, "event_type") + " added to the calendar");
    }
}
