// Stand-in for the school's server as the older Java app reaches it: one dispatcher, <server>/app/api.php,
// form POSTs keyed by fname (plus uid once logged in), each answered {"issuccess": 1|0, "message": data,
// "prompt": text} (api/entity/ResultData). Its data are the tables java_<name> seeded from
// stubs/java-school-data.json (or -Dschool.javadata): users with roles, the SMS codes it issues and checks,
// feedback it stores, app shortcuts.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Req;

import static java.nio.charset.StandardCharsets.UTF_8;

final class JavaApi extends Api {
    interface Action { Object answer(Req r); }

    private final Map<String, Action> actions = new HashMap<>();
    private final Random random = new Random();
    /** The fname actions that the Java protocol's other handler classes (JavaTebookApi ...) add, per server. */
    private static final Map<SchoolServer, Map<String, Action>> more = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** Another handler class answers fname on server s. */
    static void on(SchoolServer s, String fname, Action a) { more.computeIfAbsent(s, k -> new HashMap<>()).put(fname, a); }

    JavaApi(SchoolServer s) throws java.io.IOException {
        super(s);
        String file = System.getProperty("school.javadata", "stubs/java-school-data.json");
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of(file), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) s.db.add("java_" + e.getKey(), e.getValue());
        s.route("/app/api.php", this::dispatch);

