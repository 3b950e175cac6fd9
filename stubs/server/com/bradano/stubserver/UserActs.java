package com.bradano.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.bradano.stubserver.Req.obj;
import static com.bradano.stubserver.Req.ok;
import static com.bradano.stubserver.Store.d;
import static com.bradano.stubserver.Store.find;
import static com.bradano.stubserver.Store.i;
import static com.bradano.stubserver.Store.mine;
import static com.bradano.stubserver.Store.money;
import static com.bradano.stubserver.Store.s;

/** 账户与个人中心：注册登录、验证码、资料、地址、收藏、消息、优惠券、余额积分、银行卡。 */
class UserActs {
    private final Store st;
    /** 已用验证码验证过的手机号（第三方账号绑定要先验证）。 */
    private final Set<String> verified = new HashSet<>();

    UserActs(Store st) {
        this.st = st;
    }

    void register(Map<String, ShopServer.Act> r) {
        r.put("passport/sendMessage", this::sendMessage);
        r.put("passport/act_register", this::registerAccount);
        r.put("passport/act_login", this::loginByPassword);
        r.put("ecsapi/act_login", this::loginByPassword);
        r.put("passport/login_mobile_info", this::loginBySms);
        r.put("passport/reset_password", this::resetPassword);
        r.put("passport/validate_phone", this::validatePhone);
        r.put("passport/updateUserPWD", this::changePassword);
        r.put("passport/thirdPartLogin", this::thirdLogin);
        r.put("passport/thirdPartBind", this::thirdBind);
        r.put("user/getUserInfo", this::userInfo);
        r.put("user/updateHeadimg", this::updateHeadimg);
        r.put("user/updateUserInfo", this::updateUserInfo);
        r.put("user/getUserAddress", q -> ok(addressList(st.login(q), q.num("page", 1), q.num("page_size", 10))));
        r.put("user/updateUserAddress", this::saveAddress);
        r.put("user/dropUserAddress", this::dropAddress);
        r.put("user/setUserDefaultAddress", this::defaultAddress);
        r.put("user/addCollect", this::toggleCollect);
        r.put("user/getUserCollect", this::collectList);
        r.put("user/dropUserCollect", this::dropCollect);
        r.put("user/getMyNews", this::newsList);
        r.put("user/getMyNewsDetail", this::newsDetail);
        r.put("user/delMyNews", this::dropNews);
        r.put("user/getMyNewsChange", this::readAllNews);
        r.put("user/getUserBonus", this::bonusList);
        r.put("user/getUserIntegral", this::accountLog);
        r.put("user/getBankList", q -> {
            return ok(obj("list", st.seed.get("banks")));
        });
        r.put("user/getBankCardList", this::cardList);
        r.put("user/addBankCard", this::addCard);
        r.put("user/delBankCard", this::dropCard);
        r.put("user/setBankCardDefault", this::defaultCard);
        r.put("user/getBankCardDefault", this::getDefaultCard);
        r.put("user/applyDeposit", this::withdraw);
    }

    // ---- 验证码与账户 ----

    private static String mobile(Req q, String name) {
        String m = q.str(name);
        if (m == null || !m.matches("1\\d{10}")) {
            throw Req.error(400, "手机号格式不正确");
        }
        return m;
    }

    private JsonObject sendMessage(Req q) {
        String m = mobile(q, "mobile_phone");
        String type = q.str("send_type", "");
        if ("1".equals(type) && st.userByMobile(m) != null) {
            throw Req.error(400, "该手机号已注册");
        }
        if ("4".equals(type) && st.userByMobile(m) == null) {
            throw Req.error(400, "该手机号尚未注册");
        }
        st.smsCodes.put(m, String.valueOf(100000 + st.random.nextInt(900000)));
        return ok(null, "验证码已发送");
    }

    /** 核对最后一次发给该手机号的验证码。 */
    private void checkCode(String mobile, String code) {
        if (code == null) {
            throw Req.error(400, "请输入验证码");
        }
        if (!code.equals(st.smsCodes.get(mobile))) {
            throw Req.error(400, "验证码错误");
        }
    }

