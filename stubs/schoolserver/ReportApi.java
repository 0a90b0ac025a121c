// Stand-in for the school's PHP server that the app talks to (see SchoolServer): the master admin's
// report pages (api_page report and account_fees, by page_id), each an HTML table computed from the data.
package schoolserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Req;

final class ReportApi extends Api {
    ReportApi(SchoolServer s) {
        super(s);
        on("masteradmin", "report", r -> ok("Success", "data", switch (r.need("page_id")) {
            case "1" -> strength(r);
            case "2" -> classAttendance(r, iso(r.need("date")));
            case "3" -> studentAttendance(r);
            case "4" -> homeworkGiven(r, iso(r.need("date")));
            default -> throw new Fail("Invalid page_id");
        }));
        on("masteradmin", "account_fees", r -> ok("Success", "data", switch (r.need("page_id")) {
            case "1" -> collection(r);
            case "2" -> dayBook(r);
            case "3" -> paidSummary(r);
            case "4" -> html("Fee Discount Summary", List.of("Receipt No", "Date", "Student", "Class", "Discount"), total(receiptsIn(r).stream()
                    .filter(rc -> counts(rc) && n(rc, "discount") > 0).map(rc -> List.<Object>of(s(rc, "receipt_no"), s(rc, "payment_date"),
                            name(rc), className(cls(s(student(rc), "class_id"))), n(rc, "discount"))).toList()));
            case "5" -> html("Expense Summary", List.of("Date", "Head", "Remark", "Pay Mode", "Amount"), total(expensesIn(r).stream()
                    .map(e -> List.<Object>of(s(e, "date"), s(e, "head"), s(e, "remark"), payMode(s(e, "pay_mode_id")), n(e, "amount"))).toList()));
            case "6" -> balance(r);
            case "7" -> defaulters(r);
            case "8" -> guardianDefaulters(r);
            default -> throw new Fail("Invalid page_id");
        }));
    }

