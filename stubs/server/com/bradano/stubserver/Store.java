package com.bradano.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 商城的全部状态：目录来自 /shop-data.json，账户、购物车、订单等都在内存里。
 * 每条记录是一个 JsonObject，字段名即接口里的字段名。调用者须持有本对象的锁（ShopServer 已如此）。
 */
public class Store {
    final JsonObject seed;
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> exchange = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> binds = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> carts = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> backOrders = new ArrayList<>();
    final List<JsonObject> collects = new ArrayList<>();
    final List<JsonObject> follows = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> accountLog = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> bonuses = new ArrayList<>();
    final List<JsonObject> recharges = new ArrayList<>();
    /** 上传收到的文件：服务器上的路径 → 字节 */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    private int nextId = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.put(s(e.getAsJsonObject(), "goods_id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("exchange")) {
            exchange.put(s(e.getAsJsonObject(), "goods_id"), e.getAsJsonObject());
        }
    }

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("/shop-data.json");
        if (in == null) {
            throw new IllegalStateException("shop-data.json not on the classpath");
        }
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Store store = new Store(seed);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            store.seedUser(e.getAsJsonObject());
        }
        return store;
    }

    /** 种子用户：账户本身，以及地址、银行卡、优惠券、收藏、关注、消息、账目和历史订单。 */
    private void seedUser(JsonObject u) {
        JsonObject user = new JsonObject();
        for (String k : new String[]{"user_id", "user_name", "mobile_phone", "password", "sex", "headimg", "rank_name"}) {
            user.addProperty(k, s(u, k));
        }
        user.addProperty("user_money", u.get("user_money").getAsDouble());
        user.addProperty("pay_points", u.get("pay_points").getAsInt());
        user.addProperty("reg_time", "2024-01-01 10:00:00");
        users.add(user);
        String uid = s(user, "user_id");
        for (JsonElement e : u.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("address_id", newId());
            a.addProperty("user_id", uid);
            addresses.add(a);
        }
        for (JsonElement e : u.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", newId());
            c.addProperty("user_id", uid);
            c.addProperty("is_default", cards.isEmpty() ? "1" : "0");
            cards.add(c);
        }
        for (JsonElement e : u.getAsJsonArray("bonus")) {
            giveBonus(uid, e.getAsString());
        }
        for (JsonElement e : u.getAsJsonArray("collects")) {
            collects.add(Req.obj("rec_id", newId(), "user_id", uid, "goods_id", e.getAsString()));
        }
        for (JsonElement e : u.getAsJsonArray("follows")) {
            follows.add(Req.obj("user_id", uid, "supplier_id", e.getAsString()));
        }
        for (JsonElement e : u.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            addMessage(uid, s(m, "title"), s(m, "content"));
        }
        for (JsonElement e : u.getAsJsonArray("account_log")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("log_id", newId());
            l.addProperty("user_id", uid);
            accountLog.add(l);
        }
        for (JsonElement e : u.getAsJsonArray("orders")) {
            seedOrder(user, e.getAsJsonObject());
        }
    }

    /** 历史订单：已用微信付过款，按种子里的状态放好。 */
    private void seedOrder(JsonObject user, JsonObject o) {
        JsonArray lines = new JsonArray();
        double amount = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            List<String> spec = new ArrayList<>();
            if (g.has("spec")) {
                for (JsonElement v : g.getAsJsonArray("spec")) {
                    spec.add(v.getAsString());
                }
            }
            JsonObject line = orderLine(goods.get(s(g, "goods_id")), spec, g.get("number").getAsInt());
            amount += line.get("goods_price").getAsDouble() * g.get("number").getAsInt();
            lines.add(line);
        }
        JsonObject addr = null;
        for (JsonObject a : addresses) {
            if (s(a, "user_id").equals(s(user, "user_id"))) {
                addr = a;
            }
        }
        JsonObject ship = find(seed.getAsJsonArray("shippings"), "shipping_id", s(o, "shipping_id"));
        double fee = shippingFee(ship, amount);
        JsonObject order = newOrder(user, addr, lines, s(lines.get(0).getAsJsonObject(), "supplier_id"), ship, "7");
        order.addProperty("goods_amount", amount);
        order.addProperty("shipping_fee", fee);
        order.addProperty("money_paid", amount + fee);
        order.addProperty("order_amount", 0.0);
        order.addProperty("state", s(o, "state"));
        order.addProperty("add_time", s(o, "add_time"));
        order.addProperty("order_sn", s(o, "add_time").replaceAll("\\D", "") + (100 + random.nextInt(900)));
        order.addProperty("pay_time", s(o, "add_time"));
        order.addProperty("invoice_no", s(o, "invoice_no"));
        order.addProperty("shipping_time", s(o, "shipping_time"));
        orders.add(order);
    }

    // ---- 公用的小工具 ----

    String newId() {
        return String.valueOf(++nextId);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** 字段的字符串值，没有时为空串。 */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String fmt(double v) {
        return "¥" + money(v);
    }

    static JsonObject find(JsonArray arr, String key, String value) {
        for (JsonElement e : arr) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** 属于某用户的记录。 */
    static List<JsonObject> mine(List<JsonObject> list, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (s(o, "user_id").equals(userId)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject user(String userId) {
        return find(users, "user_id", userId);
    }

    JsonObject userByMobile(String mobile) {
        return find(users, "mobile_phone", mobile);
    }

    /** 请求里的 user_id 对应的用户，没有登录或查无此人时回 401。 */
    JsonObject login(Req req) {
        JsonObject u = user(req.str("user_id"));
        if (u == null) {
            throw Req.error(401, "请先登录");
        }
        String token = req.str("token");
        if (token != null && u.has("token") && !token.equals(s(u, "token"))) {
            throw Req.error(401, "登录已过期，请重新登录");
        }
        return u;
    }

    JsonObject supplier(String id) {
        return find(seed.getAsJsonArray("suppliers"), "supplier_id", id);
    }

    JsonObject region(String id) {
        for (JsonElement p : seed.getAsJsonArray("regions")) {
            JsonObject po = p.getAsJsonObject();
            if (s(po, "region_id").equals(id)) {
                return po;
            }
            for (JsonElement c : po.getAsJsonArray("city")) {
                JsonObject co = c.getAsJsonObject();
                if (s(co, "region_id").equals(id)) {
                    return co;
                }
                JsonObject dist = find(co.getAsJsonArray("district"), "region_id", id);
                if (dist != null) {
                    return dist;
                }
            }
        }
        return null;
    }

    String regionName(String id) {
        return s(region(id), "region_name");
    }

    /** 记一笔账：余额和积分的变动。 */
    void addLog(JsonObject user, double money, int points, String desc) {
        user.addProperty("user_money", d(user, "user_money") + money);
        user.addProperty("pay_points", i(user, "pay_points") + points);
        accountLog.add(Req.obj("log_id", newId(), "user_id", s(user, "user_id"), "user_money", money, "pay_points", points,
                "change_desc", desc, "change_time", now()));
    }

    void addMessage(String userId, String title, String content) {
        messages.add(Req.obj("l_id", newId(), "user_id", userId, "title", title, "content", content,
                "receive_time", now(), "readed", "0"));
    }

    void giveBonus(String userId, String typeId) {
        bonuses.add(Req.obj("bonus_id", newId(), "bonus_sn", String.valueOf(1000000000L + random.nextInt(900000000)),
                "type_id", typeId, "user_id", userId, "used", "0"));
    }

    // ---- 地址与优惠券的接口字段 ----

    JsonObject addressView(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        o.addProperty("province_name", regionName(s(a, "province")));
        o.addProperty("city_name", regionName(s(a, "city")));
        o.addProperty("district_name", regionName(s(a, "district")));
        o.addProperty("address_short_name", s(o, "province_name") + s(o, "city_name") + s(o, "district_name") + s(a, "address"));
        return o;
    }

    /** 1 可用，2 已使用，3 已过期。 */
    int bonusState(JsonObject b) {
        if ("1".equals(s(b, "used"))) {
            return 2;
        }
        JsonObject t = bonusType(b);
        return today().compareTo(s(t, "use_enddate")) > 0 ? 3 : 1;
    }

    JsonObject bonusType(JsonObject b) {
        return find(seed.getAsJsonArray("bonus_types"), "type_id", s(b, "type_id"));
    }

    JsonObject bonusView(JsonObject b) {
        JsonObject t = bonusType(b);
        int state = bonusState(b);
        JsonObject o = new JsonObject();
        o.addProperty("bonus_id", s(b, "bonus_id"));
        o.addProperty("bonus_sn", s(b, "bonus_sn"));
        o.addProperty("type_name", s(t, "type_name"));
        o.addProperty("type_money", money(d(t, "type_money")));
        o.addProperty("min_goods_amount", money(d(t, "min_goods_amount")));
        o.addProperty("use_startdate", s(t, "use_startdate"));
        o.addProperty("use_enddate", s(t, "use_enddate"));
        o.addProperty("status", state == 1 ? "未使用" : state == 2 ? "已使用" : "已过期");
        o.addProperty("can_use", state == 1 ? "1" : "0");
        return o;
    }

    // ---- 商品规格与订单 ----

    /** 所选规格值对应的文字，如“颜色:白色 尺码:L”。 */
    static String specText(JsonObject g, List<String> spec) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement a : g.getAsJsonArray("attrs")) {
            JsonObject attr = a.getAsJsonObject();
            JsonObject v = null;
            for (String id : spec) {
                v = v != null ? v : find(attr.getAsJsonArray("values"), "id", id);
            }
            if (v != null) {
                sb.append(sb.length() > 0 ? " " : "").append(s(attr, "name")).append(':').append(s(v, "label"));
            }
        }
        return sb.toString();
    }

    /** 商品单价加上所选规格的加价。 */
    static double specPrice(JsonObject g, List<String> spec) {
        double p = d(g, "shop_price");
        for (JsonElement a : g.getAsJsonArray("attrs")) {
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) {
                if (spec.contains(s(v.getAsJsonObject(), "id"))) {
                    p += d(v.getAsJsonObject(), "price");
                }
            }
        }
        return p;
    }

    /** 每组规格都选了值（没有规格的商品总是齐的）。 */
    static boolean specComplete(JsonObject g, List<String> spec) {
        for (JsonElement a : g.getAsJsonArray("attrs")) {
            boolean hit = false;
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) {
                hit |= spec.contains(s(v.getAsJsonObject(), "id"));
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    JsonObject orderLine(JsonObject g, List<String> spec, int number) {
        return Req.obj("rec_id", newId(), "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                "goods_thumb", s(g, "goods_thumb"), "supplier_id", s(g, "supplier_id"), "goods_attr", specText(g, spec),
                "goods_attr_id", String.join(",", spec), "goods_number", number, "goods_price", specPrice(g, spec),
                "comment_state", "0", "is_back", "0");
    }

    double shippingFee(JsonObject ship, double goodsAmount) {
        if (ship == null || goodsAmount >= d(ship, "free_money")) {
            return 0;
        }
        return d(ship, "fee");
    }

    JsonObject newOrder(JsonObject user, JsonObject addr, JsonArray lines, String supplierId, JsonObject ship, String payId) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", newId());
        o.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (100 + random.nextInt(900)));
        o.addProperty("user_id", s(user, "user_id"));
        o.addProperty("supplier_id", supplierId);
        o.addProperty("state", "unpaid");
        o.addProperty("consignee", s(addr, "consignee"));
        o.addProperty("mobile", s(addr, "mobile"));
        o.addProperty("address", addr == null ? "" : regionName(s(addr, "province")) + regionName(s(addr, "city"))
                + regionName(s(addr, "district")) + s(addr, "address"));
        o.addProperty("pay_id", payId);
        o.addProperty("shipping_id", s(ship, "shipping_id"));
        o.addProperty("shipping_name", s(ship, "shipping_name"));
        o.addProperty("add_time", now());
        o.add("goods", lines);
        return o;
    }

    // ---- 给测试读的状态 ----

    /** 某手机号的账户（user_id、user_name、user_money、pay_points……），没有则 null。 */
    public synchronized JsonObject account(String mobile) {
        JsonObject u = userByMobile(mobile);
        return u == null ? null : u.deepCopy();
    }

    public synchronized double balance(String mobile) {
        return d(userByMobile(mobile), "user_money");
    }

    public synchronized int points(String mobile) {
        return i(userByMobile(mobile), "pay_points");
    }

    public synchronized List<JsonObject> accounts() {
        return copy(users);
    }

    public synchronized List<JsonObject> carts() {
        return copy(carts);
    }

    /** 订单；state 为 unpaid、paid、shipped、received、cancelled 之一。 */
    public synchronized List<JsonObject> orders() {
        return copy(orders);
    }

    public synchronized List<JsonObject> addresses() {
        return copy(addresses);
    }

    public synchronized List<JsonObject> backOrders() {
        return copy(backOrders);
    }

    public synchronized List<JsonObject> collects() {
        return copy(collects);
    }

    public synchronized List<JsonObject> messages() {
        return copy(messages);
    }

    public synchronized List<JsonObject> accountLog() {
        return copy(accountLog);
    }

    public synchronized List<JsonObject> bankCards() {
        return copy(cards);
    }

    public synchronized List<JsonObject> bonuses() {
        return copy(bonuses);
    }

    public synchronized List<JsonObject> recharges() {
        return copy(recharges);
    }

    /** 上传到 path 的文件的字节，没有则 null。 */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public synchronized int stock(String goodsId) {
        return i(goods.get(goodsId), "goods_number");
    }

    /** 后台给账户记一笔余额、积分的变动（如后台充值）。 */
    public synchronized void credit(String userId, double money, int points, String desc) {
        addLog(user(userId), money, points, desc);
    }

    /** 商家发货（后台的活）：已付款的订单记上快递单号，变为已发货。 */
    public synchronized boolean shipOrder(String orderId, String invoiceNo) {
        JsonObject o = find(orders, "order_id", orderId);
        if (o == null || !"paid".equals(s(o, "state"))) {
            return false;
        }
        o.addProperty("state", "shipped");
        o.addProperty("invoice_no", invoiceNo);
        o.addProperty("shipping_time", now());
        addMessage(s(o, "user_id"), "订单已发货", "您的订单" + s(o, "order_sn") + "已由" + s(o, "shipping_name") + "发出，运单号" + invoiceNo + "。");
        return true;
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }
}
