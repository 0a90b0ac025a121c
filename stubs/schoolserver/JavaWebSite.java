// Stand-in for the school's web site as the older Java app's web views reach it (on the server's address, as
// every other request): /school/mbweb.html?id= a school's or class's notice, news item or activity (java_infor),
// /blog/blogmbweb.html?id= a blog post or diary entry (java_daliy), else a topic (java_hot_topics, seeded from 101
// so that they never meet an entry), and /about.html the app's about page (java_about, with the latest of
// java_versions): each an HTML page computed from the data. JavaTebookApi's notice page is built the same way;
// the images the data names (a school's logo, a user's picture) are served by SchoolServer.
package schoolserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import schoolserver.SchoolServer.Fail;

final class JavaWebSite extends Api {

    JavaWebSite(SchoolServer s) {
        super(s);
        s.route("/school/mbweb.html", r -> {
            JsonObject o = one("java_infor", "ID", r.need("id"));
            if (o == null) throw new Fail("信息不存在");
            return webPage(s(o, "infortitle"), s(o, "addtime"), s(o, "inforzy"));
        });
        s.route("/blog/blogmbweb.html", r -> {
            JsonObject e = one("java_daliy", "ID", r.need("id")), t = one("java_hot_topics", "ID", r.need("id"));
            if (e == null && t == null) throw new Fail("日志不存在");
            return e != null ? webPage(s(e, "title"), s(e, "addtime"), s(e, "content"))
                    : webPage(s(t, "hottitle"), s(t, "addtime"), s(t, "hotcontent"));
        });
        s.route("/about.html", r -> {
            JsonObject a = one("java_about");
            List<JsonObject> v = list(t("java_versions"));
            return webPage(s(a, "title"), v.isEmpty() ? "" : "版本 " + s(v.get(v.size() - 1), "version"), s(a, "text"));
        });
    }

    /** A page showing a title, its date and its text (a JSON string, which the server sends as HTML). */
    static JsonPrimitive webPage(String title, String date, String text) {
        return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                + "</h3><p>" + esc(date) + "</p><p>" + esc(text) + "</p></body></html>");
    }
}