    private String strength(Req r) {
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject c : classes(r)) {
            List<JsonObject> st = students(r, s(c, "id"));
            long boys = st.stream().filter(x -> s(x, "gender").equalsIgnoreCase("male")).count();
            rows.add(List.of(className(c), boys, st.size() - boys, st.size()));
        }
        return html("Student Strength", List.of("Class", "Boys", "Girls", "Total"), total(rows));
    }

    private String classAttendance(Req r, String date) {
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject c : classes(r)) {
            JsonObject day = one("attendance", "class_id", s(c, "id"), "date", date);
            List<String> marks = students(r, s(c, "id")).stream().map(st -> day == null ? "" : mark(day, s(st, "id"))).toList();
            rows.add(List.of(className(c), marks.size(), count(marks, "P"), count(marks, "A"), count(marks, "L"), day == null ? "Not marked" : "Marked"));
        }
        return html("Attendance Report " + date, List.of("Class", "Strength", "Present", "Absent", "Late", "Status"), rows);
    }

    private String studentAttendance(Req r) {
        JsonObject c = must("classes", "Class", "id", r.need("class_id"));
        String from = iso(r.need("start_date")), to = iso(r.need("end_date"));
        List<JsonObject> days = rows("attendance", "class_id", s(c, "id")).stream()
                .filter(d -> s(d, "date").compareTo(from) >= 0 && s(d, "date").compareTo(to) <= 0).toList();
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject st : students(r, s(c, "id"))) {
            List<String> marks = days.stream().map(d -> mark(d, s(st, "id"))).toList();
            long present = count(marks, "P") + count(marks, "L");
            rows.add(List.of(s(st, "admission_no"), s(st, "student_name"), days.size(), present, count(marks, "A"), count(marks, "L"),
                    ParentApi.percent((int) present, days.size())));
        }
        return html("Student Attendance " + className(c) + " " + from + " to " + to,
                List.of("Adm No", "Student", "Working Days", "Present", "Absent", "Late", "Attendance"), rows);
    }

    private String homeworkGiven(Req r, String date) {
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject c : classes(r))
            for (JsonObject h : rows("homework", "class_id", s(c, "id"), "date", date))
                rows.add(List.of(className(c), subjectName(s(h, "subject_id")), staffName(s(h, "emp_id")), s(h, "description"), h.getAsJsonArray("files").size()));
        return html("Homework Submitted " + date, List.of("Class", "Subject", "Teacher", "Homework", "Attachments"), rows);
    }

    // ---- fees

    private List<JsonObject> receiptsIn(Req r) {
        String from = iso(r.need("start_date")), to = iso(r.need("end_date"));
        return rows("fee_receipts", "school_id", s(r.school, "school_id")).stream()
                .filter(rc -> s(rc, "payment_date").compareTo(from) >= 0 && s(rc, "payment_date").compareTo(to) <= 0)
                .sorted(Comparator.comparing(rc -> s(rc, "payment_date"))).toList();
    }

    private List<JsonObject> expensesIn(Req r) {
        String from = iso(r.need("start_date")), to = iso(r.need("end_date"));
        return rows("expenses", "school_id", s(r.school, "school_id")).stream()
                .filter(e -> s(e, "date").compareTo(from) >= 0 && s(e, "date").compareTo(to) <= 0)
                .sorted(Comparator.comparing(e -> s(e, "date"))).toList();
    }

    private JsonObject student(JsonObject receipt) { return one("students", "id", s(receipt, "student_id")); }

    private String name(JsonObject receipt) { return s(student(receipt), "student_name"); }

    private String payMode(String id) { return s(one("paymodes", "paymode_id", id), "paymode"); }

    private String collection(Req r) {
        return html("Fees Collection", List.of("Receipt No", "Date", "Adm No", "Student", "Class", "Pay Mode", "Amount"), total(receiptsIn(r).stream().filter(Api::counts)
                .map(rc -> List.<Object>of(s(rc, "receipt_no"), s(rc, "payment_date"), s(student(rc), "admission_no"), name(rc),
                        className(cls(s(student(rc), "class_id"))), payMode(s(rc, "pay_mode_id")), paid(rc))).toList()));
    }

    private String dayBook(Req r) {
        List<List<Object>> rows = new ArrayList<>();
        if (r.p("fee_collection").equals("1"))
            receiptsIn(r).stream().filter(Api::counts).forEach(rc -> rows.add(List.of(s(rc, "payment_date"), "Fee receipt " + s(rc, "receipt_no") + " - " + name(rc), paid(rc), 0)));
        if (r.p("expense").equals("1"))
            expensesIn(r).forEach(e -> rows.add(List.of(s(e, "date"), s(e, "head") + " - " + s(e, "remark"), 0, n(e, "amount"))));
        rows.sort(Comparator.comparing(row -> (String) row.get(0)));
        List<List<Object>> all = total(rows);
        if (!rows.isEmpty()) all.add(List.of("Net", "", "", (Double) all.get(all.size() - 1).get(2) - (Double) all.get(all.size() - 1).get(3)));
        return html("Day Book", List.of("Date", "Particulars", "Income", "Expense"), all);
    }

    private String paidSummary(Req r) {
        String mode = r.p("pay_mode"), status = r.p("pay_status"), instrument = r.p("instrument_no");
        Predicate<JsonObject> keep = rc -> (mode.isEmpty() || match(rc, "pay_mode_id", mode)) && (status.isEmpty() || status.equals("None") || match(rc, "status", status))
                && s(rc, "instrument_no").contains(instrument);
        return html("Student Paid Summary", List.of("Receipt No", "Date", "Student", "Pay Mode", "Instrument No", "Status", "Amount"), total(receiptsIn(r).stream().filter(keep)
                .map(rc -> List.<Object>of(s(rc, "receipt_no"), s(rc, "payment_date"), name(rc), payMode(s(rc, "pay_mode_id")), s(rc, "instrument_no"),
                        s(rc, "status"), paid(rc))).toList()));
    }

    private String balance(Req r) {
        List<JsonObject> receipts = receiptsIn(r), expenses = expensesIn(r);
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject m : list(t("paymodes"))) {
            double in = receipts.stream().filter(rc -> counts(rc) && match(rc, "pay_mode_id", s(m, "paymode_id"))).mapToDouble(Api::paid).sum();
            double out = sum(expenses.stream().filter(e -> match(e, "pay_mode_id", s(m, "paymode_id"))).toList(), "amount");
            rows.add(List.of(s(m, "paymode"), in, out, in - out));
        }
        return html("A/C Balance", List.of("Account", "Received", "Spent", "Balance"), total(rows));
    }

    /** [due, paid, balance] of a student up to pay_up_to_month (a date), of one fee head or all. */
    private double[] owed(Req r, JsonObject st, String headId) {
        int upTo = monthIndex(r, LocalDate.parse(iso(r.need("pay_up_to_month"))).getMonthValue());
        double due = sum(dues(r, st, upTo, headId), "amount"), paid = covered(r, st, upTo, headId);
        return new double[]{due, paid, due - paid};
    }

    private String defaulters(Req r) {
        JsonObject c = must("classes", "Class", "id", r.need("class_id"));
        String head = r.p("fee_head_id");
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject st : students(r, s(c, "id"))) {
            double[] o = owed(r, st, head);
            JsonObject p = parentOf(st);
            if (o[2] > 0) rows.add(List.of(s(st, "admission_no"), s(st, "student_name"), s(p, "father_name"), s(p, "sms_mobile_no"), o[0], o[1], o[2]));
        }
        return html("Fee Defaulters " + className(c) + (head.isEmpty() ? "" : " - " + s(one("fee_heads", "fee_head_id", head), "fee_head")),
                List.of("Adm No", "Student", "Father", "Mobile", "Due", "Paid", "Balance"), total(rows));
    }

    /** Parents Wise / Sibling Wise (parents of two or more) group by guardian; Account Ledger Wise lists each student. */
    private String guardianDefaulters(Req r) {
        String type = r.p("list_type");
        List<List<Object>> rows = new ArrayList<>();
        if (type.equals("Account Ledger Wise")) {
            for (JsonObject st : students(r, null)) {
                double[] o = owed(r, st, "");
                if (o[2] > 0) rows.add(List.of(s(st, "admission_no"), s(st, "student_name"), className(cls(s(st, "class_id"))), o[0], o[1], o[2]));
            }
            return html("Guardian-wise Fee Defaulters (Account Ledger Wise)", List.of("Adm No", "Student", "Class", "Due", "Paid", "Balance"), total(rows));
        }
        Map<String, List<JsonObject>> byParent = students(r, null).stream().collect(Collectors.groupingBy(st -> s(st, "parent_id")));
        for (List<JsonObject> kids : byParent.values()) {
            double[] sum = new double[3];
            kids.forEach(st -> { double[] o = owed(r, st, ""); for (int i = 0; i < 3; i++) sum[i] += o[i]; });
            JsonObject p = parentOf(kids.get(0));
            if (sum[2] > 0 && (!type.equals("Sibling Wise") || kids.size() > 1))
                rows.add(List.of(s(p, "father_name"), s(p, "sms_mobile_no"), kids.stream().map(st -> s(st, "student_name")).collect(Collectors.joining(", ")), sum[0], sum[1], sum[2]));
        }
        rows.sort(Comparator.comparing(row -> (String) row.get(0)));
        return html("Guardian-wise Fee Defaulters (" + (type.isEmpty() ? "Parents Wise" : type) + ")", List.of("Guardian", "Mobile", "Students", "Due", "Paid", "Balance"), total(rows));
    }

    // ---- helpers

    private static long count(List<String> marks, String mark) { return marks.stream().filter(mark::equals).count(); }

    /** The rows plus a "Total" row summing the numeric columns (a new, mutable list). */
    private static List<List<Object>> total(List<List<Object>> rows) {
        List<List<Object>> all = new ArrayList<>(rows);
        if (rows.isEmpty()) return all;
        List<Object> t = new ArrayList<>();
        for (int i = 0; i < rows.get(0).size(); i++) {
            int col = i;
            boolean numeric = i > 0 && rows.stream().allMatch(row -> row.get(col) instanceof Number);
            t.add(i == 0 ? "Total" : numeric ? rows.stream().mapToDouble(row -> ((Number) row.get(col)).doubleValue()).sum() : "");
        }
        all.add(t);
        return all;
    }
}
