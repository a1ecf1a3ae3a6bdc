/*
 * Stand-in for the app's API server: every ApiStores endpoint (JDK HttpServer + Gson), state in memory seeded from
 * stubs/server/seed.json or -Dlewen.seed=PATH; answers {"status","message","data"}, status "0" = success. Also serves
 * /img/, /video/, /apk/, /web/ and HLS (/hls/<sectionId>.m3u8, /hls/<sectionId>/<0..2>.ts). Payment completes only
 * through GET /stub/paid?oid= (tests), which gives the order's courses to its user.
 */
package com.torlazo.lewen.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One instance owns one State, and handle is synchronized, so requests run one at a time and may
 * share the query and body fields; reset takes the same lock, so no request sees a half-built
 * state.
 */
public class ApiServer {
    static class Img { String imgUrl, link; }
    static class Teacher { String name, des, imgUrl; }
    static class Version { int versionCode; String versionName, downloadUrl, content; }
    /**
     * Gson fills the seed fields; reset turns checkInDaysAgo into ISO date strings in checkIns (0
     * is today, 1 is yesterday). checkIns is transient, so Gson neither reads nor writes it. owned
     * holds course ids, and base is added to the exercise count in count().
     */
    static class User {
        String id, password, nickname, phone = "", pro = "";
        int base;
        List<String> owned = new ArrayList<>();
        List<Integer> checkInDaysAgo = List.of();
        transient Set<String> checkIns = new HashSet<>();
    }
    static class Named { String id, name, typeId; }
    static class Bkd { String id, pro, title, content; }
    static class Cls { String id, name, pro, typeId, introduce; List<String> grades; List<Teacher> teachers; List<Course> courses; }
    /**
     * The transient back-links (cls, course, chapter, set) are skipped by Gson and set only by
     * reset. This keeps serialized replies from looping and lets a section climb to its course and
     * class. cls stays null for a course sold alone.
     */
    static class Course { String id, name; double price, discountPrice; List<Chapter> chapters; transient Cls cls; }
    static class Chapter { String id, name; List<Section> sections; transient Course course; }
    static class Section { String id, name; int duration; boolean free; transient Chapter chapter; }
    static class Live { String id, title, teacher, startTime, typeId; int appointCount; }
    static class Goods { String id, name, imgUrl; double price; int status; }
    static class GOrder { String id, userId; List<String> goodsIds; }
    /**
     * Indexed in ids under "qs" + categoryId + "/" + categorySubId, the same key that set() builds
     * from the request.
     */
    static class QSet { String categoryId, categorySubId, category, name, pro, types; int times; List<Q> questions; }
    static class Q { String id, title, answer, analysis; List<String> options; transient QSet set; }
    /**
     * total is the money() string of the chosen courses' discount prices; order/pay compares
     * against it as text, and only stub/paid sets paid.
     */
    static class Order { String oid, orderNo, total; User user; Cls cls; List<String> courseIds; boolean paid; }
    /**
     * answers maps question id to answer text; qb/submit keeps only non-empty answers to questions
     * of this record's set.
     */
    static class Rec { String id, userId, date; QSet set; int usedTime; Map<String, String> answers = new LinkedHashMap<>(); }
    static class Answer { String questionId, answer; }
    static class Address { String id, userId, name, phone, address; int isDefault; }
    /**
     * type "1" points at a class and "2" at a goods, as kind() maps them.
     */
    record Collect(String id, String userId, String commodityId, String type) { }

    /** Seed data plus what calls stored; replaced whole by reset(). */
    static class State {
        Version version;
        String logo;
        Map<String, Img> images;
        Map<String, String> pay;
        List<Img> banners;
        List<String> qualities;
        List<User> users;
        List<Named> types, pros;
        List<Bkd> bkd;
        List<Cls> classes;
        List<Course> courses; // bought on their own, outside any class
        List<Live> lives;
        List<Goods> goods;
        List<GOrder> goodsOrders;
        List<QSet> sets;
        /**
         * Every seeded object keyed as kind prefix plus id, e.g. course "3" as "co3"; get() reads
         * it back.
         */
        transient Map<String, Object> ids = new HashMap<>();
        /**
         * watch maps "userId/sectionId" to the last watch time saved; cart maps "userId/goodsId"
         * to a count; next holds the per-kind counters behind id().
         */
        transient Map<String, Integer> watch = new HashMap<>(), cart = new HashMap<>(), next = new HashMap<>();
        /**
         * User id to the section last saved by course/watch, which course/record reads.
         */
        transient Map<String, Section> lastWatched = new HashMap<>();
        /**
         * Keys are "liveId/userId", "orderId/goodsId" and "userId/questionId"; qCollects is linked
         * so qb/collects lists in the order the questions were collected.
         */
        transient Set<String> appoints = new HashSet<>(), refunds = new HashSet<>(), qCollects = new LinkedHashSet<>();
        transient List<Order> orders = new ArrayList<>();
        transient List<Rec> records = new ArrayList<>(); // newest first
        transient List<Collect> collects = new ArrayList<>();
        transient List<Address> addresses = new ArrayList<>();
    }

