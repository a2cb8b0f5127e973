package shopserver;

// 替身：代替 App 连接的商城服务端（index/category/product/buy/my/addr.html 与 /api/*，以及 WebView 打开的帮助页和 ordersearch.php），
// 只用 JDK 自带的 HttpServer 和 Gson，数据由 shop-data.json 初始化，全部放在内存里。
// 图片：stubs/server/images 下有的给那张（分类、轮播、商品缩略图，每张一种颜色写着名字），其余给 placeholder.png。

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int GOODS_PAGE = 6, COMMENT_PAGE = 5;
    static final long CODE_LIFE = 10 * 60 * 1000;

    HttpServer http;
    JsonObject d, cfg;
    byte[] png, apk;
    Map<String, JsonObject> goods = new LinkedHashMap<>();
    Map<String, JsonObject> cats = new LinkedHashMap<>();
    Map<String, String> regionNames = new HashMap<>();
    Map<String, User> users = new LinkedHashMap<>();
    Map<String, Session> sessions = new HashMap<>();
    Map<String, String[]> sms = new HashMap<>(); // 手机号 -> {验证码, 发送时间, 已用}
    SecureRandom rnd = new SecureRandom();
    int seq = 1000;

    // ---------- 会话里保存的东西 ----------
    static class Line { String rec_id, goods_id, spec; int number; }
    static class OLine { String goods_id, goods_name, goods_attr, goods_thumb; long price; int number; }
    static class Address { String address_id, consignee, tel, order_username, order_mobile, province, city, district, address; }
    static class Bonus { String bonus_sn, type_id, order_id = ""; boolean used; }
    static class Fav { String rec_id, goods_id; }
    static class Feedback { String type, email, mobile, content, time; }
    static class Order {
        String order_id, order_sn, add_time, pay_status = "未付款", shipping_status = "未发货", order_status_text = "未确认";
        String consignee, tel, order_username, order_mobile, province, city, district, address, best_time, card_message, postscript, bonus_sn = "", payment = "";
        long goods_amount, shipping_fee, service_fee, bonus;
        List<OLine> goods = new ArrayList<>();
    }
    static class Box {
        List<Line> cart = new ArrayList<>();
        Line direct;                                   // 立即购买的那一件
        boolean buyNow;                                // 当前结算是否为立即购买
        String ship = "0", dsfwf = "0", bonus_sn = ""; // 当前结算选的配送费、定时费、优惠券
        List<Order> orders = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        String default_address = "";
        List<Fav> favourites = new ArrayList<>();
        List<String> footprints = new ArrayList<>();
        List<Feedback> feedback = new ArrayList<>();
        List<Bonus> bonus = new ArrayList<>();
        boolean new_bonus;                             // 新人券已领
    }
    static class User { String uid, phone, user_name, wechat = ""; Box box = new Box(); }
    static class Session { String id, uid; Box box = new Box(); }

    /** 一次请求：参数、会话、用户与其数据 */
    class Req {
        Map<String, String> p = new HashMap<>();
        JsonObject json;
        Session s;
        User u;
        Box b;
        String base;
        boolean newCookie;

        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String img(String path) { return path.isEmpty() || path.startsWith("http") ? path : base + path; }
    }

    // ---------- 启动 ----------
    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[shopserver] 已启动 " + s.baseUrl() + "  演示手机号 " + s.demoPhone());
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer();
        s.load();
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); }

    // ---------- 给测试读的 ----------
    public synchronized String smsCode(String phone) { String[] c = sms.get(phone); return c == null ? null : c[0]; }
    public String demoPhone() { return d.getAsJsonArray("users").get(0).getAsJsonObject().get("phone").getAsString(); }

    /** 没有支付回调：把某个订单记为已付款 */
    public synchronized void paid(String orderId) {
        for (User u : users.values())
            for (Order o : u.box.orders) if (o.order_id.equals(orderId)) { o.pay_status = "已付款"; o.order_status_text = "已确认"; }
    }

    /** 会话 id（PHPSESSID）或 uid 名下现有的数据：cart、orders、favourites、feedback、addresses、bonus、footprints 等 */
    public synchronized JsonObject held(String sidOrUid) {
        Box b = users.containsKey(sidOrUid) ? users.get(sidOrUid).box : sessions.containsKey(sidOrUid) ? sessions.get(sidOrUid).box : null;
        return b == null ? null : GSON.toJsonTree(b).getAsJsonObject();
    }

    // ---------- 数据 ----------
    static byte[] res(String name) throws IOException {
        for (File f : new File[]{new File("stubs/server", name), new File(name)})
            if (f.isFile()) return Files.readAllBytes(f.toPath());
        InputStream in = ShopServer.class.getResourceAsStream("/" + name);
        if (in == null) throw new IOException("找不到 " + name);
        return readAll(in);
    }

    void load() throws IOException {
        d = new JsonParser().parse(new String(res("shop-data.json"), "UTF-8")).getAsJsonObject();
        cfg = d.getAsJsonObject("order_config");
        png = res("placeholder.png");
        apk = res(s(d.getAsJsonObject("version"), "file"));
        for (JsonElement e : d.getAsJsonArray("goods")) goods.put(s(e.getAsJsonObject(), "goods_id"), e.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("categories")) cats.put(s(e.getAsJsonObject(), "cid"), e.getAsJsonObject());
        names(d.getAsJsonArray("regions"));
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.uid = s(j, "uid");
            u.phone = s(j, "phone");
            u.user_name = s(j, "user_name");
            users.put(u.uid, u);
            seq = Math.max(seq, Integer.parseInt(u.uid) + 1);
            Map<String, String> a = new HashMap<>();
            for (JsonElement ae : j.getAsJsonArray("addresses")) {
                a.clear();
                for (Map.Entry<String, JsonElement> en : ae.getAsJsonObject().entrySet()) a.put(en.getKey(), en.getValue().getAsString());
                saveAddress(u.box, null, a);
            }
            for (JsonElement be : j.getAsJsonArray("bonus")) {
                Bonus bo = giveBonus(u.box, s(be.getAsJsonObject(), "type_id"));
                bo.used = s(be.getAsJsonObject(), "used").equals("1");
            }
            for (JsonElement fe : j.getAsJsonArray("favourites")) collect(u.box, fe.getAsString());
            for (JsonElement oe : j.getAsJsonArray("orders")) {
                JsonObject oj = oe.getAsJsonObject();
                List<Line> lines = new ArrayList<>();
                for (JsonElement le : oj.getAsJsonArray("goods")) {
                    JsonObject lj = le.getAsJsonObject();
                    lines.add(line(s(lj, "goods_id"), s(lj, "spec"), Integer.parseInt(s(lj, "number"))));
                }
                Map<String, String> m = new HashMap<>(a);
                for (Map.Entry<String, JsonElement> en : oj.entrySet())
                    if (en.getValue().isJsonPrimitive()) m.put(en.getKey(), en.getValue().getAsString());
                Order o = order(u.box, lines, m, "", s(oj, "add_time"));
                if (!s(oj, "state").equals("unpaid")) { o.pay_status = "已付款"; o.order_status_text = "已确认"; }
                if (s(oj, "state").equals("received")) o.shipping_status = "收货确认";
            }
        }
    }

    void names(JsonArray list) {
        if (list == null) return;
        for (JsonElement e : list) {
            regionNames.put(s(e.getAsJsonObject(), "region_id"), s(e.getAsJsonObject(), "region_name"));
            names(e.getAsJsonObject().getAsJsonArray("children"));
        }
    }

    // ---------- HTTP ----------
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                // stubs/server 下有这张图（如 images/category/11.png）就给它，没有就给通用占位图
                File f = new File("stubs/server", path);
                send(ex, 200, "image/png", f.isFile() ? Files.readAllBytes(f.toPath()) : png);
                return;
            }
            if (path.equals("/download/" + s(d.getAsJsonObject("version"), "file"))) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            if (d.getAsJsonObject("pages").has(path.substring(1)) || path.equals("/ordersearch.php")) {
                send(ex, 200, "text/html; charset=utf-8", page(ex, path).getBytes("UTF-8"));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JsonObject out;
            Req r;
            synchronized (this) {
                r = req(ex, body);
                out = route(r, path);
            }
            if (r.newCookie) ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + r.s.id + "; Path=/");
            send(ex, out == null ? 404 : 200, "application/json;charset=utf-8",
                    GSON.toJson(out == null ? err("接口不存在") : out).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(err("服务器错误")).getBytes("UTF-8"));
        }
    }

    Req req(HttpExchange ex, byte[] body) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && body.length > 0)
            r.json = new JsonParser().parse(new String(body, "UTF-8")).getAsJsonObject();
        else form(new String(body, "UTF-8"), r.p);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host == null ? baseUrl() : "http://" + host + "/";
        // 会话：先认 cookie，再认 openid（/api/* 认 Authori-zation），都没有就新开
        String cookie = null, cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null)
            for (String c : cookies.split(";"))
                if (c.trim().startsWith("PHPSESSID=")) cookie = c.trim().substring(10);
        String id = ex.getRequestHeaders().getFirst("Authori-zation");
        if (blank(id)) id = cookie;
        if (blank(id)) id = r.p("openid");
        if (blank(id)) id = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        r.newCookie = !id.equals(cookie);
        r.s = sessions.get(id);
        if (r.s == null) { r.s = new Session(); r.s.id = id; sessions.put(id, r.s); }
        // 用户：先认会话里登录的，再认参数 uid
        r.u = r.s.uid == null ? null : users.get(r.s.uid);
        if (r.u == null && users.containsKey(r.p("uid"))) login(r, users.get(r.p("uid")));
        r.b = r.u != null ? r.u.box : r.s.box;
        return r;
    }

    static boolean blank(String v) { return v == null || v.trim().isEmpty() || v.equals("null") || v.equals("0"); }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    JsonObject route(Req r, String path) {
        if (path.startsWith("/api/article/list")) return articles(path.substring(17).replace("/", ""));
        if (path.equals("/api/collect/add")) {
            String id = r.json == null ? r.p("goods_id") : s(r.json, "goods_id");
            if (!goods.containsKey(id)) return o("status", "400", "msg", "商品不存在");
            collect(r.b, id);
            return o("status", "200", "msg", "收藏成功", "data", o("goods_id", id));
        }
        switch (path + ":" + r.p("act")) {
            case "/index.html:app_version": return appVersion(r);
            case "/index.html:app_index": return appIndex(r);
            case "/index.html:common_recommend_goods_list": return recommend(r);
            case "/index.html:receive_bonus": return receiveBonus(r);
            case "/index.html:order_search": return orderSearch(r);
            case "/category.html:index": return categoryIndex(r);
            case "/category.html:search_hot_words": return ok("成功", o("words_list", d.getAsJsonArray("hot_words")));
            case "/category.html:goods_list": return goodsList(r);
            case "/product.html:index": return product(r);
            case "/product.html:comment_list": return commentList(r);
            case "/buy.html:cart": return cart(r);
            case "/buy.html:add_to_cart": return addToCart(r);
            case "/buy.html:drop_goods": return dropGoods(r);
            case "/buy.html:ajax_update_cart": return updateCart(r);
            case "/buy.html:get_order_config": return orderConfig(r);
            case "/buy.html:ajax_add_distinct_time_service_fee_fee": return fee(r);
            case "/buy.html:validate_bonus": return validateBonus(r);
            case "/buy.html:done": return done(r);
            case "/my.html:ajax_order_pay": return orderPay(r);
            case "/my.html:index": return myIndex(r);
            case "/my.html:footmark_list": return footmarks(r);
            case "/my.html:collect": return goods.containsKey(r.p("goods_id")) ? ok("收藏成功", o("rec_id", collect(r.b, r.p("goods_id")).rec_id)) : err("商品不存在");
            case "/my.html:collection_list": return collectionList(r);
            case "/my.html:delete_collection": return deleteCollection(r);
            case "/my.html:bonus": return bonusList(r);
            case "/my.html:feedback_add": return feedback(r);
            case "/my.html:order_list": return orderList(r);
            case "/my.html:order_detail": return orderDetail(r);
            case "/my.html:ajax_order_del": return orderDel(r);
            case "/my.html:ajax_order_receive": return orderReceive(r);
            case "/my.html:ajax_order_comment": return orderComment(r);
            case "/my.html:app_send_sms_login":
            case "/my.html:app_send_sms_wechat_binding": return sendSms(r);
            case "/my.html:app_ajax_quick_login": return quickLogin(r);
            case "/my.html:app_wechat_login_authorize": return wechatAuthorize(r);
            case "/my.html:app_ajax_wechat_binding": return wechatBinding(r);
            case "/my.html:logout": r.s.uid = null; return ok("已退出登录", new JsonObject());
            case "/my.html:del_user": return delUser(r);
            case "/addr.html:get_ajax_region": return region(r);
            case "/addr.html:add_address": return addAddress(r);
            default: return null;
        }
    }

    // ---------- JSON 小工具：每个标量都是字符串 ----------
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new JsonPrimitive(String.valueOf(kv[i + 1])));
        return j;
    }

    static JsonObject ok(String msg, JsonElement data) { return o("status", "1", "msg", msg, "data", data); }
    static JsonObject err(String msg) { return o("status", "0", "msg", msg, "data", new JsonObject()); }
    static String s(JsonObject j, String k) { JsonElement e = j.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static long cents(String v) { return v.isEmpty() ? 0 : Math.round(Double.parseDouble(v) * 100); }
    static String fmt(long c) { return String.format("%d.%02d", c / 100, Math.abs(c % 100)); }
    static String yuan(long c) { return "¥" + fmt(c); }
    static String now(String f) { return new SimpleDateFormat(f).format(new Date()); }
    static int num(String v, int def) { try { return Integer.parseInt(v); } catch (NumberFormatException e) { return def; } }

    static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes("UTF-8"))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    String next() { return String.valueOf(seq++); }

    /** 商品的四种列表形状：键名依次为 id、图、名、价 */
    JsonObject item(Req r, JsonObject g, String id, String thumb, String name, String price, boolean withYuan) {
        return o(id, s(g, "goods_id"), thumb, r.img(s(g, "goods_thumb")), name, s(g, "goods_name"), price, (withYuan ? "¥" : "") + s(g, "shop_price"));
    }

    JsonArray items(Req r, List<JsonObject> list, String id, String thumb, String name, String price, boolean withYuan) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) a.add(item(r, g, id, thumb, name, price, withYuan));
        return a;
    }

    List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : ids) if (goods.containsKey(e.getAsString())) l.add(goods.get(e.getAsString()));
        return l;
    }

    List<JsonObject> popular(int n) {
        List<JsonObject> l = new ArrayList<>(goods.values());
        l.sort(Comparator.comparingDouble((JsonObject g) -> -Double.parseDouble(s(g, "click_count"))));
        return l.subList(0, Math.min(n, l.size()));
    }

    // ---------- index.html ----------
    JsonObject appVersion(Req r) {
        JsonObject v = d.getAsJsonObject("version");
        return ok("成功", o("versionCode", s(v, "versionCode"), "version", s(v, "version"), "type", s(v, "type"),
                "android_url", r.base + "download/" + s(v, "file"), "android_new_version_info", o("content", s(v, "content"))));
    }

    JsonObject appIndex(Req r) {
        JsonObject h = d.getAsJsonObject("home");
        JsonArray banners = new JsonArray(), menus = new JsonArray(), special = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("banners")) banners.add(link(r, e.getAsJsonObject()));
        for (JsonElement e : h.getAsJsonArray("menus")) menus.add(link(r, e.getAsJsonObject()));
        for (JsonObject g : byIds(h.getAsJsonArray("special_goods")))
            special.add(o("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_thumb", r.img(s(g, "goods_thumb")), "type", "goods"));
        JsonObject ng = goods.get(s(h, "new_goods")), sg = goods.get(s(h, "sjsk_goods"));
        return ok("成功", o("banner_list", banners, "menu_list", menus, "special_recommendation_list", special,
                "new_goods_info", o("goods_id", s(ng, "goods_id"), "goods_thumb", r.img(s(ng, "goods_thumb"))),
                "sjsk_goods_info", o("goods_id", s(sg, "goods_id"), "goods_thumb", r.img(s(sg, "goods_thumb"))),
                "xgtj_recommendation_list", items(r, byIds(h.getAsJsonArray("recommend_goods")), "goods_id", "goods_thumb", "goods_name", "shop_price", false),
                "bonus", o("is_show_bonus", String.valueOf(r.u == null || !r.b.new_bonus), "field", s(d.getAsJsonObject("new_user_bonus"), "field"))));
    }

    /** 轮播图、菜单：补齐 App 读的键 */
    JsonObject link(Req r, JsonObject src) {
        JsonObject j = o("img", r.img(s(src, "img")));
        for (String k : new String[]{"type", "text", "goods_id", "cid", "order", "by", "filter_attr", "page"}) j.addProperty(k, s(src, k));
        return j;
    }

    JsonObject recommend(Req r) {
        return ok("成功", o("goods_list", items(r, popular(6), "id", "goods_thumb", "name", "shop_price", true)));
    }

    JsonObject receiveBonus(Req r) {
        if (r.u == null) return err("请先登录");
        JsonObject nb = d.getAsJsonObject("new_user_bonus");
        String f = r.p("field");
        if (!f.equals(s(nb, "field"))) return err("优惠券活动不存在");
        if (r.b.new_bonus) return err("您已领取过新人优惠券");
        for (JsonElement e : nb.getAsJsonArray("type_ids")) giveBonus(r.b, e.getAsString());
        r.b.new_bonus = true;
        return ok("领取成功", new JsonObject());
    }

    JsonObject orderSearch(Req r) {
        String tel = r.p("buyer_tel"), sn = r.p("order_sn");
        if (tel.isEmpty() && sn.isEmpty()) return err("请输入手机号或订单号");
        JsonArray a = new JsonArray();
        for (Box b : boxes())
            for (Order o : b.orders)
                if ((sn.isEmpty() || sn.equals(o.order_sn)) && (tel.isEmpty() || tel.equals(o.tel) || tel.equals(o.order_mobile)))
                    a.add(orderItem(r, o));
        if (a.size() == 0) return err("没有查到相关订单");
        return ok("成功", o("order_list", a));
    }

    List<Box> boxes() {
        List<Box> boxes = new ArrayList<>();
        for (User u : users.values()) boxes.add(u.box);
        for (Session s : sessions.values()) boxes.add(s.box);
        return boxes;
    }

    // ---------- WebView 打开的网页 ----------
    /** 帮助页的文字取自 shop-data.json 的 pages；ordersearch.php 的 order_sn 参数其实是 order_id（App 这样传），不用登录，同订单查询 */
    synchronized String page(HttpExchange ex, String path) throws IOException {
        JsonObject pg = d.getAsJsonObject("pages").getAsJsonObject(path.substring(1));
        if (pg != null) return html(s(pg, "title"), "<p>" + s(pg, "text") + "</p>");
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        Order o = null;
        for (Box b : boxes()) if (o == null) o = findOrder(b, p.get("order_sn"));
        if (o == null) return html("订单详情", "<p>没有这个订单</p>");
        StringBuilder sb = new StringBuilder("<p>订单编号：" + o.order_sn + "</p><p>状态：" + o.order_status_text + "，" + o.pay_status + "，" + o.shipping_status + "</p><ul>");
        for (OLine l : o.goods) sb.append("<li>" + l.goods_name + " " + l.goods_attr + " " + yuan(l.price) + " ×" + l.number + "</li>");
        return html("订单详情", sb + "</ul><p>商品金额：" + yuan(o.goods_amount) + "，配送费：" + yuan(o.shipping_fee) + "，定时服务费："
                + yuan(o.service_fee) + "，优惠券：-" + yuan(o.bonus) + "</p><p>应付金额：" + yuan(total(o)) + "</p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---------- category.html ----------
    JsonObject categoryIndex(Req r) {
        JsonArray purpose = new JsonArray(), flower = new JsonArray();
        for (JsonObject c : cats.values()) {
            JsonObject j = o("img", r.img(s(c, "img")), "text", s(c, "name"), "cid", s(c, "cid"), "filter_attr", s(c, "filter_attr"));
            if (s(c, "parent_id").equals("10")) purpose.add(j);
            if (s(c, "parent_id").equals("20")) flower.add(j);
        }
        return ok("成功", o("category_purpose", purpose, "category_flower", flower));
    }

    boolean inCat(JsonObject g, String cid) {
        if (cid.isEmpty() || cid.equals("0")) return true;
        for (JsonElement e : g.getAsJsonArray("cat_ids")) {
            JsonObject c = cats.get(e.getAsString());
            if (e.getAsString().equals(cid) || c != null && s(c, "parent_id").equals(cid)) return true;
        }
        return false;
    }

    /** filter_attr：用 . 连起来的筛选 id，每个筛选要求商品属性里有同名且含该值的一项 */
    boolean matches(JsonObject g, String filterAttr) {
        for (String id : filterAttr.split("[.,]")) {
            if (id.isEmpty() || id.equals("0")) continue;
            for (JsonElement fe : d.getAsJsonArray("filters")) {
                JsonObject f = fe.getAsJsonObject();
                if (!s(f, "id").equals(id)) continue;
                boolean hit = false;
                for (Map.Entry<String, JsonElement> grp : g.getAsJsonObject("properties").entrySet())
                    for (Map.Entry<String, JsonElement> en : grp.getValue().getAsJsonObject().entrySet())
                        hit |= s(en.getValue().getAsJsonObject(), "name").equals(s(f, "name"))
                                && s(en.getValue().getAsJsonObject(), "value").contains(s(f, "value"));
                if (!hit) return false;
            }
        }
        return true;
    }

    JsonObject goodsList(Req r) {
        String kw = r.p("keywords"), order = r.p("order");
        if (!order.equals("shop_price") && !order.equals("click_count")) order = "goods_id";
        final String key = order;
        // by 为空时按升序：列表页开头就把排序标成升序，翻页时也按升序接着要
        final int dir = r.p("by").equalsIgnoreCase("desc") ? -1 : 1;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values())
            if (inCat(g, r.p("cid")) && matches(g, r.p("filter_attr")) && (kw.isEmpty() || s(g, "goods_name").contains(kw) || s(g, "keywords").contains(kw)))
                l.add(g);
        l.sort((a, b) -> dir * Double.compare(Double.parseDouble(s(a, key)), Double.parseDouble(s(b, key))));
        int from = (Math.max(1, num(r.p("page"), 1)) - 1) * GOODS_PAGE;
        List<JsonObject> page = from >= l.size() ? Collections.<JsonObject>emptyList() : l.subList(from, Math.min(l.size(), from + GOODS_PAGE));
        return ok("成功", o("goods_list", items(r, page, "goods_id", "goods_thumb", "goods_name", "shop_price", false)));
    }

    // ---------- product.html ----------
    /** 规格项：返回 {属性文字, 加价}，无此规格返回 null */
    String[] spec(JsonObject g, String id) {
        for (JsonElement se : g.getAsJsonArray("specification"))
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items"))
                if (s(ie.getAsJsonObject(), "id").equals(id))
                    return new String[]{s(se.getAsJsonObject(), "title") + ":" + s(ie.getAsJsonObject(), "label"), s(ie.getAsJsonObject(), "price")};
        return null;
    }

    JsonArray comments(Req r, JsonObject g, int from, int n) {
        JsonArray all = g.getAsJsonArray("comments"), a = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + n); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            JsonArray imgs = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("comment_images")) imgs.add(r.img(e.getAsString()));
            a.add(o("user_name", s(c, "user_name"), "comment_rank", s(c, "comment_rank"), "content", s(c, "content"), "comment_images", imgs));
        }
        return a;
    }

    JsonObject product(Req r) {
        JsonObject g = goods.get(r.p("goods_id"));
        if (g == null) return err("商品不存在");
        long price = cents(s(g, "shop_price"));
        if (r.p("spec_ids").isEmpty()) {
            g.addProperty("click_count", String.valueOf(num(s(g, "click_count"), 0) + 1));
            r.b.footprints.remove(s(g, "goods_id"));
            r.b.footprints.add(0, s(g, "goods_id"));
        } else for (String id : r.p("spec_ids").split(",")) {
            String[] sp = spec(g, id);
            if (sp == null) return err("商品规格不存在");
            price += cents(sp[1]);
        }
        JsonArray gallery = new JsonArray(), specs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("gallery")) gallery.add(o("img_url", r.img(e.getAsString())));
        for (JsonElement se : g.getAsJsonArray("specification")) {
            JsonArray its = new JsonArray();
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items"))
                its.add(o("id", s(ie.getAsJsonObject(), "id"), "label", s(ie.getAsJsonObject(), "label")));
            specs.add(o("title", s(se.getAsJsonObject(), "title"), "items", its));
        }
        List<JsonObject> like = new ArrayList<>();
        for (JsonObject x : goods.values())
            if (x != g && like.size() < 6 && inCat(x, g.getAsJsonArray("cat_ids").get(0).getAsString())) like.add(x);
        boolean collected = false;
        for (Fav f : r.b.favourites) collected |= f.goods_id.equals(s(g, "goods_id"));
        String tip = s(g, "delivery_date_tip").isEmpty() ? s(cfg, "delivery_date_tip") : s(g, "delivery_date_tip");
        return ok("成功", o("cart_goods_num", cartCount(r.b), "goods", o(
                "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "gallery", gallery,
                "shop_price", fmt(price), "shop_price_ori", s(g, "shop_price"), "market_price_ori", s(g, "market_price"),
                "delivery_date_tip", tip, "is_collect", String.valueOf(collected), "specification_sel", specs,
                "goods_like_list", items(r, like, "goods_id", "goods_thumb", "goods_name", "shop_price_ori", false),
                "goods_desc", s(g, "goods_desc").replace("{base}", r.base),
                "comment_list", comments(r, g, 0, 3), "comment_count", g.getAsJsonArray("comments").size(),
                "properties", g.getAsJsonObject("properties"), "click_count", s(g, "click_count"), "goods_type", s(g, "goods_type"))));
    }

    JsonObject commentList(Req r) {
        JsonObject g = goods.get(r.p("goods_id"));
        if (g == null) return err("商品不存在");
        return ok("成功", o("comment_list", comments(r, g, (Math.max(1, num(r.p("page"), 1)) - 1) * COMMENT_PAGE, COMMENT_PAGE)));
    }

    // ---------- buy.html ----------
    Line line(String goodsId, String spec, int number) {
        Line l = new Line();
        l.rec_id = next();
        l.goods_id = goodsId;
        l.spec = spec;
        l.number = number;
        return l;
    }

    long price(Line l) {
        JsonObject g = goods.get(l.goods_id);
        return cents(s(g, "shop_price")) + (l.spec.isEmpty() ? 0 : cents(spec(g, l.spec)[1]));
    }

    String attr(Line l) { return l.spec.isEmpty() ? "" : spec(goods.get(l.goods_id), l.spec)[0]; }

    static int cartCount(Box b) { int n = 0; for (Line l : b.cart) n += l.number; return n; }

    long amount(List<Line> lines) { long t = 0; for (Line l : lines) t += price(l) * l.number; return t; }

    void addLine(Box b, Line l) {
        for (Line x : b.cart)
            if (x.goods_id.equals(l.goods_id) && x.spec.equals(l.spec)) { x.number = Math.min(99, x.number + l.number); return; }
        b.cart.add(l);
    }

    JsonArray lineItems(Req r, List<Line> lines) {
        JsonArray a = new JsonArray();
        for (Line l : lines) {
            JsonObject g = goods.get(l.goods_id);
            a.add(o("rec_id", l.rec_id, "goods_id", l.goods_id, "goods_name", s(g, "goods_name"), "goods_thumb", r.img(s(g, "goods_thumb")),
                    "goods_attr", attr(l), "goods_price", fmt(price(l)), "goods_number", l.number));
        }
        return a;
    }

    JsonObject cart(Req r) {
        List<JsonObject> rec = new ArrayList<>();
        for (JsonObject g : popular(goods.size())) {
            boolean in = false;
            for (Line l : r.b.cart) in |= l.goods_id.equals(s(g, "goods_id"));
            if (!in && rec.size() < 6) rec.add(g);
        }
        return ok("成功", o("cart_goods_list", lineItems(r, r.b.cart), "total_final_price", yuan(amount(r.b.cart)),
                "cart_recomend_goods_list", items(r, rec, "id", "thumb", "name", "shop_price", true)));
    }

    JsonObject addToCart(Req r) {
        JsonObject j;
        try { j = new JsonParser().parse(r.p("goods")).getAsJsonObject(); } catch (RuntimeException e) { return err("商品参数错误"); }
        JsonObject g = goods.get(s(j, "goods_id"));
        if (g == null) return err("商品不存在");
        String sp = "";
        if (j.has("spec")) for (JsonElement e : j.getAsJsonArray("spec")) if (!e.getAsString().isEmpty()) sp = e.getAsString();
        if (sp.isEmpty() && g.getAsJsonArray("specification").size() > 0) // 推荐条加购不带规格：取第一项
            sp = s(g.getAsJsonArray("specification").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject(), "id");
        if (!sp.isEmpty() && spec(g, sp) == null) return err("商品规格不存在");
        Line l = line(s(g, "goods_id"), sp, Math.max(1, num(s(j, "number"), 1)));
        if (s(j, "is_direct_buy").equals("1")) r.b.direct = l;
        else addLine(r.b, l);
        return ok("已加入购物车", o("goods_number", cartCount(r.b)));
    }

    Line cartLine(Box b, String recId) {
        for (Line l : b.cart) if (l.rec_id.equals(recId)) return l;
        return null;
    }

    JsonObject dropGoods(Req r) {
        Line l = cartLine(r.b, r.p("rec_id"));
        if (l == null) return err("购物车中没有该商品");
        r.b.cart.remove(l);
        return ok("删除成功", new JsonObject());
    }

    JsonObject updateCart(Req r) {
        Line l = cartLine(r.b, r.p("rec_id"));
        if (l == null) return err("购物车中没有该商品");
        int n = num(r.p("goods_number"), 0);
        if (n < 1 || n > 99) return err("商品数量应为1到99");
        l.number = n;
        return ok("修改成功", new JsonObject());
    }

    /** 当前结算的商品：立即购买的那一件，或整个购物车 */
    List<Line> basket(Box b) {
        if (!b.buyNow) return b.cart;
        return b.direct == null ? Collections.<Line>emptyList() : Collections.singletonList(b.direct);
    }

    JsonObject bonusType(String typeId) {
        for (JsonElement e : d.getAsJsonArray("bonus_types")) if (s(e.getAsJsonObject(), "type_id").equals(typeId)) return e.getAsJsonObject();
        return null;
    }

    Bonus giveBonus(Box b, String typeId) {
        Bonus x = new Bonus();
        x.bonus_sn = "8" + next() + String.format("%04d", rnd.nextInt(10000));
        x.type_id = typeId;
        b.bonus.add(x);
        return x;
    }

    boolean expired(Bonus x) { return s(bonusType(x.type_id), "use_end_date").compareTo(now("yyyy-MM-dd")) < 0; }

    /** 优惠券能否用在这笔金额上：能用返回 null，否则返回原因 */
    String bonusError(Box b, String sn, long goodsAmount) {
        for (Bonus x : b.bonus) {
            if (!x.bonus_sn.equals(sn)) continue;
            JsonObject t = bonusType(x.type_id);
            if (x.used) return "该优惠券已使用";
            if (expired(x)) return "该优惠券已过期";
            if (goodsAmount < cents(s(t, "min_goods_amount"))) return "商品金额满" + s(t, "min_goods_amount") + "元才能使用该优惠券";
            return null;
        }
        return "优惠券不存在";
    }

    long bonusMoney(Box b, String sn) {
        for (Bonus x : b.bonus) if (x.bonus_sn.equals(sn)) return cents(s(bonusType(x.type_id), "type_money"));
        return 0;
    }

    JsonObject bonusItem(Bonus x) {
        JsonObject t = bonusType(x.type_id);
        return o("bonus_sn", x.bonus_sn, "type_money", s(t, "type_money"), "type_name", s(t, "type_name"), "type_category_name", s(t, "type_category_name"),
                "min_goods_amount", s(t, "min_goods_amount"), "use_time_deadline", s(t, "use_end_date"));
    }

    /** 结算总价：商品 + 配送费 + 定时费 − 已选优惠券 */
    String checkoutTotal(Box b) {
        long t = amount(basket(b)) + cents(b.ship) + (b.dsfwf.equals("1") ? cents(s(cfg, "distinct_time_service_fee")) : 0) - bonusMoney(b, b.bonus_sn);
        return yuan(Math.max(0, t));
    }

    boolean shipOk(String fee) {
        for (JsonElement e : cfg.getAsJsonArray("shipping_fees")) if (e.getAsString().equals(fee)) return true;
        return false;
    }

    JsonObject orderConfig(Req r) {
        Box b = r.b;
        b.buyNow = r.p("from_direct_buy").equals("1");
        b.ship = "0";
        b.dsfwf = "0";
        b.bonus_sn = "";
        List<Line> lines = basket(b);
        if (lines.isEmpty()) return err("购物车中没有商品");
        long goodsAmount = amount(lines);
        JsonArray usable = new JsonArray(), hours = new JsonArray(), minutes = new JsonArray();
        for (Bonus x : b.bonus) if (bonusError(b, x.bonus_sn, goodsAmount) == null) usable.add(bonusItem(x));
        for (int h = num(s(cfg, "hour_from"), 8); h <= num(s(cfg, "hour_to"), 21); h++) hours.add(o("key", h, "value", h + "点"));
        for (JsonElement e : cfg.getAsJsonArray("minutes")) minutes.add(o("key", e.getAsString(), "value", e.getAsString() + "分"));
        return ok("成功", o("address_default_info", defaultAddress(b),
                "total", o("goods_price", fmt(goodsAmount), "amount_formated", checkoutTotal(b)),
                "cart_info", o("cart_goods_list", lineItems(r, lines)), "bonus_list", usable,
                "delivery_timer", d.getAsJsonArray("delivery_timer"), "delivery_timing_hour", hours, "delivery_timing_minute", minutes,
                "distinct_time_service_fee", s(cfg, "distinct_time_service_fee")));
    }

    JsonObject fee(Req r) {
        if (basket(r.b).isEmpty()) return err("购物车中没有商品");
        if (!shipOk(r.p("shippingfee"))) return err("配送区域不正确");
        r.b.ship = r.p("shippingfee");
        r.b.dsfwf = r.p("dsfwf").equals("1") ? "1" : "0";
        return ok("成功", o("total", o("amount_formated", checkoutTotal(r.b))));
    }

    JsonObject validateBonus(Req r) {
        List<Line> lines = basket(r.b);
        if (lines.isEmpty()) return err("购物车中没有商品");
        String sn = r.p("bonus_sn");
        if (sn.isEmpty() || sn.equals("0") || sn.equals("-1")) sn = "";
        else {
            String e = bonusError(r.b, sn, amount(lines));
            if (e != null) return err(e);
        }
        r.b.bonus_sn = sn;
        return ok("成功", o("amount_formated", checkoutTotal(r.b)));
    }

    JsonObject done(Req r) {
        Box b = r.b;
        List<Line> lines = basket(b);
        if (lines.isEmpty()) return err("购物车中没有商品");
        if (r.p("consignee").isEmpty() || r.p("tel").isEmpty() || r.p("address").isEmpty()) return err("请填写收货地址");
        Map<String, String> a = new HashMap<>();
        for (Map.Entry<String, String> e : r.p.entrySet()) a.put(e.getKey(), e.getValue().trim());
        if (!r.p.containsKey("shippingfee")) a.put("shippingfee", b.ship);
        if (!r.p.containsKey("dsfwf")) a.put("dsfwf", b.dsfwf);
        if (!shipOk(a.get("shippingfee"))) return err("配送区域不正确");
        String sn = r.p.containsKey("bonus_sn") ? r.p("bonus_sn") : b.bonus_sn;
        if (sn.equals("0") || sn.equals("-1")) sn = "";
        String e = sn.isEmpty() ? null : bonusError(b, sn, amount(lines));
        if (e != null) return err(e);
        String t = r.p("bast_time_info");
        a.put("best_time", (r.p("best_time") + " " + t + " " + (t.equals("定时") ? r.p("time_hour") + ":" + r.p("time_minutes")
                : t.equals("按时段") ? r.p("times_range") : "")).trim());
        Order o = order(b, lines, a, sn, now("yyyy-MM-dd HH:mm:ss"));
        o.payment = r.p("payment");
        if (b.buyNow) b.direct = null;
        else b.cart.clear();
        b.buyNow = false;
        b.ship = "0";
        b.dsfwf = "0";
        b.bonus_sn = "";
        return pay(o, "下单成功");
    }

    /** 新建未付款订单（done 与数据文件里的历史订单共用） */
    Order order(Box b, List<Line> lines, Map<String, String> a, String bonusSn, String time) {
        Order o = new Order();
        o.order_id = next();
        o.order_sn = time.replaceAll("[^0-9]", "").substring(0, 8) + String.format("%06d", Integer.parseInt(o.order_id));
        o.add_time = time;
        for (Line l : lines) {
            JsonObject g = goods.get(l.goods_id);
            OLine ol = new OLine();
            ol.goods_id = l.goods_id;
            ol.goods_name = s(g, "goods_name");
            ol.goods_attr = attr(l);
            ol.goods_thumb = s(g, "goods_thumb");
            ol.price = price(l);
            ol.number = l.number;
            o.goods.add(ol);
            o.goods_amount += ol.price * ol.number;
        }
        o.consignee = a.get("consignee");
        o.tel = a.get("tel");
        o.order_username = a.containsKey("order_username") ? a.get("order_username") : "";
        o.order_mobile = a.containsKey("order_mobile") ? a.get("order_mobile") : "";
        o.province = a.get("province");
        o.city = a.get("city");
        o.district = a.get("district");
        o.address = a.get("address");
        o.best_time = a.get("best_time");
        o.card_message = a.containsKey("card_message") ? a.get("card_message") : "";
        o.postscript = a.containsKey("postscript") ? a.get("postscript") : "";
        o.shipping_fee = cents(a.containsKey("shippingfee") ? a.get("shippingfee") : "0");
        o.service_fee = "1".equals(a.get("dsfwf")) ? cents(s(cfg, "distinct_time_service_fee")) : 0;
        o.bonus_sn = bonusSn;
        o.bonus = bonusMoney(b, bonusSn);
        for (Bonus x : b.bonus) if (x.bonus_sn.equals(bonusSn)) { x.used = true; x.order_id = o.order_id; }
        b.orders.add(0, o);
        return o;
    }

    static long total(Order o) { return Math.max(0, o.goods_amount + o.shipping_fee + o.service_fee - o.bonus); }

    /** 支付参数：没有支付服务，按订单算出签名串交给 App 的支付 SDK */
    JsonObject pay(Order o, String msg) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String os;
        try {
            // Alipay reads sign_type=RSA2 as a SHA256-with-RSA signature over the parameters. Here
            // the appended sign is only the MD5 hex of this string, so it cannot be verified as an
            // Alipay signature.
            os = "app_id=" + s(cfg, "alipay_app_id") + "&biz_content=" + URLEncoder.encode(GSON.toJson(o("out_trade_no", o.order_sn,
                    "total_amount", fmt(total(o)), "subject", "鲜花订单" + o.order_sn, "product_code", "QUICK_MSECURITY_PAY")), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(now("yyyy-MM-dd HH:mm:ss"), "UTF-8") + "&version=1.0";
        } catch (IOException e) { throw new RuntimeException(e); }
        // WeChat Pay issues prepay_id from its own order API. Here prepay_id is built from the
        // seconds timestamp and the order id, and the MD5 sign below covers only mch_id,
        // nonce_str, prepay_id and timestamp, with no merchant key.
        String nonce = md5(o.order_sn + System.nanoTime()).substring(0, 16), prepay = "wx" + ts + o.order_id;
        String sign = md5("mch_id=" + s(cfg, "wechat_mch_id") + "&nonce_str=" + nonce + "&prepay_id=" + prepay + "&timestamp=" + ts).toUpperCase();
        return ok(msg, o("order_id", o.order_id, "order_sn", o.order_sn, "order_amount", fmt(total(o)),
                "alipay", o("order_string", os + "&sign=" + md5(os)),
                "wechat", o("mch_id", s(cfg, "wechat_mch_id"), "prepay_id", prepay, "nonce_str", nonce, "timestamp", ts, "sign", sign)));
    }

    // ---------- my.html：订单 ----------
    /** 列表用的状态码：0 待付款，1 待收货，2 待评价，3 已评价 */
    static String code(Order o) {
        if (o.pay_status.equals("未付款")) return "0";
        if (o.shipping_status.equals("未发货")) return "1";
        return o.order_status_text.equals("已评价") ? "3" : "2";
    }

    JsonArray orderGoods(Req r, Order o) {
        JsonArray a = new JsonArray();
        for (OLine l : o.goods)
            a.add(o("goods_id", l.goods_id, "goods_name", l.goods_name, "goods_thumb", r.img(l.goods_thumb), "goods_attr", l.goods_attr,
                    "goods_price", yuan(l.price), "goods_number", l.number));
        return a;
    }

    JsonObject orderItem(Req r, Order o) {
        return o("order_id", o.order_id, "order_sn", o.order_sn, "order_status", code(o), "order_amount", yuan(total(o)), "goods_list", orderGoods(r, o));
    }

    Order findOrder(Box b, String id) {
        for (Order o : b.orders) if (o.order_id.equals(id)) return o;
        return null;
    }

    JsonObject orderList(Req r) {
        JsonArray a = new JsonArray();
        for (Order o : r.b.orders)
            if (r.p("order_status").equals("all") || r.p("order_status").isEmpty() || r.p("order_status").equals(code(o))) a.add(orderItem(r, o));
        return ok("成功", o("order_list", a));
    }

    JsonObject orderDetail(Req r) {
        Order o = findOrder(r.b, r.p("order_id"));
        if (o == null) return err("订单不存在");
        return ok("成功", o("goods_list", orderGoods(r, o), "order", o(
                "order_id", o.order_id, "order_sn", o.order_sn, "order_status", code(o), "order_amount", fmt(total(o)), "goods_amount", fmt(o.goods_amount),
                "formated_add_time", o.add_time, "order_status_text", o.order_status_text, "pay_status", o.pay_status, "shipping_status", o.shipping_status,
                "consignee", o.consignee, "mobile", o.tel, "address", (regionText(o.province, o.city, o.district) + " " + o.address).trim(),
                "order_username", o.order_username, "order_mobile", o.order_mobile, "postscript", o.postscript, "card_message", o.card_message,
                "best_time", o.best_time, "formated_shipping_fee", yuan(o.shipping_fee),
                "formated_distinct_time_service_fee_fee", yuan(o.service_fee), "bonus", yuan(o.bonus))));
    }

    JsonObject orderPay(Req r) {
        Order o = findOrder(r.b, r.p("order_id"));
        if (o == null) return err("订单不存在");
        if (!code(o).equals("0")) return err("该订单已付款");
        o.payment = r.p("payment_id");
        return pay(o, "成功");
    }

    JsonObject orderDel(Req r) {
        Order o = findOrder(r.b, r.p("order_id"));
        if (o == null) return err("订单不存在");
        if (!code(o).equals("0")) return err("只能取消未付款的订单");
        for (Bonus x : r.b.bonus) if (x.bonus_sn.equals(o.bonus_sn)) { x.used = false; x.order_id = ""; }
        r.b.orders.remove(o);
        return ok("取消订单成功", new JsonObject());
    }

    JsonObject orderReceive(Req r) {
        Order o = findOrder(r.b, r.p("order_id"));
        if (o == null) return err("订单不存在");
        if (!code(o).equals("1")) return err("该订单不能确认收货");
        o.shipping_status = "收货确认";
        return ok("确认收货成功", new JsonObject());
    }

    JsonObject orderComment(Req r) {
        Order o = findOrder(r.b, r.p("order_id"));
        if (o == null) return err("订单不存在");
        if (!code(o).equals("2")) return err("该订单暂不能评价");
        if (r.p("comment_content").isEmpty()) return err("请填写评价内容");
        String name = r.u == null || r.u.phone.isEmpty() ? "匿名用户" : r.u.phone.substring(0, 3) + "****" + r.u.phone.substring(7);
        for (OLine l : o.goods) {
            JsonObject g = goods.get(l.goods_id);
            JsonArray a = new JsonArray();
            a.add(o("user_name", name, "comment_rank", "5", "content", r.p("comment_content"), "comment_images", new JsonArray()));
            a.addAll(g.getAsJsonArray("comments"));
            g.add("comments", a);
        }
        o.order_status_text = "已评价";
        return ok("评价成功", new JsonObject());
    }

    // ---------- my.html：个人中心 ----------
    JsonObject myIndex(Req r) {
        if (r.u == null) return err("请先登录");
        int[] n = new int[4];
        for (Order o : r.b.orders) n[Integer.parseInt(code(o))]++;
        return ok("成功", o("count0", n[0], "count1", n[1], "count2", n[2], "user_info",
                o("uid", r.u.uid, "user_name", r.u.user_name, "mobile_phone", r.u.phone, "is_wechat_binding_account", r.u.phone.isEmpty() ? "0" : "1")));
    }

    JsonObject footmarks(Req r) {
        List<JsonObject> l = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (String id : r.p("ids").split(",")) if (goods.containsKey(id.trim()) && !ids.contains(id.trim())) ids.add(id.trim());
        for (String id : ids.isEmpty() ? r.b.footprints : ids) l.add(goods.get(id));
        return ok("成功", o("goods_list", items(r, l, "goods_id", "goods_thumb", "goods_name", "shop_price", false)));
    }

    Fav collect(Box b, String goodsId) {
        for (Fav f : b.favourites) if (f.goods_id.equals(goodsId)) return f;
        Fav f = new Fav();
        f.rec_id = next();
        f.goods_id = goodsId;
        b.favourites.add(0, f);
        return f;
    }

    JsonObject collectionList(Req r) {
        JsonArray a = new JsonArray();
        for (Fav f : r.b.favourites) {
            JsonObject g = goods.get(f.goods_id);
            a.add(o("rec_id", f.rec_id, "goods_id", f.goods_id, "goods_name", s(g, "goods_name"), "goods_thumb", r.img(s(g, "goods_thumb")),
                    "shop_price", "¥" + s(g, "shop_price")));
        }
        return ok("成功", o("goods_list", a));
    }

    JsonObject deleteCollection(Req r) {
        for (Fav f : r.b.favourites)
            if (f.rec_id.equals(r.p("collection_id"))) { r.b.favourites.remove(f); return ok("已取消收藏", new JsonObject()); }
        return err("收藏不存在");
    }

    JsonObject bonusList(Req r) {
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (Bonus x : r.b.bonus) lists[x.used ? 1 : expired(x) ? 2 : 0].add(bonusItem(x));
        int st = Math.min(3, Math.max(1, num(r.p("status"), 1)));
        return ok("成功", o("bonus_list", lists[st - 1], "count1", lists[0].size(), "count2", lists[1].size(), "count3", lists[2].size()));
    }

    JsonObject feedback(Req r) {
        if (r.p("content").isEmpty()) return err("请填写反馈内容");
        Feedback f = new Feedback();
        f.type = r.p("type");
        f.email = r.p("email");
        f.mobile = r.p("mobile");
        f.content = r.p("content");
        f.time = now("yyyy-MM-dd HH:mm:ss");
        r.b.feedback.add(f);
        return ok("提交成功，感谢您的反馈", new JsonObject());
    }

    // ---------- my.html：登录 ----------
    JsonObject sendSms(Req r) {
        String phone = r.p("mobile_phone");
        if (!phone.matches("1\\d{10}")) return err("请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), "0"});
        // No text message is sent. The code is only printed to standard output and kept in sms,
        // where codeOk checks it and smsCode() hands it to tests.
        System.out.println("[shopserver] 短信验证码 " + phone + " : " + code);
        return ok("验证码已发送", new JsonObject());
    }

    boolean codeOk(Req r) {
        String[] c = sms.get(r.p("mobile_phone"));
        if (c == null || !c[0].equals(r.p("captcha")) || c[2].equals("1") || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_LIFE) return false;
        c[2] = "1";
        return true;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        User u = new User();
        u.uid = next();
        u.phone = phone;
        u.user_name = "花友" + phone.substring(7);
        users.put(u.uid, u);
        return u;
    }

    /** 会话登录到用户，游客购物车并入用户的购物车 */
    void login(Req r, User u) {
        r.s.uid = u.uid;
        r.u = u;
        r.b = u.box;
        for (Line l : r.s.box.cart) addLine(u.box, l);
        r.s.box.cart.clear();
        if (r.s.box.direct != null) { u.box.direct = r.s.box.direct; u.box.buyNow = r.s.box.buyNow; r.s.box.direct = null; }
    }

    JsonObject logged(User u, String msg, JsonObject data) { return o("status", "1", "msg", msg, "uid", u.uid, "data", data); }

    JsonObject quickLogin(Req r) {
        if (!codeOk(r)) return err("验证码错误或已过期");
        login(r, byPhone(r.p("mobile_phone")));
        return logged(r.u, "登录成功", o("uid", r.u.uid));
    }

    /** 没有微信服务：把 App 拿到的 code 当作微信身份；没绑手机号的微信身份是一个只有微信的账号 */
    JsonObject wechatAuthorize(Req r) {
        // A WeChat login code is single-use and is normally exchanged with WeChat for an openid.
        // Because the code itself is stored as the identity here, the same WeChat account is found
        // again only when the App sends the identical code.
        String id = r.p("code");
        if (id.isEmpty()) return err("微信授权失败");
        User w = null;
        for (User u : users.values()) if (u.wechat.equals(id)) w = u;
        if (w == null) {
            w = new User();
            w.uid = next();
            w.phone = "";
            w.user_name = "微信用户";
            w.wechat = id;
            users.put(w.uid, w);
        }
        login(r, w);
        boolean bound = !w.phone.isEmpty();
        return logged(w, bound ? "登录成功" : "请绑定手机号", o("uid", w.uid, "is_binding_account", bound ? "true" : "false"));
    }

    JsonObject wechatBinding(Req r) {
        if (!codeOk(r)) return err("验证码错误或已过期");
        User u = byPhone(r.p("mobile_phone"));
        // 只有微信的账号：微信身份并到这个手机号的账号上
        if (r.u != null && r.u != u && r.u.phone.isEmpty()) {
            u.wechat = r.u.wechat;
            users.remove(r.u.uid);
        }
        login(r, u);
        return logged(u, "绑定成功", o("uid", u.uid));
    }

    JsonObject delUser(Req r) {
        if (r.u == null) return err("请先登录");
        users.remove(r.u.uid);
        for (Session s : sessions.values()) if (r.u.uid.equals(s.uid)) s.uid = null;
        return ok("账号已注销", new JsonObject());
    }

    // ---------- addr.html ----------
    String regionText(String p, String c, String d) {
        StringBuilder sb = new StringBuilder();
        for (String id : new String[]{p, c, d}) if (regionNames.containsKey(id)) sb.append(sb.length() > 0 ? " " : "").append(regionNames.get(id));
        return sb.toString();
    }

    JsonArray children(JsonArray list, String id) {
        if (list != null)
            for (JsonElement e : list) if (s(e.getAsJsonObject(), "region_id").equals(id)) return e.getAsJsonObject().getAsJsonArray("children");
        return null;
    }

    JsonArray regionItems(JsonArray list) {
        JsonArray a = new JsonArray();
        if (list != null) for (JsonElement e : list) a.add(o("region_id", s(e.getAsJsonObject(), "region_id"), "region_name", s(e.getAsJsonObject(), "region_name")));
        return a;
    }

    JsonObject region(Req r) {
        String pid = r.p("province_id"), cid = r.p("city_id");
        JsonArray prov = d.getAsJsonArray("regions"), city = children(prov, pid);
        boolean top = pid.isEmpty() || pid.equals("0"), mid = cid.isEmpty() || cid.equals("0");
        return ok("成功", o("province_list", top ? regionItems(prov) : new JsonArray(),
                "city_list", !top && mid ? regionItems(city) : new JsonArray(),
                "district_list", !top && !mid ? regionItems(children(city, cid)) : new JsonArray()));
    }

    Address saveAddress(Box b, Address a, Map<String, String> v) {
        if (a == null) { a = new Address(); a.address_id = next(); b.addresses.add(a); }
        a.consignee = v.get("consignee");
        a.tel = v.get("tel");
        a.order_username = v.containsKey("order_username") ? v.get("order_username") : "";
        a.order_mobile = v.containsKey("order_mobile") ? v.get("order_mobile") : "";
        a.province = v.containsKey("province_id") ? v.get("province_id") : v.get("province");
        a.city = v.containsKey("city_id") ? v.get("city_id") : v.get("city");
        a.district = v.containsKey("district_id") ? v.get("district_id") : v.get("district");
        a.address = v.get("address");
        b.default_address = a.address_id;
        return a;
    }

    JsonObject addAddress(Req r) {
        if (r.p("consignee").isEmpty() || r.p("tel").isEmpty() || r.p("address").isEmpty()) return err("请填写完整的收货信息");
        Address a = null;
        if (!r.p("address_id").isEmpty()) {
            for (Address x : r.b.addresses) if (x.address_id.equals(r.p("address_id"))) a = x;
            if (a == null) return err("收货地址不存在");
        }
        Map<String, String> v = new HashMap<>();
        for (Map.Entry<String, String> e : r.p.entrySet()) v.put(e.getKey(), e.getValue().trim());
        a = saveAddress(r.b, a, v);
        return ok("保存成功", o("address_id", a.address_id, "addr_info", regionText(a.province, a.city, a.district)));
    }

    JsonObject defaultAddress(Box b) {
        Address a = null;
        for (Address x : b.addresses) if (x.address_id.equals(b.default_address)) a = x;
        if (a == null) a = new Address();
        String area = a.address_id == null ? "" : regionText(a.province, a.city, a.district);
        JsonObject j = o("area_info", area, "addr_info", area);
        for (String[] kv : new String[][]{{"address_id", a.address_id}, {"consignee", a.consignee}, {"tel", a.tel}, {"address", a.address},
                {"order_username", a.order_username}, {"order_mobile", a.order_mobile}, {"province", a.province}, {"city", a.city}, {"district", a.district}})
            j.addProperty(kv[0], kv[1] == null ? "" : kv[1]);
        return j;
    }

    // ---------- /api/* ----------
    JsonObject articles(String cat) {
        JsonArray a = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("articles"))
            if (cat.isEmpty() || s(e.getAsJsonObject(), "cat_id").equals(cat)) a.add(e);
        return o("status", "200", "msg", "成功", "data", o("list", a));
    }
}
