package com.bradano.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.bradano.stubserver.Req.error;
import static com.bradano.stubserver.Req.obj;
import static com.bradano.stubserver.Req.ok;
import static com.bradano.stubserver.Store.d;
import static com.bradano.stubserver.Store.find;
import static com.bradano.stubserver.Store.fmt;
import static com.bradano.stubserver.Store.i;
import static com.bradano.stubserver.Store.mine;
import static com.bradano.stubserver.Store.money;
import static com.bradano.stubserver.Store.s;

/** 购物车、结算下单、订单、评价、物流、售后、支付与充值。 */
class OrderActs {
    private static final String[] BACK_TYPES = {"", "退货退款", "换货", "维修", "仅退款"};
    private final Store st;

    OrderActs(Store st) {
        this.st = st;
    }

    void register(Map<String, ShopServer.Act> r) {
        r.put("cart/addToCart", this::addToCart);
        r.put("cart/get_cart_goods", q -> ok(cartView(st.login(q))));
        r.put("cart/updateCart", this::updateCart);
        r.put("cart/dropCart", this::dropCart);
        r.put("cart/getCartnumber", q -> {
            String n = String.valueOf(cartCount(st, s(st.login(q), "user_id")));
            return ok(obj("number", n, "cart_count", n));
        });
        r.put("checkout/showProfile", this::checkoutProfile);
        r.put("Exchange/showProfile", this::exchangeProfile);
        r.put("checkout/addOrder", this::addOrder);
        r.put("user/getUserOrder", this::orderList);
        r.put("user/getUserOrderDetail", q -> ok(orderDetail(myOrder(st.login(q), q))));
        r.put("user/cancelUserOrder", this::cancelOrder);
        r.put("user/delUserOrder", this::deleteOrder);
        r.put("user/arrivedUserOrder", this::confirmReceipt);
        r.put("user/addUserComment", this::comment);
        r.put("index/kuaidi", this::trace);
        r.put("user/ToCreateUserBackOrder", this::backForm);
        r.put("user/apply_back_order", this::applyBack);
        r.put("user/back_list", this::backList);
        r.put("user/refundDetails", this::backDetail);
        r.put("payment/pay_list", q -> ok(st.seed.get("payments")));
        r.put("payment/prepay", q -> prepay(q, q.str("payment", q.str("payment_code"))));
        r.put("payment/repay", q -> prepay(q, null));
        r.put("payment/change_pay", this::changePay);
        r.put("payment/recharge", this::recharge);
    }

    // ---- 购物车 ----