    private static String password(Req q, String name) {
        String p = q.str(name);
        if (p == null || p.length() < 6) {
            throw Req.error(400, "密码长度不能少于6位");
        }
        return p;
    }

    private JsonObject newUser(String mobile, String password, String name) {
        JsonObject u = obj("user_id", st.newId(), "user_name", name != null ? name : "光粒" + mobile.substring(7),
                "mobile_phone", mobile, "password", password, "sex", "0", "headimg", "images/avatar/default.png",
                "rank_name", "普通会员", "user_money", 0.0, "pay_points", 0, "reg_time", Store.now());
        st.users.add(u);
        st.addLog(u, 0, 100, "注册赠送积分");
        st.addMessage(s(u, "user_id"), "欢迎加入光粒商城", "您已成功注册光粒商城，赠送100积分已到账。");
        return u;
    }

    /** 登录成功：发一个新 token，回用户的基本信息。 */
    private JsonObject session(JsonObject u, String message) {
        u.addProperty("token", Long.toHexString(st.random.nextLong()) + Long.toHexString(st.random.nextLong()));
        return ok(obj("user_id", s(u, "user_id"), "user_name", s(u, "user_name"), "mobile_phone", s(u, "mobile_phone"),
                "headimg", s(u, "headimg"), "token", s(u, "token")), message);
    }

    private JsonObject registerAccount(Req q) {
        String m = mobile(q, "mobile_phone");
        if (!"1".equals(q.str("agreement"))) {
            throw Req.error(400, "请先阅读并同意用户协议");
        }
        if (st.userByMobile(m) != null) {
            throw Req.error(400, "该手机号已注册");
        }
        String p = password(q, "password");
        checkCode(m, q.str("mobile_code"));
        st.smsCodes.remove(m);
        return session(newUser(m, p, null), "注册成功");
    }

    private JsonObject loginByPassword(Req q) {
        String name = q.need("username");
        JsonObject u = st.userByMobile(name);
        u = u != null ? u : find(st.users, "user_name", name);
        if (u == null || !s(u, "password").equals(q.str("password"))) {
            throw Req.error(400, "用户名或密码错误");
        }
        return session(u, "登录成功");
    }

    private JsonObject loginBySms(Req q) {
        String m = mobile(q, "mobile_phone");
        JsonObject u = st.userByMobile(m);
        if (u == null) {
            throw Req.error(400, "该手机号尚未注册");
        }
        checkCode(m, q.str("mobile_code"));
        st.smsCodes.remove(m);
        return session(u, "登录成功");
    }

    private JsonObject resetPassword(Req q) {
        String m = mobile(q, "mobile_phone");
        JsonObject u = st.userByMobile(m);
        if (u == null) {
            throw Req.error(400, "该手机号尚未注册");
        }
        String p = password(q, "password");
        checkCode(m, q.str("verify_code"));
        st.smsCodes.remove(m);
        u.addProperty("password", p);
        return ok(null, "密码重置成功");
    }

    /**
     * 核对验证码；通过后回 verify_code，重设密码时再交回来。
     * 已登录时（更换手机号）验证码发给账户现在的手机号，核对后账户换成 mobile_phone。
     */
    private JsonObject validatePhone(Req q) {
        String m = mobile(q, "mobile_phone");
        JsonObject u = st.user(q.str("user_id"));
        String code = q.str("mobile_code");
        checkCode(u != null ? s(u, "mobile_phone") : m, code);
        if (u != null && !m.equals(s(u, "mobile_phone"))) {
            if (st.userByMobile(m) != null) {
                throw Req.error(400, "该手机号已被其他账号使用");
            }
            u.addProperty("mobile_phone", m);
        }
        verified.add(m);
        return ok(obj("mobile_phone", m, "verify_code", code), "验证成功");
    }