        actions.put("login", this::login);
        actions.put("checkaccount", this::checkAccount);
        actions.put("logout", this::logout);
        actions.put("sendcode", this::sendCode);
        actions.put("verifycode", r -> { checkCode(r.need("phone"), r.need("code"), "2").addProperty("verified", "1"); return "验证通过"; });
        actions.put("resetpwd", this::resetPassword);
        actions.put("register", this::register);
        actions.put("changepwd", r -> { user(r.need("uid")).addProperty("pwd", r.need("pwd")); return "修改成功"; });
        actions.put("feedback", this::feedback);
        actions.put("userinfo", r -> profile(user(r.need("uid"))));
        actions.put("shortcut", r -> list(t("java_shortcuts")));
        actions.put("changerole", this::changeRole);
        actions.put("version", r -> { java.util.List<JsonObject> v = list(t("java_versions")); if (v.isEmpty()) throw new Fail("暂无版本信息"); return v.get(v.size() - 1); });
    }

    private JsonElement dispatch(Req r) {
        Action a = actions.get(r.p("fname"));
        if (a == null) a = more.getOrDefault(s, Map.of()).get(r.p("fname"));
        try {
            if (a == null) throw new Fail("未知的请求 " + r.p("fname"));
            return obj("issuccess", 1, "message", a.answer(r), "prompt", "");
        } catch (Fail f) {
            return obj("issuccess", 0, "message", null, "prompt", f.getMessage());
        }
    }

    private JsonObject user(String uid) {
        JsonObject u = one("java_users", "uid", uid);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /** The user as UserInfoEntity reads it: every field but the password. */
    private static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("pwd");
        return p;
    }

    /** By account name, mobile or uid. */
    private JsonObject byAccount(String account) {
        for (String key : new String[]{"account", "mobile", "uid"}) {
            JsonObject u = one("java_users", key, account);
            if (u != null) return u;
        }
        return null;
    }

    private Object login(Req r) {
        JsonObject u = byAccount(r.need("userid"));
        if (u == null || !s(u, "pwd").equals(r.p("pwd"))) throw new Fail("账号或密码错误");
        u.addProperty("devicetoken", r.p("devicetoken"));
        return profile(u);
    }

    /** A user just registered with this phone and name logs in (RegisterActivity's checkAccount). */
    private Object checkAccount(Req r) {
        JsonObject u = one("java_users", "mobile", r.need("phone"));
        if (u == null || !s(u, "rname").equals(r.p("name"))) throw new Fail("账号不存在");
        u.addProperty("devicetoken", r.p("devicetoken"));
        return profile(u);
    }

    /** Issues a 6-digit code for the phone; type 1 register (phone must be new), 2 reset (phone must exist). */
    private Object sendCode(Req r) {
        String phone = r.need("phone"), type = r.need("type");
        boolean known = one("java_users", "mobile", phone) != null;
        if (type.equals("1") && known) throw new Fail("该手机号已注册");
        if (type.equals("2") && !known) throw new Fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        rows("java_smscodes", "phone", phone, "type", type).forEach(o -> o.addProperty("used", "1"));
        t("java_smscodes").add(obj("phone", phone, "type", type, "code", code, "used", "0", "time", now()));
        return "验证码已发送";
    }

    /** The phone's unused code of this type, when it is the code given. */
    private JsonObject checkCode(String phone, String code, String type) {
        JsonObject c = one("java_smscodes", "phone", phone, "type", type, "used", "0");
        if (c == null || !s(c, "code").equals(code)) throw new Fail("验证码错误");
        return c;
    }

    private Object resetPassword(Req r) {
        String phone = r.need("phone");
        JsonObject c = one("java_smscodes", "phone", phone, "type", "2", "used", "0", "verified", "1");
        if (c == null) throw new Fail("请先验证手机号");
        c.addProperty("used", "1");
        JsonObject u = one("java_users", "mobile", phone);
        if (u == null) throw new Fail("该手机号未注册");
        u.addProperty("pwd", r.need("pwd"));
        return "密码已重置";
    }

    private Object register(Req r) {
        String phone = r.need("phone");
        if (one("java_users", "mobile", phone) != null) throw new Fail("该手机号已注册");
        checkCode(phone, r.need("code"), "1").addProperty("used", "1");
        // The form's identity (principal 1, teacher 2, parent 4) becomes the app's role (admin 8, teacher 4, parent 2).
        int role = Map.of(1, 8, 2, 4, 4, 2).get((int) num(r.need("identity")));
        JsonObject u = insert("java_users", "uid", obj("account", phone, "mobile", phone, "pwd", r.need("pwd"),
                "rname", r.need("name"), "nickname", r.p("name"), "roles", role, "r", role, "sex", r.p("sex"),
                "btime", r.p("birthday"), "province", r.p("province"), "city", r.p("city"),
                "schoolname", r.p("school"), "schoolcode", "", "classcode", "", "classname", "", "signature", "",
                "uimg", "", "status", "1", "regtime", now()));
        u.addProperty("ID", s(u, "uid"));
        return profile(u);
    }

    /** Logout: the device stops getting the user's push (its token is dropped when it is the one given). */
    private Object logout(Req r) {
        JsonObject u = user(r.need("uid"));
        if (s(u, "devicetoken").equals(r.p("devicetoken"))) u.addProperty("devicetoken", "");
        return "已退出";
    }

    /** Role switch: a teacher's current class (one the timetable has the teacher give lessons in), a parent's current child. */
    private Object changeRole(Req r) {
        JsonObject u = user(r.need("uid"));
        String classcode;
        if (!r.p("sonid").isEmpty()) {
            JsonObject son = one("java_sons", "parentsid", s(u, "uid"), "sonid", r.p("sonid"));
            if (son == null) throw new Fail("没有这个孩子");
            classcode = s(son, "classcode");
            u.addProperty("sonid", s(son, "sonid"));
        } else {
            classcode = r.need("classcode");
            if (one("java_timetable", "tuid", s(u, "uid"), "classcode", classcode) == null) throw new Fail("您不在该班级授课");
        }
        JsonObject k = one("java_classes", "classcode", classcode);
        u.addProperty("classcode", classcode);
        u.addProperty("classname", k == null ? classcode : s(k, "classname"));
        return profile(u);
    }

    private Object feedback(Req r) {
        insert("java_feedback", "id", obj("uid", r.p("uid"), "content", r.need("content"),
                "contact", r.need("contact"), "time", now()));
        return "感谢您的反馈";
    }
}