    /** 用户购物车里的普通商品（不含立即购买和积分兑换的临时行）。 */
    static List<JsonObject> cartLines(Store st, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine(st.carts, userId)) {
            if ("0".equals(s(c, "is_quick")) && "0".equals(s(c, "flow_type"))) {
                out.add(c);
            }
        }
        return out;
    }

    static int cartCount(Store st, String userId) {
        int n = 0;
        for (JsonObject c : cartLines(st, userId)) {
            n += i(c, "goods_number");
        }
        return n;
    }

    private JsonObject lineView(JsonObject c) {
        double price = d(c, "goods_price");
        double sub = price * i(c, "goods_number");
        JsonObject o = obj("goods_number", s(c, "goods_number"), "goods_price", money(price), "format_goods_price", fmt(price),
                "formated_goods_price", fmt(price), "subtotal", money(sub), "formated_subtotal", fmt(sub), "format_subtotal", fmt(sub));
        for (String k : new String[]{"rec_id", "goods_id", "goods_name", "goods_thumb", "goods_attr", "goods_attr_id", "supplier_id"}) {
            o.addProperty(k, s(c, k));
        }
        return o;
    }

    /** 按店铺分组，组内是各行的接口字段。 */
    private Map<String, JsonArray> bySupplier(List<JsonObject> lines) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : lines) {
            groups.computeIfAbsent(s(c, "supplier_id"), k -> new JsonArray()).add(lineView(c));
        }
        return groups;
    }

    private JsonObject cartView(JsonObject u) {
        List<JsonObject> lines = cartLines(st, s(u, "user_id"));
        JsonArray suppliers = new JsonArray();
        for (Map.Entry<String, JsonArray> e : bySupplier(lines).entrySet()) {
            suppliers.add(obj("supplier_id", e.getKey(), "supplier_name", s(st.supplier(e.getKey()), "supplier_name"),
                    "goods_list", e.getValue()));
        }
        double amount = 0;
        for (JsonObject c : lines) {
            amount += i(c, "goods_number") * d(c, "goods_price");
        }
        JsonObject total = obj("goods_number", String.valueOf(cartCount(st, s(u, "user_id"))),
                "goods_amount", money(amount), "format_goods_amount", fmt(amount));
        return obj("supplier_list", suppliers, "total", total);
    }

    /** 加入购物车；quick 为 1 时是立即购买，另起一行临时的，回这一行去结算。 */
    private JsonObject addToCart(Req q) {
        JsonObject u = st.login(q);
        String uid = s(u, "user_id");
        JsonObject post;
        try {
            post = JsonParser.parseString(q.need("goods")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw error(400, "参数错误：goods");
        }
        JsonObject g = st.goods.get(s(post, "goods_id"));
        if (g == null) {
            throw error(400, "商品不存在");
        }
        int number = Math.max(1, Req.toInt(s(post, "number"), 1));
        List<String> spec = new ArrayList<>();
        if (post.get("spec") != null && post.get("spec").isJsonArray()) {
            post.getAsJsonArray("spec").forEach(v -> spec.add(v.getAsString()));
        }
        if (!Store.specComplete(g, spec)) {
            throw error(400, "请选择商品规格");
        }
        boolean quick = "1".equals(s(post, "quick"));
        JsonObject line = null;
        for (JsonObject c : mine(st.carts, uid)) {
            if (quick && "1".equals(s(c, "is_quick"))) {
                st.carts.remove(c);
            }
        }
        for (JsonObject c : quick ? new ArrayList<JsonObject>() : cartLines(st, uid)) {
            if (s(c, "goods_id").equals(s(g, "goods_id")) && s(c, "goods_attr_id").equals(String.join(",", spec))) {
                line = c;
            }
        }
        int total = number + (line == null ? 0 : i(line, "goods_number"));
        if (total > i(g, "goods_number")) {
            throw error(400, "库存不足");
        }
        if (line == null) {
            line = st.orderLine(g, spec, 0);
            line.addProperty("user_id", uid);
            line.addProperty("is_quick", quick ? "1" : "0");
            line.addProperty("flow_type", "0");
            st.carts.add(line);
        }
        line.addProperty("goods_number", total);
        JsonArray suppliers = new JsonArray();
        bySupplier(Arrays.asList(line)).forEach((sid, list) -> suppliers.add(supplierBlock(u, sid, list)));
        return ok(obj("supplier_list", suppliers), quick ? "请确认订单" : "已加入购物车");
    }

    private JsonObject myCartLine(String userId, String recId) {
        JsonObject c = find(mine(st.carts, userId), "rec_id", recId);
        if (c == null) {
            throw error(400, "购物车中没有该商品");
        }
        return c;
    }

    private JsonObject updateCart(Req q) {
        JsonObject u = st.login(q);
        JsonObject c = myCartLine(s(u, "user_id"), q.str("rec_id"));
        int n = q.num("number", 0);
        if (n < 1) {
            throw error(400, "商品数量至少为1");
        }
        if (n > i(st.goods.get(s(c, "goods_id")), "goods_number")) {
            JsonObject res = ok(cartView(u), "库存不足");
            res.addProperty("code", 400);
            return res;
        }
        c.addProperty("goods_number", n);
        return ok(cartView(u), "修改成功");
    }

    private JsonObject dropCart(Req q) {
        JsonObject u = st.login(q);
        for (String id : q.need("rec_id").split(",")) {
            st.carts.remove(myCartLine(s(u, "user_id"), id));
        }
        return ok(cartView(u), "删除成功");
    }

    // ---- 结算 ----

    /** 结算页上的一个店铺：商品、配送方式、小计和可用的优惠券。 */
    private JsonObject supplierBlock(JsonObject u, String supplierId, JsonArray goodsList) {
        double amount = 0;
        int count = 0;
        for (JsonElement e : goodsList) {
            amount += d(e.getAsJsonObject(), "subtotal");
            count += i(e.getAsJsonObject(), "goods_number");
        }
        JsonArray ships = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("shippings")) {
            double f = st.shippingFee(e.getAsJsonObject(), amount);
            ships.add(obj("supplier_id", supplierId, "shipping_id", s(e.getAsJsonObject(), "shipping_id"),
                    "shipping_name", s(e.getAsJsonObject(), "shipping_name"), "shipping_fee", money(f), "format_shipping_fee", fmt(f)));
        }
        double fee = d(ships.get(0).getAsJsonObject(), "shipping_fee");
        JsonArray bonus = new JsonArray();
        for (JsonObject b : mine(st.bonuses, s(u, "user_id"))) {
            if (st.bonusState(b) == 1 && d(st.bonusType(b), "min_goods_amount") <= amount) {
                bonus.add(st.bonusView(b));
            }
        }
        JsonObject total = obj("goods_price", money(amount), "formated_goods_price", fmt(amount), "shipping_fee", money(fee),
                "shipping_fee_formated", fmt(fee), "real_goods_count", String.valueOf(count),
                "amount", money(amount + fee), "formated_amount", fmt(amount + fee));
        return obj("supplier_id", supplierId, "supplier_name", s(st.supplier(supplierId), "supplier_name"),
                "goods_list", goodsList, "shipping_list", ships, "supplier_total", total, "bonus_list", bonus,
                "invoice_name", "不开发票", "pickup_point", "", "shipping_money", money(fee), "quans_name", "", "quans_money", "0.00");
    }

    private List<JsonObject> selected(JsonObject u, Req q, String flowType) {
        List<JsonObject> lines = new ArrayList<>();
        String sel = q.str("sel_goods");
        if (sel == null) {
            throw error(400, "请选择要结算的商品");
        }
        for (String id : sel.split(",")) {
            JsonObject c = myCartLine(s(u, "user_id"), id.trim());
            if (!flowType.equals(s(c, "flow_type"))) {
                throw error(400, "购物车中没有该商品");
            }
            lines.add(c);
        }
        return lines;
    }

    private JsonObject defaultAddress(JsonObject u) {
        List<JsonObject> list = mine(st.addresses, s(u, "user_id"));
        JsonObject a = find(list, "is_default", "1");
        return a != null ? a : list.isEmpty() ? null : list.get(0);
    }

    private JsonObject profile(JsonObject u, JsonArray suppliers, double amount, double fee, int integral) {
        JsonObject addr = defaultAddress(u);
        JsonObject total = obj("goods_price", money(amount), "formated_goods_price", fmt(amount), "shipping_fee", money(fee),
                "shipping_fee_formated", fmt(fee), "amount", money(amount + fee), "formated_amount", fmt(amount + fee),
                "exchange_integral", String.valueOf(integral), "surplus", money(d(u, "user_money")), "integral", s(u, "pay_points"));
        return ok(obj("def_addr", addr == null ? null : st.addressView(addr), "supplier_list", suppliers,
                "payment_list", st.seed.get("payments"), "order_total", total));
    }

    private JsonObject checkoutProfile(Req q) {
        JsonObject u = st.login(q);
        JsonArray suppliers = new JsonArray();
        double amount = 0;
        double fee = 0;
        for (Map.Entry<String, JsonArray> e : bySupplier(selected(u, q, "0")).entrySet()) {
            JsonObject sp = supplierBlock(u, e.getKey(), e.getValue());
            amount += d(sp.getAsJsonObject("supplier_total"), "goods_price");
            fee += d(sp.getAsJsonObject("supplier_total"), "shipping_fee");
            suppliers.add(sp);
        }
        return profile(u, suppliers, amount, fee, 0);
    }

    /** 积分兑换的结算页：为该兑换商品放一行临时的，回地址、商品和合计。 */
    private JsonObject exchangeProfile(Req q) {
        JsonObject u = st.login(q);
        JsonObject x = st.exchange.get(q.str("goods_id", ""));
        if (x == null) {
            throw error(400, "商品不存在");
        }
        if (i(x, "goods_number") < 1) {
            throw error(400, "该商品已兑完");
        }
        if (defaultAddress(u) == null) {
            throw error(400, "请先添加收货地址");
        }
        for (JsonObject c : mine(st.carts, s(u, "user_id"))) {
            if ("4".equals(s(c, "flow_type"))) {
                st.carts.remove(c);
            }
        }
        JsonObject line = obj("rec_id", st.newId(), "user_id", s(u, "user_id"), "goods_id", s(x, "goods_id"),
                "goods_name", s(x, "goods_name"), "goods_thumb", s(x, "goods_thumb"), "supplier_id", "1", "goods_attr", "",
                "goods_attr_id", "", "goods_number", 1, "goods_price", 0.0, "is_quick", "0", "flow_type", "4");
        st.carts.add(line);
        JsonArray goodsList = new JsonArray();
        goodsList.add(lineView(line));
        JsonObject sp = supplierBlock(u, "1", goodsList);
        for (JsonElement e : sp.getAsJsonArray("shipping_list")) {
            e.getAsJsonObject().addProperty("shipping_fee", "0.00");
            e.getAsJsonObject().addProperty("format_shipping_fee", fmt(0));
        }
        sp.add("bonus_list", new JsonArray());
        JsonObject spTotal = sp.getAsJsonObject("supplier_total"); // 兑换不收运费，店铺小计也不算
        spTotal.addProperty("shipping_fee", "0.00");
        spTotal.addProperty("shipping_fee_formated", fmt(0));
        spTotal.addProperty("amount", "0.00");
        spTotal.addProperty("formated_amount", fmt(0));
        JsonArray suppliers = new JsonArray();
        suppliers.add(sp);
        return profile(u, suppliers, 0, 0, i(x, "exchange_integral"));
    }

    // ---- 下单 ----

    private JsonObject payment(String payId) {
        return find(st.seed.getAsJsonArray("payments"), "pay_id", payId);
    }

    /** supplier 参数 {"supplier":[{supplier_id, shipping_id, bonus_id, bonus_sn}]} 中某店铺的一项。 */
    private static JsonObject supplierChoice(Req q, String supplierId) {
        try {
            JsonObject in = JsonParser.parseString(q.str("supplier", "{}")).getAsJsonObject();
            JsonObject c = find(in.getAsJsonArray("supplier"), "supplier_id", supplierId);
            return c != null ? c : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private JsonObject addOrder(Req q) {
        JsonObject u = st.login(q);
        JsonObject addr = find(mine(st.addresses, s(u, "user_id")), "address_id", q.str("address_id"));
        boolean exchange = "4".equals(q.str("flow_type"));
        List<JsonObject> lines = selected(u, q, exchange ? "4" : "0");
        if (addr == null) {
            throw error(400, "请选择收货地址");
        }
        JsonObject pay = payment(q.str("pay_id"));
        if (exchange) {
            return exchangeOrder(u, lines.get(0), addr, pay != null ? pay : payment("0"));
        }
        if (pay == null) {
            throw error(400, "请选择支付方式");
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject c : lines) {
            if (i(c, "goods_number") > i(st.goods.get(s(c, "goods_id")), "goods_number")) {
                throw error(400, s(c, "goods_name") + " 库存不足");
            }
            groups.computeIfAbsent(s(c, "supplier_id"), k -> new ArrayList<>()).add(c);
        }
        double amount = 0;
        double fee = 0;
        double bonus = 0;
        List<JsonObject> usedBonus = new ArrayList<>();
        StringBuilder notes = new StringBuilder(); // 各店铺的留言（supplier 里的 message）
        JsonObject firstShip = null;
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            double sub = 0;
            for (JsonObject c : e.getValue()) {
                sub += i(c, "goods_number") * d(c, "goods_price");
            }
            JsonObject choice = supplierChoice(q, e.getKey());
            if (!s(choice, "message").isEmpty()) {
                notes.append(notes.length() > 0 ? "；" : "").append(s(choice, "message"));
            }
            JsonArray ships = st.seed.getAsJsonArray("shippings");
            JsonObject ship = find(ships, "shipping_id", s(choice, "shipping_id"));
            ship = ship != null ? ship : ships.get(0).getAsJsonObject();
            firstShip = firstShip != null ? firstShip : ship;
            if (!s(choice, "bonus_id").isEmpty()) {
                JsonObject b = find(mine(st.bonuses, s(u, "user_id")), "bonus_id", s(choice, "bonus_id"));
                if (b == null || st.bonusState(b) != 1 || d(st.bonusType(b), "min_goods_amount") > sub) {
                    throw error(400, "优惠券不可用");
                }
                bonus += Math.min(sub, d(st.bonusType(b), "type_money"));
                usedBonus.add(b);
            }
            amount += sub;
            fee += st.shippingFee(ship, sub);
        }
        double due = amount + fee - bonus;
        int integral = Math.max(0, q.num("integral", 0));
        if (integral > i(u, "pay_points")) {
            throw error(400, "积分不足");
        }
        integral = (int) Math.min(integral, Math.floor(due * 100));
        due -= integral / 100.0;
        double surplus = Math.max(0, q.money("surplus", 0));
        if (surplus > d(u, "user_money") + 1e-9) {
            throw error(400, "余额不足");
        }
        surplus = Math.min(surplus, due);
        due -= surplus;

        JsonArray orderLines = new JsonArray();
        for (JsonObject c : lines) {
            JsonObject g = st.goods.get(s(c, "goods_id"));
            int n = i(c, "goods_number");
            g.addProperty("goods_number", i(g, "goods_number") - n);
            g.addProperty("sold_count", i(g, "sold_count") + n);
            orderLines.add(orderLineOf(c));
            st.carts.remove(c);
        }
        JsonObject o = st.newOrder(u, addr, orderLines, s(lines.get(0), "supplier_id"), firstShip, s(pay, "pay_id"));
        o.addProperty("goods_amount", amount);
        o.addProperty("shipping_fee", fee);
        o.addProperty("bonus", bonus);
        o.addProperty("integral", integral);
        o.addProperty("integral_money", integral / 100.0);
        o.addProperty("surplus", surplus);
        o.addProperty("money_paid", 0.0);
        o.addProperty("order_amount", Math.max(0, due));
        o.add("invoice", invoice(q.str("invoice")));
        o.addProperty("postscript", q.str("postscript", notes.toString()));
        st.orders.add(o);
        for (JsonObject b : usedBonus) {
            b.addProperty("used", "1");
            b.addProperty("order_id", s(o, "order_id"));
        }
        if (integral > 0) {
            st.addLog(u, 0, -integral, "订单" + s(o, "order_sn") + "使用积分抵扣");
        }
        if (surplus > 0) {
            st.addLog(u, -surplus, 0, "支付订单" + s(o, "order_sn"));
        }
        if (due <= 1e-9) {
            markPaid(o);
        }
        return ok(orderResult(o, pay), "订单提交成功");
    }

    private JsonObject orderLineOf(JsonObject c) {
        JsonObject line = c.deepCopy();
        for (String k : new String[]{"user_id", "is_quick", "flow_type"}) {
            line.remove(k);
        }
        line.addProperty("rec_id", st.newId());
        line.addProperty("comment_state", "0");
        line.addProperty("is_back", "0");
        return line;
    }

    /** 积分兑换下单：扣积分和兑换库存，订单直接是已付款。 */
    private JsonObject exchangeOrder(JsonObject u, JsonObject c, JsonObject addr, JsonObject pay) {
        JsonObject x = st.exchange.get(s(c, "goods_id"));
        int n = i(c, "goods_number");
        int cost = i(x, "exchange_integral") * n;
        if (i(x, "goods_number") < n) {
            throw error(400, "该商品已兑完");
        }
        if (cost > i(u, "pay_points")) {
            throw error(400, "积分不足");
        }
        x.addProperty("goods_number", i(x, "goods_number") - n);
        JsonObject line = orderLineOf(c);
        line.addProperty("comment_state", "1");
        JsonArray orderLines = new JsonArray();
        orderLines.add(line);
        st.carts.remove(c);
        JsonObject o = st.newOrder(u, addr, orderLines, "1", st.seed.getAsJsonArray("shippings").get(0).getAsJsonObject(), s(pay, "pay_id"));
        o.addProperty("goods_amount", 0.0);
        o.addProperty("shipping_fee", 0.0);
        o.addProperty("integral", cost);
        o.addProperty("order_amount", 0.0);
        o.addProperty("flow_type", "4");
        st.orders.add(o);
        st.addLog(u, 0, -cost, "积分兑换" + s(x, "goods_name"));
        markPaid(o);
        return ok(orderResult(o, pay), "兑换成功");
    }

    private static JsonObject invoice(String json) {
        try {
            JsonObject in = JsonParser.parseString(json).getAsJsonObject();
            String payee = s(in, "inv_payee_type").isEmpty() ? "individual" : s(in, "inv_payee_type");
            return obj("inv_payee_type", payee, "inv_payee_type_name", "unit".equals(payee) ? s(in, "vat_inv_company_name") : "个人",
                    "inv_type_name", s(in, "inv_type").contains("vat") ? "增值税发票" : "纸质发票",
                    "vat_inv_taxpayer_id", s(in, "vat_inv_taxpayer_id"), "inv_content", s(in, "inv_content"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void markPaid(JsonObject o) {
        o.addProperty("state", "paid");
        o.addProperty("pay_time", Store.now());
    }

    private static JsonObject payView(JsonObject pay) {
        return obj("pay_id", s(pay, "pay_id"), "pay_code", s(pay, "pay_code"), "pay_name", s(pay, "pay_name"),
                "pay_desc", s(pay, "pay_desc"), "icon", s(pay, "icon"));
    }

    private static JsonObject orderResult(JsonObject o, JsonObject pay) {
        return obj("order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "order_amount", money(d(o, "order_amount")),
                "formated_order_amount", fmt(d(o, "order_amount")), "pay_status", "unpaid".equals(s(o, "state")) ? "0" : "2",
                "payment", payView(pay));
    }

    // ---- 订单 ----

    /** 订单已收货且还有没评价的商品。 */
    static boolean toComment(JsonObject o) {
        return "received".equals(s(o, "state")) && find(o.getAsJsonArray("goods"), "comment_state", "0") != null;
    }

    /** 列表里的状态码：2 待付款，3 待发货，4 待收货，5 已完成，0 已取消。 */
    private static int status(JsonObject o) {
        int k = Arrays.asList("cancelled", "", "unpaid", "paid", "shipped", "received").indexOf(s(o, "state"));
        return Math.max(k, 0);
    }

    private static boolean backable(JsonObject o) {
        return status(o) >= 3 && !"4".equals(s(o, "flow_type"));
    }

    private static double total(JsonObject o) {
        return d(o, "goods_amount") + d(o, "shipping_fee") - d(o, "bonus");
    }

    private static String totalText(JsonObject o) {
        return "4".equals(s(o, "flow_type")) ? s(o, "integral") + "积分" : fmt(total(o));
    }

    private JsonArray orderGoods(JsonObject o) {
        JsonArray out = new JsonArray();
        boolean sent = status(o) >= 4;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject v = lineView(line);
            boolean back = "1".equals(s(line, "is_back"));
            boolean canBack = backable(o) && !back;
            String shaidan = s(line, "shaidan_state");
            for (Object[] kv : new Object[][]{{"order_id", s(o, "order_id")}, {"product_id", "0"},
                    {"send_number", sent ? s(line, "goods_number") : "0"}, {"comment_state", s(line, "comment_state")},
                    {"shaidan_state", shaidan.isEmpty() ? "0" : shaidan},
                    {"can_evaluate", status(o) == 5 && "0".equals(s(line, "comment_state")) ? "1" : "0"},
                    {"is_back", back ? "1" : "0"}, {"back_can", canBack ? "1" : "0"}, {"back_can_no", back ? "已申请售后" : ""},
                    {"shouhou", back ? "售后中" : ""}}) {
                v.addProperty((String) kv[0], (String) kv[1]);
            }
            v.addProperty("can_goods_do", canBack ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    private JsonObject orderItem(JsonObject o) {
        String handle = new String[]{"0", "0", "1", "2", "3", toComment(o) ? "7" : "0"}[status(o)];
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            count += i(e.getAsJsonObject(), "goods_number");
        }
        return obj("order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "order_time", s(o, "add_time"),
                "status", status(o), "order_handle", handle, "format_total_fee", totalText(o),
                "goods_count", String.valueOf(count), "invoice_no", s(o, "invoice_no"), "shipping_name", s(o, "shipping_name"),
                "back_can", backable(o) ? "1" : "0", "goods_list", orderGoods(o));
    }

    /** status：0 全部，2 待付款，3 待发货，4 待收货，5 已完成。 */
    private JsonObject orderList(Req q) {
        JsonObject u = st.login(q);
        int want = q.num("status", q.num("composite_status", 0));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : mine(st.orders, s(u, "user_id"))) {
            if (want == 0 || status(o) == want) {
                list.add(0, orderItem(o));
            }
        }
        return ok(q.paged(list, "order_list"));
    }

    private JsonObject myOrder(JsonObject u, Req q) {
        JsonObject o = find(mine(st.orders, s(u, "user_id")), "order_id", q.str("order_id"));
        if (o == null) {
            throw error(400, "订单不存在");
        }
        return o;
    }

    private JsonObject orderDetail(JsonObject o) {
        int status = status(o);
        JsonObject v = obj("status", status, "can_do", new int[]{7, 0, 1, 0, 5, toComment(o) ? 6 : 0}[status],
                "bonus", money(d(o, "bonus")), "formated_bonus", d(o, "bonus") > 0 ? fmt(d(o, "bonus")) : "0",
                "discount", "0.00", "formated_discount", fmt(0), "tax", "0.00", "formated_tax", fmt(0),
                "integra", String.valueOf(i(o, "integral")), "formated_total", totalText(o), "message", s(o, "postscript"),
                "how_oos", "等待所有商品备齐后再发", "referer", "app", "payment", payView(payment(s(o, "pay_id"))),
                "invoice", o.has("invoice") && o.get("invoice").isJsonObject() ? o.get("invoice") : null);
        for (String k : new String[]{"order_id", "order_sn", "add_time", "consignee", "mobile", "address", "invoice_no",
                "shipping_name", "supplier_id"}) {
            v.addProperty(k, s(o, k));
        }
        for (String k : new String[]{"goods_amount", "shipping_fee", "integral_money", "surplus", "money_paid", "order_amount"}) {
            v.addProperty(k, money(d(o, k)));
            v.addProperty("formated_" + k, fmt(d(o, k)));
        }
        return obj("order_info", v, "goods_list", orderGoods(o));
    }

    /** 取消待付款的订单：退回库存、已抵扣的余额积分和优惠券。 */
    private JsonObject cancelOrder(Req q) {
        JsonObject u = st.login(q);
        JsonObject o = myOrder(u, q);
        if (status(o) != 2) {
            throw error(400, "该订单不能取消");
        }
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = st.goods.get(s(line, "goods_id"));
            g.addProperty("goods_number", i(g, "goods_number") + i(line, "goods_number"));
            g.addProperty("sold_count", i(g, "sold_count") - i(line, "goods_number"));
        }
        if (d(o, "surplus") > 0 || i(o, "integral") > 0) {
            st.addLog(u, d(o, "surplus"), i(o, "integral"), "取消订单" + s(o, "order_sn") + "退回");
        }
        for (JsonObject b : mine(st.bonuses, s(u, "user_id"))) {
            if (s(b, "order_id").equals(s(o, "order_id"))) {
                b.addProperty("used", "0");
                b.remove("order_id");
            }
        }
        o.addProperty("state", "cancelled");
        return ok(null, "订单已取消");
    }

    private JsonObject deleteOrder(Req q) {
        JsonObject o = myOrder(st.login(q), q);
        if (status(o) != 0 && status(o) != 5) {
            throw error(400, "该订单不能删除");
        }
        st.orders.remove(o);
        return ok(null, "订单已删除");
    }

    /** 确认收货：订单完成，按商品金额赠送积分（每元1分）。 */
    private JsonObject confirmReceipt(Req q) {
        JsonObject u = st.login(q);
        JsonObject o = myOrder(u, q);
        if (status(o) != 4) {
            throw error(400, "该订单不能确认收货");
        }
        o.addProperty("state", "received");
        o.addProperty("receive_time", Store.now());
        int points = (int) d(o, "goods_amount");
        if (points > 0) {
            st.addLog(u, 0, points, "订单" + s(o, "order_sn") + "赠送积分");
        }
        return ok(null, "已确认收货");
    }

    /** 随请求上传的图片在服务器上的路径（不是上传文件的值不算）。 */
    private JsonArray uploads(Req q, String name) {
        JsonArray out = new JsonArray();
        for (int k = 0; k < 9; k++) {
            String path = q.str(name + "[" + k + "]");
            if (path != null && st.files.containsKey(path)) {
                out.add(path);
            }
        }
        return out;
    }

    private JsonObject comment(Req q) {
        JsonObject u = st.login(q);
        JsonObject o = myOrder(u, q);
        if (status(o) != 5) {
            throw error(400, "确认收货后才能评价");
        }
        JsonArray goods = o.getAsJsonArray("goods");
        JsonObject line = find(goods, "rec_id", q.str("rec_id"));
        line = line != null ? line : find(goods, "goods_id", q.str("goods_id"));
        if (line == null && q.str("rec_id") == null && q.str("goods_id") == null) {
            line = find(goods, "comment_state", "0"); // 订单详情的“去评价”只带 order_id：评价第一件未评价的商品
        }
        if (line == null) {
            throw error(400, "订单中没有该商品");
        }
        if ("1".equals(s(line, "comment_state"))) {
            throw error(400, "该商品已评价");
        }
        String content = q.str("content");
        if (content == null) {
            throw error(400, "请填写评价内容");
        }
        JsonArray imgs = uploads(q, "img_srcs");
        JsonArray comments = new JsonArray();
        comments.add(obj("user_name", "1".equals(q.str("hide_username")) ? "匿名用户" : s(u, "user_name"),
                "headimg", s(u, "headimg"), "comment_rank", Math.min(5, Math.max(1, q.num("comment_rank", 5))),
                "content", content, "add_time", Store.now(), "goods_attr", s(line, "goods_attr"), "imgs", imgs));
        JsonObject g = st.goods.get(s(line, "goods_id"));
        comments.addAll(g.getAsJsonArray("comments"));
        g.add("comments", comments);
        line.addProperty("comment_state", "1");
        line.addProperty("shaidan_state", imgs.size() > 0 ? "1" : "0");
        return ok(null, "评价成功");
    }

    // ---- 物流 ----

    private JsonObject trace(Req q) {
        String no = q.str("typeNu");
        JsonObject o = no == null ? null : find(st.orders, "invoice_no", no);
        if (o == null || s(o, "shipping_time").isEmpty()) {
            throw error(400, "暂无物流信息");
        }
        String ship = s(o, "shipping_name");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long t0;
        try {
            t0 = f.parse(s(o, "shipping_time")).getTime();
        } catch (Exception e) {
            t0 = System.currentTimeMillis();
        }
        String[] text = {"商家已发货，快件已由" + ship + "揽收", "快件已到达转运中心", "快件正在派送中，请保持电话畅通"};
        JsonArray list = new JsonArray();
        for (int k = 0; k < text.length; k++) {
            long t = t0 + new int[]{0, 6, 20}[k] * 3600_000L;
            if (t <= System.currentTimeMillis()) {
                list.add(obj("time", f.format(new Date(t)), "location", text[k]));
            }
        }
        boolean signed = status(o) == 5;
        if (signed) {
            list.add(obj("time", s(o, "receive_time").isEmpty() ? f.format(new Date(t0 + 26 * 3600_000L)) : s(o, "receive_time"),
                    "location", "快件已签收，感谢使用" + ship));
        }
        JsonArray newestFirst = new JsonArray();
        for (int k = list.size() - 1; k >= 0; k--) {
            newestFirst.add(list.get(k));
        }
        return ok(obj("state", signed ? "3" : "0", "nu", no, "com", q.str("typeCom", ship), "data", newestFirst));
    }

    // ---- 售后 ----

    /** 订单里还没申请售后的商品（给了 goods_id 时只要这一件）。 */
    private List<JsonObject> backLines(JsonObject o, Req q) {
        if (!backable(o)) {
            throw error(400, "该订单不能申请售后");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            if ((q.str("goods_id") == null || s(line, "goods_id").equals(q.str("goods_id"))) && !"1".equals(s(line, "is_back"))) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw error(400, "该商品已申请售后");
        }
        return lines;
    }

    private JsonObject backForm(Req q) {
        JsonObject o = myOrder(st.login(q), q);
        List<JsonObject> lines = backLines(o, q);
        JsonArray goods = new JsonArray();
        for (JsonElement e : orderGoods(o)) {
            if (find(lines, "rec_id", s(e.getAsJsonObject(), "rec_id")) != null) {
                goods.add(e);
            }
        }
        return ok(obj("order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "order_amount", money(total(o)),
                "format_order_amount", fmt(total(o)), "goods_list", goods, "reason_list", st.seed.get("back_reasons")));
    }

    private JsonObject applyBack(Req q) {
        JsonObject u = st.login(q);
        JsonObject o = myOrder(u, q);
        List<JsonObject> lines = backLines(o, q);
        JsonObject r = find(st.seed.getAsJsonArray("back_reasons"), "reason_id", q.str("reason_id"));
        String reason = q.str("back_reason", r == null ? null : s(r, "reason_name"));
        if (reason == null) {
            throw error(400, "请选择售后原因");
        }
        int type = q.num("back_type", 4);
        double max = 0;
        JsonArray goods = new JsonArray();
        for (JsonObject line : lines) {
            int all = i(line, "goods_number");
            int n = lines.size() == 1 ? Math.min(all, Math.max(1, q.num("tui_goods_number", all))) : all;
            double price = d(line, "goods_price");
            max += n * price;
            goods.add(obj("goods_id", s(line, "goods_id"), "goods_name", s(line, "goods_name"), "goods_attr", s(line, "goods_attr"),
                    "goods_thumb", s(line, "goods_thumb"), "back_goods_number", String.valueOf(n), "goods_number", String.valueOf(n),
                    "back_goods_price", money(price), "format_back_goods_price", fmt(price)));
        }
        double refund = Math.min(q.money("tui_goods_price", max), max);
        if (refund < 0) {
            throw error(400, "退款金额不正确");
        }
        JsonObject b = obj("back_id", st.newId(), "back_sn", "T" + s(o, "order_sn"), "user_id", s(u, "user_id"),
                "order_id", s(o, "order_id"), "order_sn", s(o, "order_sn"), "back_type", type >= 1 && type <= 4 ? type : 4,
                "back_reason", reason, "back_postscript", q.str("back_postscript", ""), "back_imgs", uploads(q, "back_imgs"),
                "goods", goods, "refund_amount", refund, "status", "1", "add_time", Store.now());
        st.backOrders.add(b);
        for (JsonObject line : lines) {
            line.addProperty("is_back", "1");
        }
        return ok(obj("back_id", s(b, "back_id"), "back_sn", s(b, "back_sn")), "售后申请已提交，请等待审核");
    }

    private static String backStatus(JsonObject b) {
        return "2".equals(s(b, "status")) ? "退款成功" : "审核中";
    }

    /** status：0 全部，1 审核中，2 退款成功；data 是售后单数组。 */
    private JsonObject backList(Req q) {
        JsonObject u = st.login(q);
        String want = q.str("status", "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : mine(st.backOrders, s(u, "user_id"))) {
            if ("0".equals(want) || s(b, "status").equals(want)) {
                list.add(0, obj("refund_id", s(b, "back_id"), "back_sn", s(b, "back_sn"), "order_sn", s(b, "order_sn"),
                        "refund_time", s(b, "add_time"), "status_back", BACK_TYPES[i(b, "back_type")],
                        "refund_status", backStatus(b), "goods_list", b.get("goods")));
            }
        }
        return ok(Req.page(list, q.num("page", 1), q.num("page_size", 10)));
    }

    private JsonObject backDetail(Req q) {
        JsonObject u = st.login(q);
        JsonObject b = find(mine(st.backOrders, s(u, "user_id")), "back_id", q.str("back_id"));
        if (b == null) {
            throw error(400, "售后单不存在");
        }
        JsonObject o = find(st.orders, "order_id", s(b, "order_id"));
        return ok(obj("back_id", s(b, "back_id"), "back_sn", s(b, "back_sn"), "back_status", backStatus(b),
                "add_time", s(b, "add_time"), "order_sn", s(b, "order_sn"), "format_order_amount", o == null ? "" : fmt(total(o)),
                "refund_reason", s(b, "back_reason"), "refund_type", BACK_TYPES[i(b, "back_type")],
                "refund_amount", money(d(b, "refund_amount")), "format_refund_amount", fmt(d(b, "refund_amount")),
                "back_postscript", s(b, "back_postscript"), "back_imgs", b.get("back_imgs"), "goods_list", b.get("goods")));
    }

    // ---- 支付 ----

    /** 微信 APP 支付的预支付参数（真正的支付要在微信里完成）。 */
    private JsonObject wxPrepay(JsonObject pay) {
        String prepayId = "wx" + System.currentTimeMillis() + (1000 + st.random.nextInt(9000));
        JsonObject p = payView(pay);
        p.addProperty("prepay_id", prepayId);
        // The prepay block does not come from WeChat Pay: the appid and partner id are fixed, and
        // the nonce and sign are random hex values. WeChat Pay's APP payment expects a prepay id
        // returned by its unified order API and a sign computed over these parameters. A client
        // that hands this block to the WeChat SDK should therefore see the payment rejected, and
        // the order stays unpaid.
        p.add("prepay", obj("appid", "wx0000000000shop", "partnerid", "1900000109", "prepayid", prepayId,
                "noncestr", Long.toHexString(st.random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", Long.toHexString(st.random.nextLong()).toUpperCase(Locale.US)));
        return p;
    }

    /** 支付订单：余额支付当场扣款、订单变为已付款；微信支付只回预支付参数，订单仍待付款。 */
    private JsonObject prepay(Req q, String payKey) {
        JsonObject u = st.login(q);
        JsonObject o = myOrder(u, q);
        if (status(o) != 2) {
            throw error(400, status(o) == 0 ? "订单已取消" : "订单已支付");
        }
        JsonObject pay = payKey == null ? payment(s(o, "pay_id")) : payment(payKey);
        pay = pay != null ? pay : find(st.seed.getAsJsonArray("payments"), "pay_code", payKey);
        if (pay == null) {
            throw error(400, "请选择支付方式");
        }
        o.addProperty("pay_id", s(pay, "pay_id"));
        if (!"balance".equals(s(pay, "pay_code"))) {
            JsonObject data = orderResult(o, pay);
            data.add("payment", wxPrepay(pay));
            return ok(data, "请在微信中完成支付");
        }
        double amount = d(o, "order_amount");
        if (amount > d(u, "user_money") + 1e-9) {
            throw error(400, "余额不足");
        }
        st.addLog(u, -amount, 0, "支付订单" + s(o, "order_sn"));
        o.addProperty("surplus", d(o, "surplus") + amount);
        o.addProperty("order_amount", 0.0);
        markPaid(o);
        return ok(orderResult(o, pay), "支付成功");
    }

    private JsonObject changePay(Req q) {
        JsonObject o = myOrder(st.login(q), q);
        JsonObject pay = payment(q.str("pay_id"));
        if (status(o) != 2 || pay == null) {
            throw error(400, pay == null ? "请选择支付方式" : "该订单不能修改支付方式");
        }
        o.addProperty("pay_id", s(pay, "pay_id"));
        return ok(orderResult(o, pay), "支付方式已修改");
    }

    /** 充值：记一张待付款的充值单，回微信预支付参数；付款完成前余额不变。 */
    private JsonObject recharge(Req q) {
        JsonObject u = st.login(q);
        double amount = q.money("amount", 0);
        if (amount <= 0) {
            throw error(400, "请输入正确的充值金额");
        }
        JsonObject pay = payment(q.str("pay_id"));
        if (pay == null || "balance".equals(s(pay, "pay_code"))) {
            throw error(400, "请选择支付方式");
        }
        JsonObject r = obj("id", st.newId(), "user_id", s(u, "user_id"), "amount", amount, "pay_id", s(pay, "pay_id"),
                "user_note", q.str("user_note", ""), "is_paid", "0", "add_time", Store.now());
        st.recharges.add(r);
        return ok(obj("order_id", s(r, "id"), "amount", money(amount), "pay_status", "0", "payment", wxPrepay(pay)),
                "请在微信中完成支付");
    }
}