    /** Ends a call with err(message). */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Served unchanged for every /img/ path, whatever the file name.
     */
    private static final byte[] PNG = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mNoaDgAAANEAcFQvSRbAAAAAElFTkSuQmCC");
    private final int port;
    private final HttpServer server;
    private State s;
    /** The current request's query parameters and JSON body (one request at a time). */
    private Map<String, String> query;
    private JsonObject body;

    /**
     * port is set before reset() because reset calls url(), which needs it to rewrite seed paths;
     * reset also runs before start so the first request finds state.
     */
    private ApiServer(int port) throws IOException {
        this.port = port;
        reset();
        // Listens on loopback only; backlog 0 lets the system pick its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for "/", so every path reaches handle, which tries static files first and
        // then api.
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port with the seed state. */
    public static ApiServer start(int port) {
        // An IOException, e.g. from a port already in use, comes out unchecked so callers need no
        // throws clause.
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { server.stop(0); }

    /** Back to the seed state (its paths made URLs), forgetting everything stored. */
    public synchronized void reset() {
        try {
            s = GSON.fromJson(Files.readString(Path.of(System.getProperty("lewen.seed", "stubs/server/seed.json")))
                    .replace("\"/", "\"" + url("/")), State.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Users are indexed first; the check-in days are counted back from the current date at
        // reset, not at request time.
        for (User u : s.users) {
            s.ids.put("u" + u.id, u);
            u.checkInDaysAgo.forEach(d -> u.checkIns.add(LocalDate.now().minusDays(d).toString()));
        }
        // Class courses get their cls link here, before allCourses() walks them, so only courses
        // sold alone are left with a null cls.
        s.classes.forEach(c -> { s.ids.put("c" + c.id, c); c.courses.forEach(co -> co.cls = c); });
        // Indexes every course, chapter and section and links each child to its parent;
        // course/record, course/freePlay and HLS lookups depend on these links.
        for (Course co : allCourses()) {
            s.ids.put("co" + co.id, co);
            for (Chapter ch : co.chapters) {
                s.ids.put("ch" + ch.id, ch);
                ch.course = co;
                ch.sections.forEach(se -> { s.ids.put("se" + se.id, se); se.chapter = ch; });
            }
        }
        s.lives.forEach(l -> s.ids.put("l" + l.id, l));
        s.goods.forEach(g -> s.ids.put("g" + g.id, g));
        s.goodsOrders.forEach(o -> s.ids.put("go" + o.id, o));
        // Question sets are keyed by their category pair, and each question is linked back to its
        // set for qb/collects and qb/history.
        for (QSet q : s.sets) {
            s.ids.put("qs" + q.categoryId + "/" + q.categorySubId, q);
            q.questions.forEach(x -> { s.ids.put("q" + x.id, x); x.set = q; });
        }
    }

    /**
     * Runs on the fixed port 8686 until the process is killed.
     */
    public static void main(String[] args) {
        start(8686);
        System.out.println("ApiServer (API stand-in) on http://127.0.0.1:8686/");
    }

    /**
     * The query string is split at '&' and then at the first '='. A key without '=' maps to "",
     * and a repeated key keeps its last value. The body is parsed only when it starts with '{';
     * any other body (e.g. form fields) leaves an empty JsonObject. Malformed JSON throws and ends
     * in a 500.
     */
    synchronized void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), raw = x.getRequestURI().getRawQuery();
            String text = new String(x.getRequestBody().readAllBytes(), UTF_8).trim();
            query = new HashMap<>();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                String[] a = kv.split("=", 2);
                query.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
            }
            body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
            // Static paths take priority; api runs only when file() returns null. HLS .ts segments
            // fall through to application/octet-stream.
            byte[] out = file(path);
            String type = path.startsWith("/img/") ? "image/png" : path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : path.startsWith("/web/") ? "text/html; charset=utf-8" : "application/octet-stream";
            if (out == null) {
                Object reply;
                try {
                    // Strips the leading slash, so "/user/login" is matched as "user/login".
                    reply = api(path.substring(1));
                } catch (Fail f) {
                    reply = err(f.getMessage());
                }
                // api returns null for an unknown path; that becomes a 404 with no body, since a
                // length of -1 sends none.
                out = reply == null ? null : GSON.toJson(reply).getBytes(UTF_8);
                type = "application/json; charset=utf-8";
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            if (out != null) x.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            x.sendResponseHeaders(500, -1);
        } finally {
            x.close();
        }
    }

    /** Query parameter k, else field k of the JSON body, else "". */
    String p(String k) {
        JsonElement e = body.get(k);
        return query.containsKey(k) ? query.get(k) : e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /**
     * Empty or non-numeric text gives 0, so a missing number reads as zero.
     */
    double d(String k) {
        try {
            return Double.parseDouble(p(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Truncates toward zero: "2.9" gives 2.
     */
    int n(String k) { return (int) d(k); }

    /** True when parameter k is empty or "全部" (no filter) or equals v. */
    boolean any(String k, String v) { return p(k).isEmpty() || p(k).equals("全部") || p(k).equals(v); }
    String url(String path) { return "http://127.0.0.1:" + port + path; }

    /** Static files, or null when the path is not one. */
    byte[] file(String path) {
        if (path.startsWith("/img/")) return PNG;
        if (path.startsWith("/video/") || path.startsWith("/apk/")) return fill(path, 2048);
        if (path.startsWith("/web/")) return "<html><body><h1>乐问</h1></body></html>".getBytes(UTF_8);
        if (!path.startsWith("/hls/")) return null;
        String[] a = path.substring(5).split("/");
        Section se = get("se", a[0].replace(".m3u8", ""));
        if (se == null) return null;
        if (a.length == 2) return a[1].matches("[0-2]\\.ts") ? segment(se.id, a[1].charAt(0) - '0') : null;
        if (!a[0].endsWith(".m3u8")) return null;
        // Three equal segments per section. The target duration is the ceiling of duration/3, e.g.
        // duration 10 gives (10+2)/3 = 4 with EXTINF 3.333… each.
        String m = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + (se.duration + 2) / 3 + "\n#EXT-X-MEDIA-SEQUENCE:0\n";
        for (int n = 0; n < 3; n++) m += "#EXTINF:" + se.duration / 3.0 + ",\n" + url("/hls/" + se.id + "/" + n + ".ts") + "\n";
        return (m + "#EXT-X-ENDLIST\n").getBytes(UTF_8);
    }

    /** The bytes of HLS segment n (0..2) of a section; hwSize is the sum of the three lengths. */
    public static byte[] segment(String sectionId, int n) {
        return fill("seg " + sectionId + "/" + n, 188 * (4 + n + Math.floorMod(sectionId.hashCode(), 3)));
    }

    /**
     * A pattern from the key's hash, so the same path always yields the same bytes and length.
     */
    static byte[] fill(String key, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) b[i] = (byte) (key.hashCode() + i * 31);
        return b;
    }

    /**
     * Arguments alternate key, value; LinkedHashMap keeps that order in the JSON. An odd count
     * throws and becomes a 500.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /**
     * status "0" means success and "1" failure; clients read the status, not the HTTP code.
     */
    static Object ok(String msg, Object data) { return m("status", "0", "message", msg, "data", data); }
    static Object ok(Object data) { return ok("成功", data); }
    static Object err(String msg) { return m("status", "1", "message", msg, "data", null); }

    /** x, or else the call ends with err(missing). */
    static <T> T need(T x, String missing) {
        if (x == null) throw new Fail(missing);
        return x;
    }

    static void login(User u) { need(u, "请先登录"); }

    /**
     * all() returns an unmodifiable list; find() returns the first match or null.
     */
    static <T> List<T> all(Collection<T> l, Predicate<T> p) { return l.stream().filter(p).toList(); }
    static <T> T find(Collection<T> l, Predicate<T> p) { return l.stream().filter(p).findFirst().orElse(null); }
    static <T> double sum(List<T> l, ToDoubleFunction<T> f) { return l.stream().mapToDouble(f).sum(); }

    /**
     * Ten items per page, and pages below 1 count as page 1. Example: page 3 of 25 items gives
     * items 20..24; page 4 gives an empty list. The subList view is copied.
     */
    static <T> List<T> page(List<T> l, int page) {
        int from = Math.min(l.size(), (Math.max(page, 1) - 1) * 10);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    /**
     * Missing ids give null. The caller's type decides the cast, so the kind prefix must match
     * what reset stored under it.
     */
    @SuppressWarnings("unchecked")
    <T> T get(String kind, String id) { return (T) s.ids.get(kind + id); }

    /** The next id of a kind of stored thing: "1", "2", ... after each reset. */
    String id(String kind) { return String.valueOf(s.next.merge(kind, 1, Integer::sum)); }
    static String today() { return LocalDate.now().toString(); }
    /**
     * ROOT locale keeps the decimal point a '.', so order/pay's text comparison works under any
     * default locale; 99.999 becomes "100.00".
     */
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /**
     * u is resolved from userId for every route and is null when it is absent or unknown. Routes
     * that need a user call login() or need(), while others just treat a null user as "nobody".
     */
    Object api(String path) {
        User u = get("u", p("userId"));
        switch (path) {
        case "app/img": return ok(need(s.images.get(p("type")), "图片不存在"));
        // A missing versionCode reads as 0, so any positive seed versionCode is reported as new.
        case "app/version": return s.version.versionCode > n("versionCode") ? ok("发现新版本", s.version) : err("已是最新版本");
        case "user/login": {
            // Users with an empty phone can never log in this way; the password is compared as
            // plain text.
            User byPhone = need(find(s.users, x -> !x.phone.isEmpty() && x.phone.equals(p("phone"))), "用户不存在");
            return byPhone.password.equals(p("password")) ? ok("登录成功", info(byPhone)) : err("手机号或密码错误");
        }
        case "user/info": return ok(info(need(u, "用户不存在")));
        case "user/save":
            login(u);
            if (p("nickname").isEmpty()) return err("昵称不能为空");
            u.nickname = p("nickname");
            return ok("保存成功", null);
        case "user/pro":
            login(u);
            if (p("pro").isEmpty()) return err("请选择专业");
            u.pro = p("pro");
            return ok("切换成功", null);
        case "course/types": return ok(s.types);
        // typeId wins; otherwise the type of the pro named; with neither, only pros whose typeId
        // is "" match.
        case "course/subs": {
            Named pro = find(s.pros, x -> x.name.equals(p("pro")));
            String type = !p("typeId").isEmpty() ? p("typeId") : pro == null ? "" : pro.typeId;
            return ok(all(s.pros, x -> x.typeId.equals(type)));
        }
        case "course/bkd": return ok(all(s.bkd, b -> b.pro.equals(p("pro"))));
        // A size of 0 or below, or none given, means no limit.
        case "college/home":
            return ok(m("bannerlist", s.banners.stream().map(b -> m("imageurl", b.imgUrl, "link", b.link)).toList(),
                    "courselist", s.classes.stream().filter(c -> any("pro", c.pro))
                            .limit(n("size") > 0 ? n("size") : Long.MAX_VALUE).map(this::clsItem).toList()));
        case "live/list": return ok(all(s.lives, l -> any("typeId", l.typeId)));
        // The live is looked up before login, so an unknown live fails first. The appoint key
        // makes repeats harmless: data "1" means already booked, "0" new, and appointCount rises
        // once per user.
        case "live/appoint": {
            Live l = need(get("l", p("liveId")), "直播不存在");
            login(u);
            if (!s.appoints.add(l.id + "/" + u.id)) return ok("已预约", "1");
            l.appointCount++;
            return ok("预约成功", "0");
        }
        // showPrice and discountPrice sum the class's courses, and courseStatus is 1 for each
        // course the user owns; without a user, mobile is "" and every status is 0.
        case "course/class": {
            Cls c = need(get("c", p("classId")), "班级不存在");
            return ok(m("id", c.id, "className", c.name, "imgUrl", classImg(c), "mobile", u == null ? "" : u.phone,
                    "logos", s.logo, "introduce", c.introduce, "courseCount", c.courses.size(),
                    "showPrice", sum(c.courses, x -> x.price), "discountPrice", sum(c.courses, x -> x.discountPrice),
                    "grades", c.grades, "teachers", c.teachers, "courselist", c.courses.stream().map(co -> m("id", co.id,
                            "courseName", co.name, "courseStatus", u != null && u.owned.contains(co.id) ? 1 : 0,
                            "price", co.price, "discountPrice", co.discountPrice)).toList()));
        }
        case "course/chapters": {
            Course co = need(get("co", p("courseId")), "课程不存在");
            return ok(co.chapters.stream().map(ch -> m("id", ch.id, "courseChapterName", ch.name,
                    "courseSectionSize", ch.sections.size())).toList());
        }
        case "course/sections": {
            Chapter ch = need(get("ch", p("chapterId")), "章节不存在");
            // The raw userId is passed, so an unknown or missing user gets watchTime 0 on every
            // section.
            return ok(ch.sections.stream().map(se -> section(se, p("userId"))).toList());
        }
        case "course/flow":
            login(u);
            return ok("可以播放", null);
        // The watcher is taken from token, not userId. The time overwrites the last one rather
        // than adding, and this section becomes the user's last watched.
        case "course/watch": {
            User w = need(get("u", p("token")), "请先登录");
            Section se = need(get("se", p("sectionId")), "小节不存在");
            s.watch.put(w.id + "/" + se.id, n("watchTime"));
            s.lastWatched.put(w.id, se);
            return ok("保存成功", null);
        }
        // Climbs the section's back-links to report where to resume; a course sold alone gives
        // classId "".
        case "course/record": {
            Section se = u == null ? null : s.lastWatched.get(u.id);
            if (se == null) return ok(null);
            Course co = se.chapter.course;
            return ok(m("classId", co.cls == null ? "" : co.cls.id, "videoId", se.id, "courseId", co.id,
                    "courseChapterName", se.chapter.name, "watchTime", String.valueOf(watched(u.id, se)), "course", m("isyoumei", 0)));
        }
        // Class courses come first, then those sold alone, as allCourses() orders them.
        case "course/my":
            return ok(u == null ? List.of()
                    : allCourses().stream().filter(co -> u.owned.contains(co.id)).map(co -> myCourse(u, co)).toList());
        case "course/list": return ok(page(classes().stream().map(this::clsItem).toList(), n("page")));
        // Only sections in class courses are listed, filtered like course/list, and the flat list
        // is paged.
        case "course/free": {
            List<Object> l = new ArrayList<>();
            for (Cls c : classes()) for (Course co : c.courses) for (Chapter ch : co.chapters) for (Section se : ch.sections)
                if (se.free) l.add(m("sectionId", se.id, "courseId", co.id, "sectionName", se.name, "imgUrl", classImg(c)));
            return ok(page(l, n("page")));
        }
        case "course/freePlay": {
            Section se = get("se", p("sectionId"));
            // courseId is optional; when given it must be the section's own course.
            if (se == null || !any("courseId", se.chapter.course.id)) return err("视频不存在");
            return ok(m("videoId", video(se, 0), "logos", s.logo, "mobile", ""));
        }
        // Filters by the userId parameter directly, with no login check; type "" or "全部" lists
        // both kinds.
        case "collect/list":
            return ok(page(s.collects.stream().filter(c -> c.userId().equals(p("userId")) && any("type", c.type()))
                    .map(this::collectItem).toList(), n("page")));
        // Any type other than "1" or "2" maps to kind "?", finds nothing and fails; collecting the
        // same thing again returns its existing id.
        case "collect/add": {
            login(u);
            String thing = p("commodityId"), type = p("type"), old = collectId(u.id, thing, type);
            need(get(kind(type), thing), "收藏的内容不存在");
            if (!old.isEmpty()) return ok("已收藏", old);
            Collect c = new Collect(id("collect"), u.id, thing, type);
            s.collects.add(c);
            return ok("收藏成功", c.id());
        }
        case "collect/remove": {
            String me = p("userId"), ids = p("collectIds");
            // Without collectIds, removes this user's collects of commodityId of any type. With a
            // comma list such as "3,5", removes those ids, limited to the user only when userId is
            // given.
            Predicate<Collect> hit = ids.isEmpty() ? c -> c.userId().equals(me) && c.commodityId().equals(p("commodityId"))
                    : c -> List.of(ids.split(",")).contains(c.id()) && (me.isEmpty() || c.userId().equals(me));
            return s.collects.removeIf(hit) ? ok("已取消收藏", null) : err("收藏不存在");
        }
        // Example: courseIds " 2, 2,,3" gives [2, 3]. Every course must belong to this exact
        // class, compared by identity, so courses sold alone are refused. The order number is
        // "LW", today's yyyyMMdd, then the order count padded to four digits, e.g. 0003 for the
        // third order.
        case "order/create": {
            login(u);
            Order o = new Order();
            o.cls = need(get("c", p("classId")), "班级不存在");
            o.courseIds = Stream.of(p("courseIds").split(",")).map(String::trim).filter(x -> !x.isEmpty()).distinct().toList();
            List<Course> courses = o.courseIds.stream().map(id -> (Course) get("co", id)).toList();
            if (courses.isEmpty()) return err("请选择课程");
            if (courses.stream().anyMatch(co -> co == null || co.cls != o.cls)) return err("课程不存在");
            o.oid = id("order");
            o.orderNo = "LW" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", s.orders.size() + 1);
            o.user = u;
            o.total = money(sum(courses, co -> co.discountPrice));
            s.orders.add(o);
            return ok("下单成功", m("oid", o.oid, "orderNo", o.orderNo, "total", o.total));
        }
        // The amount is compared as formatted text: totalPayout "100" gives "100.00", equal to a
        // total of "100.00". Nothing is marked paid here; the reply only carries the payment
        // parameters.
        case "order/pay": {
            Order o = order();
            if (!o.user.id.equals(p("userId"))) return err("订单不属于当前用户");
            if (o.paid) return err("订单已支付");
            if (!money(d("totalPayout")).equals(o.total)) return err("支付金额不正确");
            String appid = s.pay.get("appid");
            return ok("请完成支付", m("alibody", "app_id=" + appid + "&out_trade_no=" + o.orderNo + "&total_amount=" + o.total
                    + "&subject=" + o.cls.name, "appid", appid, "mch_id", s.pay.get("mch_id"), "prepay_id", "wx" + o.orderNo,
                    "nonce_str", UUID.randomUUID().toString().replace("-", "")));
        }
        // Looks up the order by oid alone. Courses already owned are skipped, so calling it twice
        // adds no duplicates.
        case "stub/paid": {
            Order o = order();
            o.paid = true;
            o.courseIds.stream().filter(id -> !o.user.owned.contains(id)).forEach(o.user.owned::add);
            return ok("支付成功", m("oid", o.oid));
        }
        // The address comes whole from the JSON body, so a new one belongs to the body's userId.
        // An update keeps the stored owner and replaces the entry in place, keeping list order.
        // Setting isDefault to 1 clears it on that owner's other addresses.
        case "address/save", "address/update": {
            Address a = GSON.fromJson(body, Address.class);
            boolean isNew = path.endsWith("save");
            if (isNew) login(u);
            Address old = isNew ? null : need(find(s.addresses, x -> x.id.equals(a.id)), "地址不存在");
            if (Stream.of(a.name, a.phone, a.address).anyMatch(v -> v == null || v.isEmpty())) return err("请填写完整的收货信息");
            if (isNew) {
                a.id = id("address");
                s.addresses.add(a);
            } else {
                a.userId = old.userId;
                s.addresses.set(s.addresses.indexOf(old), a);
            }
            if (a.isDefault == 1) all(s.addresses, x -> x != a && x.userId.equals(a.userId)).forEach(x -> x.isDefault = 0);
            return ok("保存成功", a.id);
        }
        case "address/list": return ok(page(all(s.addresses, a -> a.userId.equals(p("userId"))), n("page")));
        case "address/delete": return s.addresses.removeIf(a -> a.id.equals(p("addressId"))) ? ok("删除成功", null) : err("地址不存在");
        // id may be a goods id or a goods-order id. With an order id and ref naming a goods in it,
        // the owner comes from the order and refundStatus is filled; otherwise ref is taken as the
        // user id. A goods id wins when both match.
        case "goods/detail": {
            String ref = p("ref"), userId = ref, orderId = "", refund = "";
            Goods g = get("g", p("id"));
            GOrder o = get("go", p("id"));
            if (g == null && o != null && o.goodsIds.contains(ref)) {
                g = get("g", ref);
                userId = o.userId;
                orderId = o.id;
                refund = s.refunds.contains(o.id + "/" + ref) ? "1" : "0";
            }
            need(g, "商品不存在");
            return ok(m("id", g.id, "name", g.name, "imgUrl", g.imgUrl, "price", g.price, "collectId", collectId(userId, g.id, "2"),
                    "orderId", orderId, "refundStatus", refund, "cartCount", s.cart.getOrDefault(userId + "/" + g.id, 0)));
        }
        case "goods/list": return ok(all(s.goods, g -> any("status", "" + g.status)));
        case "goods/update": {
            Goods g = need(get("g", p("id")), "商品不存在");
            g.status = n("status");
            return ok("修改成功", null);
        }
        // A count of 0, below 0 or missing adds 1; data is the new total for this user and goods.
        case "cart/add": {
            login(u);
            Goods g = need(get("g", p("goodsId")), "商品不存在");
            return ok("已加入购物车", s.cart.merge(u.id + "/" + g.id, Math.max(1, n("count")), Integer::sum));
        }
        // userId is optional here; each order-and-goods pair can be applied for once.
        case "refund/apply": {
            GOrder o = need(get("go", p("orderId")), "订单不存在");
            String goods = p("goodsId"), me = p("userId");
            if (!o.goodsIds.contains(goods)) return err("订单中没有该商品");
            if (!me.isEmpty() && !o.userId.equals(me)) return err("订单不属于当前用户");
            return s.refunds.add(o.id + "/" + goods) ? ok("申请成功", null) : err("已申请退款");
        }
        case "qb/banner": return ok(m("list", s.banners));
        // doneCount counts distinct questions this user answered across all their records of the
        // set, so retries don't double it.
        case "qb/sets":
            return ok(s.sets.stream().filter(q -> any("courseTypeSubclassName", q.pro) && any("types", q.types))
                    .map(q -> m("categoryId", q.categoryId, "categorySubId", q.categorySubId, "name", q.name, "types", q.types,
                            "count", q.questions.size(), "doneCount", recs(p("userId")).stream().filter(x -> x.set == q)
                                    .flatMap(x -> x.answers.keySet().stream()).distinct().count(), "times", q.times)).toList());
        case "qb/exam": {
            QSet q = set();
            return ok(m("categoryId", q.categoryId, "categorySubId", q.categorySubId, "name", q.name, "times", q.times,
                    "questions", q.questions.stream().map(x -> m("id", x.id, "title", x.title, "options", x.options,
                            "answer", x.answer, "analysis", x.analysis, "collected", s.qCollects.contains(p("userId") + "/" + x.id)))
                            .toList()));
        }
        // Answers are read only from the JSON body. Unknown ids, questions of another set and
        // empty answers are dropped. The record goes to the front so recs() stays newest first.
        case "qb/submit": {
            login(u);
            Rec x = new Rec();
            x.set = set();
            x.id = id("record");
            x.userId = u.id;
            x.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            x.usedTime = n("usedTime");
            JsonElement answers = body.get("answers");
            for (Answer a : answers == null ? new Answer[0] : GSON.fromJson(answers, Answer[].class))
                if (x.set.questions.contains(get("q", a.questionId)) && a.answer != null && !a.answer.isEmpty())
                    x.answers.put(a.questionId, a.answer);
            s.records.add(0, x);
            return ok("提交成功", x.id);
        }
        // Returns the newest matching record that left questions unanswered, or null data when
        // none did.
        case "qb/problem":
            for (Rec x : recs(p("userId")))
                if (any("pro", x.set.pro) && x.answers.size() < x.set.questions.size())
                    return ok(m("categoryName", x.set.category, "subCategoryName", x.set.name, "categoryId", x.set.categoryId,
                            "categorySubId", x.set.categorySubId, "times", x.set.times, "totalTime", x.usedTime));
            return ok(null);
        case "qb/collect": {
            login(u);
            Q q = need(get("q", p("questionId")), "题目不存在");
            if (s.qCollects.remove(u.id + "/" + q.id)) return ok("已取消收藏", null);
            s.qCollects.add(u.id + "/" + q.id);
            return ok("收藏成功", null);
        }
        // The part after "/" in each key is the question id, so a user id containing "/" would not
        // match this prefix scheme.
        case "qb/collects":
            return ok(s.qCollects.stream().filter(k -> k.startsWith(p("userId") + "/")).map(k -> (Q) get("q", k.split("/")[1]))
                    .map(q -> m("id", q.id, "name", q.set.name, "title", q.title, "answer", q.answer)).toList());
        // type 1 gives one row per record. Any other type lists wrongly answered questions; recs()
        // is newest first, so each question appears once with its newest wrong answer, and
        // unanswered ones are skipped.
        case "qb/history": {
            List<Object> l = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Rec x : recs(p("userId")))
                if (n("type") == 1)
                    l.add(m("id", x.id, "categoryId", x.set.categoryId, "categorySubId", x.set.categorySubId, "name", x.set.name,
                            "rightCount", rights(x), "total", x.set.questions.size(), "usedTime", x.usedTime, "date", x.date));
                else for (Q q : x.set.questions)
                    if (x.answers.containsKey(q.id) && !right(x, q) && seen.add(q.id))
                        l.add(m("id", q.id, "name", x.set.name, "title", q.title, "myAnswer", x.answers.get(q.id), "answer", q.answer));
            return ok(l);
        }
        // Both averages use integer division: 7 right of 9 answered gives "77%". Today's count
        // matches the record date's "yyyy-MM-dd" prefix.
        case "qb/report": {
            login(u);
            List<Rec> l = recs(u.id);
            int total = 0, right = 0, ofToday = 0, time = 0;
            for (Rec x : l) {
                total += x.answers.size();
                right += rights(x);
                ofToday += x.date.startsWith(today()) ? x.answers.size() : 0;
                time += x.usedTime;
            }
            return ok(m("avgTime", l.isEmpty() ? 0 : time / l.size(), "todayBank", ofToday,
                    "accuracy", (total == 0 ? 0 : right * 100 / total) + "%", "totalBank", total));
        }
        case "qb/clockIn":
            login(u);
            return u.checkIns.add(today()) ? ok("打卡成功", null) : err("今日已打卡");
        // The streak counts back from today if checked in, otherwise from yesterday, so it isn't
        // broken before today's check-in. Example: today and yesterday checked but not the day
        // before gives 2.
        case "qb/day": {
            Set<String> mine = u == null ? Set.of() : u.checkIns;
            LocalDate d = mine.contains(today()) ? LocalDate.now() : LocalDate.now().minusDays(1);
            int run = 0;
            for (; mine.contains(d.toString()); d = d.minusDays(1)) run++;
            List<String> heads = s.users.stream().filter(x -> x.checkIns.contains(today())).map(this::head).toList();
            return ok(m("continuousCount", run, "userCount", heads.size(), "headImgList", heads,
                    "dayList", List.of(m("issignIn", mine.contains(today()), "date", today()))));
        }
        case "qb/rank":
            return ok(page(rank(), n("page")).stream().map(x -> m("nickname", x.nickname, "exerciseCount", count(x),
                    "headimg", head(x))).toList());
        case "qb/rankUser":
            need(u, "用户不存在");
            // The position is 1-based; u is the same object held in s.users, so indexOf finds it.
            return ok(m("rankCount", rank().indexOf(u) + 1, "exerciseCount", count(u), "headImg", head(u)));
        default: return null;
        }
    }

    /**
     * Every such URL is served the same PNG bytes by file().
     */
    String head(User u) { return url("/img/head" + u.id + ".png"); }
    String classImg(Cls c) { return url("/img/class" + c.id + ".png"); }
    String video(Section se, int quality) { return url("/video/" + se.id + "_" + quality + ".mp4"); }

    Object info(User u) {
        return m("userId", u.id, "phone", u.phone, "nickname", u.nickname, "headImg", head(u), "pro", u.pro);
    }

    /**
     * price is the sum of the courses' discount prices, not their list prices.
     */
    Object clsItem(Cls c) {
        return m("id", c.id, "className", c.name, "imgUrl", classImg(c), "price", sum(c.courses, x -> x.discountPrice),
                "courseCount", c.courses.size(), "typeId", c.typeId);
    }

    /** Classes of CourseListBean's typeId and pro, each when non-empty. */
    List<Cls> classes() { return all(s.classes, c -> any("typeId", c.typeId) && any("pro", c.pro)); }
    /** The classes' courses, then those sold alone. */
    List<Course> allCourses() {
        return Stream.concat(s.classes.stream().flatMap(c -> c.courses.stream()), s.courses.stream()).toList();
    }

    /**
     * 0 when the user never saved a time for the section.
     */
    int watched(String userId, Section se) { return s.watch.getOrDefault(userId + "/" + se.id, 0); }

    /**
     * One quality entry per configured name, where index i gives the "_i.mp4" URL; qsize 2048
     * equals the length file() serves for /video/. hwSize builds the three segments to sum their
     * real lengths.
     */
    Object section(Section se, String userId) {
        var qualities = IntStream.range(0, s.qualities.size()).mapToObj(i -> m("quality", s.qualities.get(i),
                "qurl", video(se, i), "qduration", se.duration, "qsize", 2048)).toList();
        return m("id", se.id, "sectionName", se.name, "hwDuration", "" + se.duration, "watchTime", watched(userId, se),
                "watchTimeAll", se.duration, "hwassetId", "asset" + se.id, "hwUrl", url("/hls/" + se.id + ".m3u8"),
                "hwSize", "" + IntStream.range(0, 3).map(n -> segment(se.id, n).length).sum(), "qualityList", qualities);
    }

    /**
     * Each section is capped at its duration so rewatching can't pass 100%. Example: durations 60
     * and 40 watched 90 and 10 give (60+10)*100/100 = 70.
     */
    Object myCourse(User u, Course co) {
        long seen = 0, total = 0;
        for (Chapter ch : co.chapters)
            for (Section se : ch.sections) {
                seen += Math.min(watched(u.id, se), se.duration);
                total += se.duration;
            }
        return m("courseId", co.id, "courseName", co.name, "schedule", total == 0 ? 0 : (int) (seen * 100 / total),
                "courseImgUrl", co.cls == null ? "" : classImg(co.cls), "classId", co.cls == null ? "" : co.cls.id,
                "mobile", u.phone, "logos", s.logo);
    }

    /** The ids kind of a collect type: 1 a class, 2 a goods. */
    static String kind(String type) { return type.equals("1") ? "c" : type.equals("2") ? "g" : "?"; }

    Object collectItem(Collect c) {
        // Pattern matching picks the class's name and generated image, or the goods' own fields.
        Object x = get(kind(c.type()), c.commodityId());
        return m("id", c.id(), "commodityId", c.commodityId(), "name", x instanceof Cls cl ? cl.name : ((Goods) x).name,
                "imgUrl", x instanceof Cls cl ? classImg(cl) : ((Goods) x).imgUrl, "type", c.type());
    }

    /**
     * "" when the user has not collected it, which goods/detail and collect/add both rely on.
     */
    String collectId(String userId, String commodityId, String type) {
        Collect c = find(s.collects, x -> x.userId().equals(userId) && x.commodityId().equals(commodityId) && x.type().equals(type));
        return c == null ? "" : c.id();
    }

    Order order() { return need(find(s.orders, o -> o.oid.equals(p("oid"))), "订单不存在"); }
    QSet set() { return need(get("qs", p("categoryId") + "/" + p("categorySubId")), "题库不存在"); }

    /** The user's practice records, newest first. */
    List<Rec> recs(String userId) { return all(s.records, x -> x.userId.equals(userId)); }
    /**
     * Case-insensitive. An unanswered question gives null here, which never matches.
     */
    static boolean right(Rec x, Q q) { return q.answer.equalsIgnoreCase(x.answers.get(q.id)); }
    static int rights(Rec x) { return (int) x.set.questions.stream().filter(q -> right(x, q)).count(); }
    /**
     * Only submitted answers count, on top of the seeded base.
     */
    int count(User u) { return u.base + recs(u.id).stream().mapToInt(x -> x.answers.size()).sum(); }

    /**
     * Sorted descending by count. List.sort is stable, so ties keep the seed order of users.
     */
    List<User> rank() {
        List<User> l = new ArrayList<>(s.users);
        l.sort((a, b) -> count(b) - count(a));
        return l;
    }
}
