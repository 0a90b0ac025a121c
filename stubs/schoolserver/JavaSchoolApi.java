// Stand-in for the school's server, the Java app's school, class and family sites:
// applications to open a school or class (with the codes JavaApi's sendcode issues, types 3 and 4), finding a
// school or class and asking to join it, the school search, the sites' news, notices, activities, classes and
// families (a family's site: members, notices, motto and background saved),
// albums and their photos with comments, uploaded photos (stored and served). Requests are keyed by fname on
// JavaApi's dispatcher; data in the tables java_<name> seeded from stubs/java-schoolsite-data.json
// (or -Dschool.schoolsitedata).
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Part;
import schoolserver.SchoolServer.Req;

import static java.nio.charset.StandardCharsets.UTF_8;

final class JavaSchoolApi extends Api {

    JavaSchoolApi(SchoolServer s) throws java.io.IOException {
        super(s);
        String file = System.getProperty("school.schoolsitedata", "stubs/java-schoolsite-data.json");
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of(file), UTF_8)).getAsJsonObject();
        // the other Java handlers seed some of the same tables (classes): rows already there are kept
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray())
                for (JsonObject row : list(e.getValue().getAsJsonArray()))
                    if (!e.getKey().equals("classes") || one("java_classes", "classcode", s(row, "classcode")) == null)
                        t("java_" + e.getKey()).add(row);

        JavaApi.on(s, "applysorc", this::apply);
        JavaApi.on(s, "searchschool", this::searchSchools);
        JavaApi.on(s, "classlist", r -> classes(school(r.need("schoolcode"))));
        JavaApi.on(s, "searchclass", r -> { String kw = r.need("kw"); return list(t("java_classes")).stream()
                .filter(c -> s(c, "classcode").contains(kw) || s(c, "classname").contains(kw)).map(this::classInfo).toList(); });
        JavaApi.on(s, "joinclass", r -> join(r, "class", klass(r.need("classcode"))));
        JavaApi.on(s, "joinschool", r -> join(r, "school", school(r.need("schoolcode"))));
        JavaApi.on(s, "applyjoinclass", r -> { Object m = join(r, "class", klass(r.need("classcode")), r.need("msg"));
            t("java_joins").get(t("java_joins").size() - 1).getAsJsonObject().addProperty("role", r.need("role")); return m; });
        JavaApi.on(s, "schoolsearch", this::schoolSearch);
        JavaApi.on(s, "stageschools", r -> schools(r.p("kw"), r.p("province"), r.p("city"), r.p("district"), r.p("stage")));
        JavaApi.on(s, "schoolinfor", r -> infor("school", school(r.need("code")), "schoolcode", r));
        JavaApi.on(s, "classinfor", r -> infor("class", klass(r.need("code")), "classcode", r));
        JavaApi.on(s, "schoolweb", r -> site("school", school(r.need("code")), "schoolcode"));
        JavaApi.on(s, "classweb", r -> site("class", klass(r.need("code")), "classcode"));
        JavaApi.on(s, "albumphotos", r -> photos(r.need("id")));
        JavaApi.on(s, "albumlist", r -> photos(r.need("type")).stream().map(this::blogPhoto).toList());
        JavaApi.on(s, "photoinfo", r -> photoInfo(r.need("pid")));
        JavaApi.on(s, "photocomments", r -> { JsonObject o = blogPhoto(photo(r.need("pid"))); o.add("comment", arr(comments(r.p("pid")))); return o; });
        JavaApi.on(s, "addphotocomment", this::addComment);
        JavaApi.on(s, "createalbum", this::createAlbum);
        JavaApi.on(s, "blogalbums", r -> albums(r.p("tp").equals("2") ? "personal" : "family", user(r.p("fuid").isEmpty() ? r : null, r.p("fuid")))
                .stream().map(this::blogAlbum).toList());
        JavaApi.on(s, "classalbums", r -> albums("class", s(klass(r.need("code")), "classcode")));
        JavaApi.on(s, "schoolalbums", r -> albums("school", schoolOf(r.need("code"))).stream().map(a -> obj("ID", s(a, "ID"),
                "schooltitle", s(a, "classtitle"), "schoolcontent", s(a, "classcontent"), "schoolpic", s(a, "classpic"),
                "schoolcode", s(a, "code"), "schoolorder", s(a, "classorder"), "addtime", s(a, "addtime"),
                "picCount", String.valueOf(rows("java_photos", "albumid", s(a, "ID")).size()))).toList());
        JavaApi.on(s, "uploadphoto", this::uploadPhoto);
        JavaApi.on(s, "familylist", r -> rows("java_families", "classcode", r.need("classcode")));
        JavaApi.on(s, "familyinfo", r -> { JsonObject f = family("uid", r.need("fuid"));
            return obj("familyInfo", f, "members", rows("java_family_members", "fid", s(f, "ID"))); });
        JavaApi.on(s, "familyxy", r -> { family("ID", r.need("fid")).addProperty("xy", r.p("xy")); return "宣言已保存"; });
        JavaApi.on(s, "familybg", r -> { family("ID", r.need("fid")).addProperty("bgpic", r.need("url")); return "背景已保存"; });
        JavaApi.on(s, "familynotices", r -> rows("java_family_notices", "fid", s(family("ID", r.need("fid")), "ID"),
                "type", r.need("type")).stream().sorted(newest("addtime", "ID")).toList());
    }

    private JsonObject user(Req r) {
        JsonObject u = one("java_users", "uid", r.p("uid"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private JsonObject school(String code) {
        JsonObject o = one("java_schools", "schoolcode", code);
        if (o == null) throw new Fail("学校不存在");
        return o;
    }

    private JsonObject family(String key, String value) {
        JsonObject o = one("java_families", key, value);
        if (o == null) throw new Fail("家庭不存在");
        return o;
    }

    private JsonObject klass(String code) {
        JsonObject o = one("java_classes", "classcode", code);
        if (o == null) throw new Fail("班级不存在");
        return o;
    }

    /** A class as ClassInfoEntity reads it: with its school's name and district. */
    private JsonObject classInfo(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject sc = one("java_schools", "schoolcode", s(c, "schoolcode"));
        o.addProperty("schoolname", s(sc, "schoolname"));
        o.addProperty("dq", s(sc, "province") + " " + s(sc, "city") + " " + s(sc, "area"));
        return o;
    }

    private List<JsonObject> classes(JsonObject school) {
        return rows("java_classes", "schoolcode", s(school, "schoolcode")).stream().map(this::classInfo).toList();
    }

    /** The unused code of type 3 or 4 last sent to phone, when it is the code given; it is used up. */
    private void useCode(String phone, String code) {
        JsonObject c = list(t("java_smscodes")).stream().filter(o -> s(o, "phone").equals(phone) && s(o, "used").equals("0")
                && (s(o, "type").equals("3") || s(o, "type").equals("4"))).reduce((a, b) -> b).orElse(null);
        if (c == null || !s(c, "code").equals(code)) throw new Fail("验证码错误");
        c.addProperty("used", "1");
    }

    /** applysorc: type 0 a new school (logged out or in), 1 a new class of an existing school; kept for review. */
    private Object apply(Req r) {
        boolean isClass = r.p("type").equals("1");
        String phone = r.p("sjh").isEmpty() ? s(user(r), "mobile") : r.p("sjh");
        JsonObject row;
        if (isClass) {
            JsonObject sc = school(r.need("schoolcode"));
            String name = r.need("cname");
            if (one("java_classes", "schoolcode", s(sc, "schoolcode"), "classname", name) != null) throw new Fail("该班级已存在");
            useCode(phone, r.need("chkm"));
            row = obj("type", "1", "schoolcode", s(sc, "schoolcode"), "sname", s(sc, "schoolname"), "cname", name,
                    "bzr", r.need("bzr"), "duty", r.need("duty"), "sm", r.need("sm"), "sjh", phone, "uid", r.p("uid"));
        } else {
            String name = r.need("sname");
            if (one("java_schools", "schoolname", name) != null) throw new Fail("该学校已存在");
            useCode(phone, r.need("chkm"));
            row = obj("type", "0", "xd", r.p("xd"), "p", r.p("p"), "c", r.p("c"), "a", r.p("a"), "address", r.p("address"),
                    "sname", name, "pname", r.need("pname"), "pphone", r.need("pphone"), "sqname", r.p("sqname"),
                    "duty", r.need("duty"), "sm", r.need("sm"), "sjh", phone, "uid", r.p("uid"));
        }
        row.addProperty("status", "0");
        row.addProperty("time", now());
        insert("java_applications", "id", row);
        return "申请已提交";
    }

    /** Schools whose name holds the key word, in the area given (each part optional), as JoinSchoolClassEntity. */
    private Object searchSchools(Req r) {
        return schools(r.p("kw"), r.p("p"), r.p("c"), r.p("a"), "").stream().map(o -> obj("ID", s(o, "ID"),
                "province", s(o, "province"), "city", s(o, "city"), "area", s(o, "area"), "schoolname", s(o, "schoolname"),
                "schoolcode", s(o, "schoolcode"), "stage", s(o, "stage"), "schoollogo", s(o, "schoollogo"))).toList();
    }

    private List<JsonObject> schools(String key, String province, String city, String area, String stage) {
        return list(t("java_schools")).stream().filter(o -> s(o, "schoolname").contains(key)
                && (province.isEmpty() || s(o, "province").equals(province)) && (city.isEmpty() || s(o, "city").equals(city))
                && (area.isEmpty() || s(o, "area").equals(area)) && (stage.isEmpty() || s(o, "stage").equals(stage)))
                .collect(Collectors.toList());
    }

    /** SchoolSearchActivity: by stage (-1 any), key word and area; rows as SchoolInfoEntity. */
    private Object schoolSearch(Req r) {
        String stage = r.p("stage").equals("-1") ? "" : r.p("stage");
        return schools(r.p("key"), r.need("province"), r.p("city"), r.p("district"), stage);
    }

    /** An application to join a class or school, kept for its head teacher or school to review. */
    private Object join(Req r, String kind, JsonObject target) {
        return join(r, kind, target, r.need("remark"));
    }

    private Object join(Req r, String kind, JsonObject target, String remark) {
        JsonObject u = user(r);
        String code = s(target, kind + "code");
        if (s(u, kind + "code").equals(code)) throw new Fail(kind.equals("class") ? "您当前已在该班级" : "您当前已在该学校");
        if (one("java_joins", "uid", s(u, "uid"), "kind", kind, "code", code, "status", "0") != null)
            throw new Fail("已提交过申请，请等待审核");
        insert("java_joins", "id", obj("uid", s(u, "uid"), "rname", s(u, "rname"), "kind", kind, "code", code,
                "remark", remark, "status", "0", "time", now()));
        return "申请已提交，请等待审核";
    }

    /** A school's or class's notices (type 1), news (type 2) or activities (type 3), newest first, ten a page (page from 1). */
    private List<JsonObject> infor(String kind, JsonObject owner, String codeKey, Req r) {
        int page = (int) Math.max(1, num(r.p("page")));
        return rows("java_infor", "kind", kind, "code", s(owner, codeKey), "type", r.need("type")).stream()
                .sorted(newest("addtime", "ID")).skip((page - 1) * 10L).limit(10).toList();
    }

    /** A site's front page (SchoolEntity / ClassEntity): the school or class, its latest notices (ggs) and news (xws). */
    private Object site(String kind, JsonObject owner, String codeKey) {
        java.util.function.Function<String, List<JsonObject>> latest = type -> rows("java_infor", "kind", kind, "code",
                s(owner, codeKey), "type", type).stream().sorted(newest("addtime", "ID")).limit(5)
                .map(o -> obj("ID", s(o, "ID"), "infortitle", s(o, "infortitle"), "addtime", s(o, "addtime"))).toList();
        return obj("bean", owner, "ggs", latest.apply("1"), "xws", latest.apply("2"));
    }

    /** An album's photos in their order (PhotoEntity / ClassScanEntity). */
    private List<JsonObject> photos(String albumId) {
        if (one("java_albums", "ID", albumId) == null) throw new Fail("相册不存在");
        return rows("java_photos", "albumid", albumId).stream()
                .sorted(java.util.Comparator.comparingLong(o -> num(s(o, "picorder")))).toList();
    }

    private JsonObject photo(String pid) {
        JsonObject o = one("java_photos", "picid", pid);
        if (o == null) throw new Fail("照片不存在");
        return o;
    }

    /** A photo as the blog album rows (AlbumlistEntity / AlbuminfoEntity) name it. */
    private JsonObject blogPhoto(JsonObject p) {
        JsonObject a = one("java_albums", "ID", s(p, "albumid"));
        return obj("ID", s(p, "ID"), "bpicid", s(p, "picid"), "bpicfile", s(p, "picfile"), "bpicorder", s(p, "picorder"),
                "bpicsm", s(p, "sm"), "bpictime", s(p, "pictime"), "bpictitle", s(a, "classtitle"), "btype", s(a, "kind"),
                "uid", s(p, "uid"));
    }

    private List<JsonObject> comments(String pid) {
        return rows("java_photo_comments", "pid", pid).stream().sorted(java.util.Comparator.comparing(o -> s(o, "addtime"))).toList();
    }

    /** PhotoInfoEntity: the photo (bean) and its comments (beans). */
    private Object photoInfo(String pid) {
        return obj("bean", photo(pid), "beans", comments(pid));
    }

    /** A comment on a photo by the logged-in user; answers the photo's comments. */
    private Object addComment(Req r) {
        JsonObject u = user(r);
        String pid = s(photo(r.need("pid")), "picid");
        insert("java_photo_comments", "ID", obj("pid", pid, "type", r.p("type"), "uid", s(u, "uid"), "rname", s(u, "rname"),
                "uimg", s(u, "uimg"), "content", r.need("content"), "remark", r.p("remark"), "addtime", now(),
                "touid", "", "toname", r.p("remark")));
        return comments(pid);
    }

    /** A blog album of the user (BlogAlbumEntity as it answers): type "2" own blog, "1" family (AlbumActivity, ChooseAlbumActivity); names are unique per owner. */
    private Object createAlbum(Req r) {
        JsonObject u = user(r);
        String kind = r.p("type").equals("2") ? "personal" : "family";
        String code = s(u, "uid");
        String name = r.need("name");
        if (one("java_albums", "kind", kind, "code", code, "classtitle", name) != null) throw new Fail("相册已存在");
        JsonObject a = insert("java_albums", "ID", obj("kind", kind, "code", code, "classtitle", name,
                "classcontent", r.need("description"), "classpic", "", "classorder", "1", "uid", s(u, "uid"), "addtime", today()));
        return obj("ID", s(a, "ID"), "btitle", name, "bcontent", s(a, "classcontent"), "type", r.p("type"), "uid", s(u, "uid"),
                "addtime", s(a, "addtime"), "bpic", "", "border", "1");
    }

    /** A photo (multipart field "file") into album aid: the file is stored and served, the photo listed last in the album. */
    private Object uploadPhoto(Req r) {
        JsonObject u = user(r);
        JsonObject album = one("java_albums", "ID", r.need("aid"));
        if (album == null) throw new Fail("相册不存在");
        Part p = r.parts.isEmpty() ? null : r.parts.get(0);
        if (p == null || p.bytes().length == 0) throw new Fail("文件为空");
        long n = rows("java_photos", "albumid", s(album, "ID")).size() + 1;
        String path = "/app/album/" + s(album, "ID") + "_" + (t("java_photos").size() + 1) + "_"
                + p.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        s.files.put(path, p.bytes());
        JsonObject photo = insert("java_photos", "ID", obj("albumid", s(album, "ID"), "picfile", path, "pictime", now(),
                "picorder", String.valueOf(n), "sm", r.need("des"), "uid", s(u, "uid")));
        photo.addProperty("picid", s(photo, "ID"));
        if (s(album, "classpic").isEmpty()) album.addProperty("classpic", path);
        return photo;
    }

    /** The user uid names, or the logged-in one (r). */
    private String user(Req r, String uid) {
        return r != null ? s(user(r), "uid") : s(one("java_users", "uid", uid), "uid");
    }

    /** A school's code, given it or the code of one of its classes. */
    private String schoolOf(String code) {
        JsonObject c = one("java_classes", "classcode", code);
        return c != null ? s(c, "schoolcode") : s(school(code), "schoolcode");
    }

    /** The albums of a kind (class, school, personal, family) that the code owns, in their order. */
    private List<JsonObject> albums(String kind, String code) {
        return rows("java_albums", "kind", kind, "code", code).stream()
                .sorted(java.util.Comparator.comparingLong(o -> num(s(o, "classorder")))).map(a -> {
                    JsonObject o = a.deepCopy();
                    o.addProperty("classid", s(a, "code"));
                    return o;
                }).toList();
    }

    private JsonObject blogAlbum(JsonObject a) {
        return obj("ID", s(a, "ID"), "btitle", s(a, "classtitle"), "bcontent", s(a, "classcontent"), "bpic", s(a, "classpic"),
                "type", s(a, "kind").equals("personal") ? "2" : "1", "uid", s(a, "uid"), "addtime", s(a, "addtime"),
                "border", s(a, "classorder"));
    }
}
