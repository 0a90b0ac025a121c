// Stand-in for the school's server, the Java app's blog, diary and "say" requests:
// hot blog posts and topics, friends' and a user's activity, a blog owner's profile and picture, a user's blog
// posts and diary entries (listed, opened with their comments, deleted), comments and answers, forwards
// (转载), and says (which become the user's signature). Requests are keyed by fname on JavaApi's dispatcher;
// data in the tables java_<name> seeded from stubs/java-blog-data.json (or -Dschool.blogdata).
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import schoolserver.SchoolServer.Fail;
import schoolserver.SchoolServer.Part;
import schoolserver.SchoolServer.Req;

import static java.nio.charset.StandardCharsets.UTF_8;

final class JavaBlogApi extends Api {
    private static final int PAGE = 10;

    JavaBlogApi(SchoolServer s) throws java.io.IOException {
        super(s);
        String file = System.getProperty("school.blogdata", "stubs/java-blog-data.json");
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of(file), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) t("java_" + e.getKey()).addAll(e.getValue().getAsJsonArray());

        JavaApi.on(s, "hotblogs", this::hotBlogs);
        JavaApi.on(s, "hottopics", r -> rows("java_hot_topics").stream()
                .sorted(Comparator.comparingLong((JsonObject o) -> -num(s(o, "views"))))
                .map(this::topic).toList());
        JavaApi.on(s, "friendactives", this::friendActives);
        JavaApi.on(s, "useractives", r -> actives(Set.of(user(r.need("fuid")).get("uid").getAsString())));
        JavaApi.on(s, "bloghosts", r -> blogHosts());
        JavaApi.on(s, "grzl", r -> profile(user(r.need("fuid"))));
        JavaApi.on(s, "upimage", this::upload);
        JavaApi.on(s, "saveuimg", r -> { me(r).addProperty("uimg", r.need("url")); return r.need("url"); });
        JavaApi.on(s, "daliylist", this::daliyList);
        JavaApi.on(s, "deldaliy", this::delete);
        JavaApi.on(s, "daliyinfo", this::daliyInfo);
        JavaApi.on(s, "addcomment", this::comment);
        JavaApi.on(s, "daliyforward", this::forward);
        JavaApi.on(s, "topicinfo", this::topicInfo);
        JavaApi.on(s, "publishsay", this::say);
    }

    private JsonObject user(String uid) {
        JsonObject u = one("java_users", "uid", uid);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /** The logged-in user (uid of the request). */
    private JsonObject me(Req r) {
        JsonObject u = one("java_users", "uid", r.p("uid"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("pwd");
        return p;
    }

    private JsonObject entry(String id) {
        JsonObject e = one("java_daliy", "ID", id);
        if (e == null) throw new Fail("日志不存在");
        return e;
    }

    private int comments(JsonObject e) { return rows("java_daliy_comments", "bid", s(e, "ID")).size(); }

    /** An entry as the lists read it (DaliyEntity, HotBowenEntity): with its author and comment count. */
    private JsonObject row(JsonObject e) {
        JsonObject author = one("java_users", "uid", s(e, "uid"));
        return obj("ID", s(e, "ID"), "uid", s(e, "uid"), "rname", s(author, "rname"), "uimg", s(author, "uimg"),
                "title", s(e, "title"), "content", s(e, "content"), "addtime", s(e, "addtime"),
                "views", s(e, "views"), "comments", String.valueOf(comments(e)));
    }

    private static <T> List<T> page(List<T> l, String page) {
        int p = (int) Math.max(1, num(page));
        return l.stream().skip((long) (p - 1) * PAGE).limit(PAGE).toList();
    }

    private static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> s(o, "addtime"))
            .thenComparingLong(o -> num(s(o, "ID"))).reversed();

    /** The most read blog posts. */
    private Object hotBlogs(Req r) {
        return page(rows("java_daliy", "type", "1").stream()
                .sorted(Comparator.comparingLong((JsonObject o) -> -num(s(o, "views"))))
                .map(this::row).toList(), r.p("page"));
    }

    private JsonObject topic(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("comments", String.valueOf(rows("java_topic_comments", "tid", s(t, "ID")).size()));
        return o;
    }

    /** What the users did, newest first, with who did it. */
    private List<JsonObject> actives(Set<String> uids) {
        return list(t("java_actives")).stream().filter(a -> uids.contains(s(a, "uid"))).sorted(NEWEST).map(a -> {
            JsonObject o = a.deepCopy();
            JsonObject u = one("java_users", "uid", s(a, "uid"));
            o.addProperty("rname", s(u, "rname"));
            o.addProperty("uimg", s(u, "uimg"));
            return o;
        }).toList();
    }

    private Object friendActives(Req r) {
        String uid = s(me(r), "uid");
        return actives(rows("java_friends", "uid", uid).stream().map(f -> s(f, "fuid")).collect(Collectors.toSet()));
    }

    private void act(String uid, String type, String title, String content, String refid) {
        insert("java_actives", "ID", obj("uid", uid, "type", type, "title", title, "content", content, "refid", refid,
                "addtime", now()));
    }

    /** An uploaded image (multipart field "file"), stored and served; the message is its path. */
    private Object upload(Req r) {
        me(r);
        Part p = r.parts.isEmpty() ? null : r.parts.get(0);
        if (p == null || p.bytes().length == 0) throw new Fail("文件为空");
        String path = "/app/blog/" + (s.files.size() + 1) + "_" + p.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        s.files.put(path, p.bytes());
        return path;
    }

    /** A user's (fuid, else the logged-in user's) blog posts (type 1) or diary entries (type 0), newest first. */
    private Object daliyList(Req r) {
        String uid = r.p("fuid").isEmpty() ? s(me(r), "uid") : s(user(r.p("fuid")), "uid");
        return page(rows("java_daliy", "uid", uid, "type", r.need("type")).stream().sorted(NEWEST).map(this::row).toList(),
                r.p("page"));
    }

    private Object delete(Req r) {
        JsonObject e = entry(r.need("id"));
        if (!s(e, "uid").equals(s(me(r), "uid"))) throw new Fail("只能删除自己的日志");
        String id = s(e, "ID");
        t("java_daliy").remove(e);
        rows("java_daliy_comments", "bid", id).forEach(c -> t("java_daliy_comments").remove(c));
        list(t("java_actives")).stream().filter(a -> s(a, "refid").equals(id) && !s(a, "type").equals("say"))
                .forEach(a -> t("java_actives").remove(a));
        return "删除成功";
    }

    /** An entry with its comments (DaliyInfoEntity); each opening counts as a read. */
    private Object daliyInfo(Req r) {
        JsonObject e = entry(r.need("id"));
        e.addProperty("views", String.valueOf(num(s(e, "views")) + 1));
        JsonObject bean = row(e);
        bean.addProperty("zfs", String.valueOf(rows("java_daliy", "fromid", s(e, "ID")).size()));
        return obj("bean", bean, "beans", rows("java_daliy_comments", "bid", s(e, "ID")));
    }

    private Object topicInfo(Req r) {
        JsonObject t = one("java_hot_topics", "ID", r.need("id"));
        if (t == null) throw new Fail("话题不存在");
        t.addProperty("views", String.valueOf(num(s(t, "views")) + 1));
        return obj("bean", topic(t), "beans", rows("java_topic_comments", "tid", s(t, "ID")));
    }

    /** A comment on an entry, or on a topic (type 8); answering a comment (replyid, or touid/toname). */
    private Object comment(Req r) {
        JsonObject u = me(r);
        String content = r.p("content");
        if (content.isEmpty()) throw new Fail("评论内容不能为空");
        boolean topic = r.p("type").equals("8");
        String table = topic ? "java_topic_comments" : "java_daliy_comments";
        String id = r.need("id");
        if (topic ? one("java_hot_topics", "ID", id) == null : one("java_daliy", "ID", id) == null)
            throw new Fail(topic ? "话题不存在" : "日志不存在");
        String touid = r.p("touid"), toname = r.p("toname");
        if (!r.p("replyid").isEmpty()) {
            JsonObject to = one(table, "ID", r.p("replyid"));
            if (to == null) throw new Fail("评论不存在");
            touid = s(to, "uid");
            toname = s(to, "rname");
        }
        return insert(table, "ID", obj(topic ? "tid" : "bid", id, "uid", s(u, "uid"), "rname", s(u, "rname"),
                "uimg", s(u, "uimg"), "content", content, "touid", touid, "toname", toname, "addtime", now()));
    }

    /** Forwards an entry into the user's blog (type 1) or diary (type 0): once, and not one's own. */
    private Object forward(Req r) {
        JsonObject u = me(r), e = entry(r.need("id"));
        String uid = s(u, "uid");
        if (s(e, "uid").equals(uid)) throw new Fail("自己的日志不能转载");
        if (one("java_daliy", "uid", uid, "fromid", s(e, "ID")) != null) throw new Fail("已经转载过了");
        String type = r.p("type").equals("1") ? "1" : "0";
        JsonObject copy = insert("java_daliy", "ID", obj("uid", uid, "type", type, "title", s(e, "title"),
                "content", s(e, "content"), "addtime", now(), "views", "0", "fromid", s(e, "ID")));
        act(uid, "forward", s(e, "title"), "", s(copy, "ID"));
        return "转载成功";
    }

    /** A say: stored, shown in the user's activity, and made the user's signature. */
    private Object say(Req r) {
        JsonObject u = user(r.need("uid"));
        String content = r.p("content");
        if (content.isEmpty()) throw new Fail("说说不能为空");
        insert("java_says", "ID", obj("uid", s(u, "uid"), "content", content, "addtime", now()));
        u.addProperty("signature", content);
        act(s(u, "uid"), "say", "", content, "");
        return "发布成功";
    }

    /** The users who write blog posts, most read (all their posts' reads) first, as BlogHostEntity. */
    private Object blogHosts() {
        Map<String, Long> reads = rows("java_daliy", "type", "1").stream()
                .collect(Collectors.groupingBy(e -> s(e, "uid"), Collectors.summingLong(e -> num(s(e, "views")))));
        return reads.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> one("java_users", "uid", e.getKey())).filter(u -> u != null)
                .map(u -> obj("uid", s(u, "uid"), "rname", s(u, "rname"), "txpic", s(u, "uimg"))).toList();
    }
}