    private JsonObject changePassword(Req q) {
        JsonObject u = st.login(q);
        if (!s(u, "password").equals(q.str("old_password"))) {
            throw Req.error(400, "原密码错误");
        }
        u.addProperty("password", password(q, "new_password"));
        return ok(null, "密码修改成功");
    }

    private JsonObject thirdLogin(Req q) {
        JsonObject b = find(st.binds, "uid", q.need("uid"));
        return ok(obj("bind", b == null ? 0 : 1, "user_id", b == null ? null : s(b, "user_id")),
                b == null ? "请绑定手机号" : "登录成功");
    }

    /** 第三方账号绑定手机号：手机号须先验证；没有账户时建一个。 */
    private JsonObject thirdBind(Req q) {
        String uid = q.need("uid");
        String m = mobile(q, "phone");
        if (!verified.remove(m)) {
            throw Req.error(400, "请先验证手机号");
        }
        JsonObject u = st.userByMobile(m);
        if (u == null) {
            u = newUser(m, Long.toHexString(st.random.nextLong()), q.str("nickname"));
        }
        JsonObject b = find(st.binds, "uid", uid);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("uid", uid);
            st.binds.add(b);
        }
        b.addProperty("type", q.str("type", ""));
        b.addProperty("user_id", s(u, "user_id"));
        return session(u, "绑定成功");
    }

    // ---- 个人资料 ----

    private JsonObject userInfo(Req q) {
        JsonObject u = st.login(q);
        String uid = s(u, "user_id");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"user_id", "user_name", "rank_name", "headimg", "mobile_phone", "sex"}) {
            data.addProperty(k, s(u, k));
        }
        data.addProperty("surplus", money(d(u, "user_money")));
        data.addProperty("integral", s(u, "pay_points"));
        int usable = 0;
        for (JsonObject b : mine(st.bonuses, uid)) {
            usable += st.bonusState(b) == 1 ? 1 : 0;
        }
        data.addProperty("bonus_count", String.valueOf(usable));
        int[] n = new int[5];
        for (JsonObject o : mine(st.orders, uid)) {
            String state = s(o, "state");
            n[0] += "unpaid".equals(state) ? 1 : 0;
            n[1] += "paid".equals(state) ? 1 : 0;
            n[2] += "shipped".equals(state) ? 1 : 0;
        }
        String[] keys = {"pay_count", "ship_count", "shipped_count"};
        for (int k = 0; k < keys.length; k++) {
            data.addProperty(keys[k], String.valueOf(n[k]));
        }
        data.addProperty("cart_count", String.valueOf(OrderActs.cartCount(st, uid)));
        data.addProperty("collect_count", String.valueOf(mine(st.collects, uid).size()));
        return ok(data);
    }

    private JsonObject updateHeadimg(Req q) {
        JsonObject u = st.login(q);
        String path = q.need("headimg");
        if (!st.files.containsKey(path)) {
            throw Req.error(400, "请上传头像图片");
        }
        u.addProperty("headimg", path);
        return ok(obj("headimg", path), "头像修改成功");
    }

    private JsonObject updateUserInfo(Req q) {
        JsonObject u = st.login(q);
        if (q.str("user_name") != null) {
            String name = q.str("user_name");
            if (name.length() > 20) {
                throw Req.error(400, "昵称不能超过20个字");
            }
            u.addProperty("user_name", name);
        }
        if (q.str("sex") != null) {
            if (!Arrays.asList("0", "1", "2").contains(q.str("sex"))) {
                throw Req.error(400, "参数错误：sex");
            }
            u.addProperty("sex", q.str("sex"));
        }
        if (q.params.containsKey("mobile_phone")) {
            String m = mobile(q, "mobile_phone");
            JsonObject other = st.userByMobile(m);
            if (other != null && other != u) {
                throw Req.error(400, "该手机号已被其他账号使用");
            }
            u.addProperty("mobile_phone", m);
        }
        return ok(null, "修改成功");
    }

    // ---- 收货地址 ----

    JsonObject addressList(JsonObject u, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : mine(st.addresses, s(u, "user_id"))) {
            if ("1".equals(s(a, "is_default"))) {
                list.add(0, st.addressView(a));
            } else {
                list.add(st.addressView(a));
            }
        }
        return obj("list", Req.page(list, page, size), "pager", Req.pager(list.size(), page, size));
    }

    private JsonObject myAddress(JsonObject u, Req q) {
        JsonObject a = find(mine(st.addresses, s(u, "user_id")), "address_id", q.str("address_id"));
        if (a == null) {
            throw Req.error(400, "收货地址不存在");
        }
        return a;
    }

    private void setDefault(JsonObject u, JsonObject a) {
        for (JsonObject o : mine(st.addresses, s(u, "user_id"))) {
            o.addProperty("is_default", o == a ? "1" : "0");
        }
    }

    private JsonObject saveAddress(Req q) {
        JsonObject u = st.login(q);
        String consignee = q.str("consignee");
        if (consignee == null) {
            throw Req.error(400, "请填写收货人");
        }
        String m = mobile(q, "mobile");
        JsonObject prov = st.region(q.str("province", ""));
        JsonObject city = st.region(q.str("city", ""));
        JsonObject dist = st.region(q.str("district", ""));
        if (prov == null || city == null || dist == null
                || find(prov.getAsJsonArray("city"), "region_id", q.str("city")) == null
                || find(city.getAsJsonArray("district"), "region_id", q.str("district")) == null) {
            throw Req.error(400, "请选择正确的省市区");
        }
        if (q.str("address") == null) {
            throw Req.error(400, "请填写详细地址");
        }
        boolean adding = q.str("address_id") == null;
        JsonObject a = adding ? new JsonObject() : myAddress(u, q);
        if (adding) {
            a.addProperty("address_id", st.newId());
            a.addProperty("user_id", s(u, "user_id"));
            a.addProperty("is_default", "0");
            st.addresses.add(a);
        }
        a.addProperty("consignee", consignee);
        a.addProperty("mobile", m);
        a.addProperty("province", q.str("province"));
        a.addProperty("city", q.str("city"));
        a.addProperty("district", q.str("district"));
        a.addProperty("address", q.str("address"));
        if ("1".equals(q.str("is_default")) || mine(st.addresses, s(u, "user_id")).size() == 1) {
            setDefault(u, a);
        }
        return ok(obj("address_id", s(a, "address_id")), adding ? "添加成功" : "修改成功");
    }

    private JsonObject dropAddress(Req q) {
        JsonObject u = st.login(q);
        JsonObject a = myAddress(u, q);
        st.addresses.remove(a);
        List<JsonObject> rest = mine(st.addresses, s(u, "user_id"));
        if ("1".equals(s(a, "is_default")) && !rest.isEmpty()) {
            setDefault(u, rest.get(0));
        }
        return ok(addressList(u, 1, 10), "删除成功");
    }

    private JsonObject defaultAddress(Req q) {
        JsonObject u = st.login(q);
        setDefault(u, myAddress(u, q));
        return ok(null, "设置成功");
    }

    // ---- 收藏 ----

    private JsonObject toggleCollect(Req q) {
        JsonObject u = st.login(q);
        String gid = q.str("goods_id", "");
        if (!st.goods.containsKey(gid)) {
            throw Req.error(400, "商品不存在");
        }
        for (JsonObject c : mine(st.collects, s(u, "user_id"))) {
            if (s(c, "goods_id").equals(gid)) {
                st.collects.remove(c);
                return ok(obj("is_collected", "0"), "已取消收藏");
            }
        }
        st.collects.add(obj("rec_id", st.newId(), "user_id", s(u, "user_id"), "goods_id", gid, "add_time", Store.now()));
        return ok(obj("is_collected", "1"), "收藏成功");
    }

    private JsonObject collectList(Req q) {
        JsonObject u = st.login(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine(st.collects, s(u, "user_id"))) {
            JsonObject g = st.goods.get(s(c, "goods_id"));
            list.add(0, obj("rec_id", s(c, "rec_id"), "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                    "shop_price", money(d(g, "shop_price")), "thumb", s(g, "goods_thumb"), "goods_thumb", s(g, "goods_thumb")));
        }
        return ok(q.paged(list, "list"));
    }

    private JsonObject dropCollect(Req q) {
        JsonObject u = st.login(q);
        List<String> ids = Arrays.asList(q.need("collection_id").split(","));
        int n = 0;
        for (JsonObject c : mine(st.collects, s(u, "user_id"))) {
            if (ids.contains(s(c, "rec_id"))) {
                st.collects.remove(c);
                n++;
            }
        }
        if (n == 0) {
            throw Req.error(400, "收藏不存在");
        }
        return ok(null, "已取消收藏");
    }

    // ---- 消息 ----

    private JsonObject newsList(Req q) {
        JsonObject u = st.login(q);
        List<JsonObject> list = new ArrayList<>(mine(st.messages, s(u, "user_id")));
        Collections.reverse(list);
        return ok(q.paged(list, "list"));
    }

    private JsonObject myNews(JsonObject u, Req q) {
        JsonObject m = find(mine(st.messages, s(u, "user_id")), "l_id", q.str("l_id"));
        if (m == null) {
            throw Req.error(400, "消息不存在");
        }
        return m;
    }

    private JsonObject newsDetail(Req q) {
        JsonObject m = myNews(st.login(q), q);
        m.addProperty("readed", "1");
        return ok(m);
    }

    private JsonObject dropNews(Req q) {
        JsonObject u = st.login(q);
        List<String> ids = Arrays.asList(q.need("l_id").split(","));
        boolean hit = false;
        for (JsonObject m : mine(st.messages, s(u, "user_id"))) {
            if (ids.contains(s(m, "l_id"))) {
                st.messages.remove(m);
                hit = true;
            }
        }
        if (!hit) {
            throw Req.error(400, "消息不存在");
        }
        return ok(null, "删除成功");
    }

    private JsonObject readAllNews(Req q) {
        for (JsonObject m : mine(st.messages, s(st.login(q), "user_id"))) {
            m.addProperty("readed", "1");
        }
        return ok(null, "已全部标为已读");
    }

    // ---- 优惠券 ----

    /** is_used：1 未使用，2 已使用或已过期，其他为全部。 */
    private JsonObject bonusList(Req q) {
        JsonObject u = st.login(q);
        String which = q.str("is_used", "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : mine(st.bonuses, s(u, "user_id"))) {
            int state = st.bonusState(b);
            if ("1".equals(which) && state != 1 || "2".equals(which) && state == 1) {
                continue;
            }
            list.add(st.bonusView(b));
        }
        return ok(q.paged(list, "list"));
    }

    // ---- 余额与积分 ----

    /** account_type：user_money 余额明细，pay_points 积分明细；log_type：0 全部，1 收入，2 支出。 */
    private JsonObject accountLog(Req q) {
        JsonObject u = st.login(q);
        String field = "pay_points".equals(q.str("account_type")) ? "pay_points" : "user_money";
        String type = q.str("log_type", "0");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : mine(st.accountLog, s(u, "user_id"))) {
            double v = d(l, field);
            if (v == 0 || "1".equals(type) && v < 0 || "2".equals(type) && v > 0) {
                continue;
            }
            list.add(0, obj("log_id", s(l, "log_id"), "change_desc", s(l, "change_desc"), "change_time", s(l, "change_time"),
                    "type", v < 0 ? 0 : 1, "user_money", money(Math.abs(d(l, "user_money"))),
                    "pay_points", String.valueOf(Math.abs(i(l, "pay_points")))));
        }
        JsonObject data = q.paged(list, "list");
        data.addProperty("surplus", money(d(u, "user_money")));
        data.addProperty("integral", s(u, "pay_points"));
        return ok(data);
    }

    // ---- 银行卡与提现 ----

    private JsonObject cardView(JsonObject c) {
        JsonObject bank = find(st.seed.getAsJsonArray("banks"), "id", s(c, "bank_id"));
        String no = s(c, "card_number");
        String tail = no.substring(Math.max(0, no.length() - 4));
        return obj("id", s(c, "id"), "bank_id", s(c, "bank_id"), "bank_name", s(bank, "bank_name"),
                "bank_icon", s(bank, "bank_icon"), "bank_color", s(bank, "bank_color"), "real_name", s(c, "real_name"),
                "card_name", s(c, "card_name"), "card_info", "储蓄卡 尾号" + tail, "card_number", no,
                "card_number_short", "**** **** **** " + tail, "is_default", s(c, "is_default"));
    }

    private JsonObject cardList(Req q) {
        JsonObject u = st.login(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine(st.cards, s(u, "user_id"))) {
            list.add(cardView(c));
        }
        return ok(q.paged(list, "list"));
    }

    private JsonObject addCard(Req q) {
        JsonObject u = st.login(q);
        if (q.str("real_name") == null) {
            throw Req.error(400, "请填写持卡人姓名");
        }
        if (find(st.seed.getAsJsonArray("banks"), "id", q.str("bank_id")) == null) {
            throw Req.error(400, "请选择银行");
        }
        String no = q.str("card_number", "").replace(" ", "");
        if (!no.matches("\\d{12,19}")) {
            throw Req.error(400, "银行卡号格式不正确");
        }
        for (JsonObject c : mine(st.cards, s(u, "user_id"))) {
            if (s(c, "card_number").equals(no)) {
                throw Req.error(400, "该银行卡已添加");
            }
        }
        JsonObject c = obj("id", st.newId(), "user_id", s(u, "user_id"), "bank_id", q.str("bank_id"),
                "real_name", q.str("real_name"), "card_number", no, "card_name", q.str("card_name", ""),
                "is_default", mine(st.cards, s(u, "user_id")).isEmpty() ? "1" : "0");
        st.cards.add(c);
        return ok(cardView(c), "添加成功");
    }

    private JsonObject myCard(JsonObject u, Req q) {
        JsonObject c = find(mine(st.cards, s(u, "user_id")), "id", q.str("card_id"));
        if (c == null) {
            throw Req.error(400, "银行卡不存在");
        }
        return c;
    }

    private JsonObject dropCard(Req q) {
        JsonObject u = st.login(q);
        JsonObject c = myCard(u, q);
        st.cards.remove(c);
        List<JsonObject> rest = mine(st.cards, s(u, "user_id"));
        if ("1".equals(s(c, "is_default")) && !rest.isEmpty()) {
            rest.get(0).addProperty("is_default", "1");
        }
        return ok(null, "删除成功");
    }

    private JsonObject defaultCard(Req q) {
        JsonObject u = st.login(q);
        JsonObject c = myCard(u, q);
        for (JsonObject o : mine(st.cards, s(u, "user_id"))) {
            o.addProperty("is_default", o == c ? "1" : "0");
        }
        return ok(null, "设置成功");
    }

    /** 默认银行卡；没有时 data 为空对象。 */
    private JsonObject getDefaultCard(Req q) {
        JsonObject u = st.login(q);
        JsonObject c = find(mine(st.cards, s(u, "user_id")), "is_default", "1");
        return ok(c == null ? new JsonObject() : cardView(c));
    }

    /** 提现到银行卡：从余额扣出，记一笔支出。 */
    private JsonObject withdraw(Req q) {
        JsonObject u = st.login(q);
        JsonObject c = myCard(u, q);
        double amount = q.money("amount", 0);
        if (amount <= 0) {
            throw Req.error(400, "请输入正确的提现金额");
        }
        if (amount > d(u, "user_money") + 1e-9) {
            throw Req.error(400, "余额不足");
        }
        String no = s(c, "card_number");
        st.addLog(u, -amount, 0, "提现到" + s(cardView(c), "bank_name") + "(尾号" + no.substring(no.length() - 4) + ")"
                + (q.str("user_note") == null ? "" : "：" + q.str("user_note")));
        return ok(obj("amount", money(amount), "surplus", money(d(u, "user_money"))), "提现申请已提交");
    }
}
