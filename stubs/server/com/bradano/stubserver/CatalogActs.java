/*
 * Answers the catalogue side of the shop API: home page, categories, goods lists and details,
 * comments, store pages, articles, regions and the points exchange. register maps each API path to
 * a handler. A handler reads its parameters from Req, builds JSON views from the shared Store and
 * wraps them with ok, or throws Req.error when the requested record does not exist. goodsItem is
 * the common goods view used by the home floors, lists, details, related goods and store pages.
 * Only follow changes state (st.follows); every other handler reads.
 */
package com.bradano.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.bradano.stubserver.Req.obj;
import static com.bradano.stubserver.Req.ok;
import static com.bradano.stubserver.Store.d;
import static com.bradano.stubserver.Store.find;
import static com.bradano.stubserver.Store.fmt;
import static com.bradano.stubserver.Store.i;
import static com.bradano.stubserver.Store.money;
import static com.bradano.stubserver.Store.s;

/** 首页、分类、商品、评价、店铺、文章、地区和积分商城。 */
class CatalogActs {
    /**
     * Shared with the other handlers: seed holds the fixed JSON, goods and exchange are maps keyed
     * by id, and collects and follows are lists; follow() adds to and removes from follows.
     */
    private final Store st;

    CatalogActs(Store st) {
        this.st = st;
    }

    /**
     * Some paths share one method: goods/query and bargain/query both run goodsQuery, and the flag
     * only makes it drop goods that have no bargain object.
     */
    void register(Map<String, ShopServer.Act> r) {
        r.put("index/getConfig", q -> ok(st.seed.get("config")));
        r.put("index/head", q -> ok(head()));
        r.put("index/ad", this::indexAd);
        r.put("index/all", q -> home());
        r.put("category/query", this::categories);
        r.put("goods/query", q -> goodsQuery(q, false));
        r.put("bargain/query", q -> goodsQuery(q, true));
        r.put("goods/getGoodsInfo", this::goodsInfo);
        r.put("goods/getGoodsComment", this::comments);
        r.put("goods/getHotSearch", q -> ok(st.seed.get("hot_search")));
        r.put("goods/getGoodsPrice", this::goodsPrice);
        r.put("supplier/getSupplierDetails", this::supplierDetails);
        r.put("supplier/getSupplierGoods", this::supplierGoods);
        r.put("supplier/getGuanzhu", this::follow);
        r.put("article/getArticleList", this::articleList);
        r.put("article/getArticleDefault", this::articleDetail);
        r.put("article/getArticleTypeDefault", this::helpArticle);
        r.put("region/index", q -> ok(obj("list", st.seed.get("regions"))));
        r.put("Exchange/query", this::exchangeList);
        r.put("Exchange/getExchangeInfo", this::exchangeInfo);
    }

    // ---- 首页 ----

    private JsonArray ads(String position) {
        // Seed ads are filtered by position_id. Position 1 feeds the banner, 2 and 3 feed ad1 and
        // ad2, and the home floors name their own position.
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "position_id").equals(position)) {
                // The copy keeps the added img_url and image fields (both set to ad_code) out of
                // the seed, which later calls read again.
                JsonObject b = a.deepCopy();
                b.addProperty("img_url", s(a, "ad_code"));
                b.addProperty("image", s(a, "ad_code"));
                out.add(b);
            }
        }
        return out;
    }

    private JsonObject head() {
        return obj("banner", ads("1"), "icon", st.seed.getAsJsonObject("home").get("icons"));
    }

    private JsonObject indexAd(Req q) {
        String pos = q.str("position_id");
        // With position_id, only that position's list is returned; without it, the two fixed
        // positions come back as ad1 and ad2.
        if (pos != null) {
            return ok(ads(pos));
        }
        return ok(obj("ad1", ads("2"), "ad2", ads("3")));
    }

    private JsonObject home() {
        JsonObject home = st.seed.getAsJsonObject("home");
        JsonArray floors = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("floors")) {
            JsonObject f = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject g : st.goods.values()) {
                // The floor's type is used as a field name on the goods, so a floor of type X
                // keeps goods whose X is 1. The cap keeps the first six in st.goods iteration
                // order, but the loop still visits every goods.
                if (i(g, s(f, "type")) == 1 && list.size() < 6) {
                    list.add(goodsItem(g));
                }
            }
            floors.add(obj("title", s(f, "title"), "type", s(f, "type"), "list", list, "ad", ads(s(f, "ad_position"))));
        }
        // head() is built again here, so the home payload carries the same banner and icons as
        // index/head.
        return ok(obj("head", head(), "ad1", ads("2"), "ad2", ads("3"), "product", floors, "chat", home.get("chat")));
    }

    // ---- 分类 ----

    private List<JsonObject> children(String parentId) {
        // Returns the direct children only; parent_id "0" gives the top-level categories.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("categories")) {
            if (s(e.getAsJsonObject(), "parent_id").equals(parentId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject categories(Req q) {
        // "0" for cat_id means every top category, and "0" for supplier_id means no store filter.
        String catId = q.str("cat_id", "0");
        String supplierId = q.str("supplier_id", "0");
        JsonArray list = new JsonArray();
        for (JsonObject top : children("0")) {
            if (!"0".equals(catId) && !s(top, "cat_id").equals(catId)) {
                continue;
            }
            JsonArray subs = new JsonArray();
            for (JsonObject sub : children(s(top, "cat_id"))) {
                // With a store filter, a subcategory stays only if count finds at least one of
                // that store's goods in it or in its direct children.
                if (!"0".equals(supplierId) && count(s(sub, "cat_id"), supplierId) == 0) {
                    continue;
                }
                subs.add(obj("id", s(sub, "cat_id"), "name", s(sub, "cat_name"), "cat_nameimg", s(sub, "cat_img")));
            }
            // Top categories left with no subcategories are dropped only under a store filter;
            // without one, an empty top category is still listed.
            if (subs.size() == 0 && !"0".equals(supplierId)) {
                continue;
            }
            JsonArray ad = new JsonArray();
            ad.add(obj("img_url", s(top, "ad_img")));
            list.add(obj("id", s(top, "cat_id"), "name", s(top, "cat_name"), "cat_id", subs, "cat_ad", ad));
        }
        JsonArray brands = new JsonArray();
        for (JsonElement b : st.seed.getAsJsonArray("brands")) {
            String bid = s(b.getAsJsonObject(), "brand_id");
            // With no store filter, has starts true and every brand is listed. Otherwise a brand
            // is kept if any of that store's goods carries it; the loop does not stop at the first
            // match.
            boolean has = "0".equals(supplierId);
            for (JsonObject g : st.goods.values()) {
                has |= s(g, "brand_id").equals(bid) && s(g, "supplier_id").equals(supplierId);
            }
            if (has) {
                brands.add(b);
            }
        }
        return ok(obj("category_list", list, "brand_list", brands));
    }

    private int count(String catId, String supplierId) {
        int n = 0;
        for (JsonObject g : st.goods.values()) {
            if (inCategory(g, catId) && s(g, "supplier_id").equals(supplierId)) {
                n++;
            }
        }
        return n;
    }

    /** 商品属于该分类或其下级分类。 */
    private boolean inCategory(JsonObject g, String catId) {
        // Matches one level only. For goods in category 12 whose parent is 5, and 5's parent is 1,
        // inCategory(g, "5") is true but inCategory(g, "1") is false.
        String c = s(g, "cat_id");
        if (c.equals(catId)) {
            return true;
        }
        JsonObject cat = find(st.seed.getAsJsonArray("categories"), "cat_id", c);
        return cat != null && s(cat, "parent_id").equals(catId);
    }

    private String catName(String catId) {
        return s(find(st.seed.getAsJsonArray("categories"), "cat_id", catId), "cat_name");
    }

    private String brandName(String brandId) {
        return s(find(st.seed.getAsJsonArray("brands"), "brand_id", brandId), "brand_name");
    }

    // ---- 商品列表 ----

    JsonObject goodsItem(JsonObject g) {
        // format_add_time keeps the first 10 characters of add_time, so add_time must be at least
        // that long or substring throws. comment_count counts every stored comment, and is_on_sale
        // and is_type are fixed.
        JsonObject o = obj("cat_name", catName(s(g, "cat_id")), "goods_brand", brandName(s(g, "brand_id")),
                "supplier_name", s(st.supplier(s(g, "supplier_id")), "supplier_name"), "shop_price", money(d(g, "shop_price")),
                "market_price", money(d(g, "market_price")), "format_shop_price", fmt(d(g, "shop_price")),
                "format_market_price", fmt(d(g, "market_price")), "goods_number", s(g, "goods_number"),
                "selled_count", s(g, "sold_count"), "comment_count", String.valueOf(g.getAsJsonArray("comments").size()),
                "is_on_sale", "1", "is_type", "0", "format_add_time", s(g, "add_time").substring(0, 10));
        // These fields are copied through unchanged, so the view carries both the raw ids and the
        // resolved names.
        for (String k : new String[]{"goods_id", "goods_name", "goods_sn", "cat_id", "supplier_id", "goods_brief", "goods_thumb", "goods_img", "add_time"}) {
            o.addProperty(k, s(g, k));
        }
        JsonObject b = g.getAsJsonObject("bargain");
        // Bargain goods also get their bargain fields. join_num is sent as both join_num and
        // salenum, and the format_ times are the raw strings.
        if (b != null) {
            for (Object[] kv : new Object[][]{{"id", s(g, "goods_id")}, {"low_price", money(d(b, "low_price"))},
                    {"format_low_price", fmt(d(b, "low_price"))}, {"join_num", s(b, "join_num")}, {"salenum", s(b, "join_num")},
                    {"start_time", s(b, "start_time")}, {"end_time", s(b, "end_time")},
                    {"format_start_time", s(b, "start_time")}, {"format_end_time", s(b, "end_time")}}) {
                // Every value in the table must be a String, or this cast throws.
                o.addProperty((String) kv[0], (String) kv[1]);
            }
        }
        return o;
    }

    private JsonObject goodsQuery(Req q, boolean bargain) {
        String cat = q.str("cat_id", "0");
        String supplier = q.str("supplier_id", "0");
        String brand = q.str("brand");
        String filter = q.str("filter");
        String kw = q.str("keywords");
        // -1 means no bound. The lower bound applies from 0 up, but the upper bound only when it
        // is above 0, so max=0 also means no upper bound.
        double min = q.money("min", -1);
        double max = q.money("max", -1);
        String sort = q.str("sort", "");
        String order = q.str("order", "");
        // Handles clients that send the direction in sort and the field in order:
        // sort=desc&order=price becomes sort=price, order=desc.
        if (sort.equalsIgnoreCase("asc") || sort.equalsIgnoreCase("desc")) {
            String t = sort;
            sort = order;
            order = t;
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : st.goods.values()) {
            // supplier "0" or "-1" and brand "0" mean any. filter names a flag field: goods that
            // lack the field pass, and goods that have it must have it at 1.
            if (bargain && !g.has("bargain")
                    || !"0".equals(cat) && !inCategory(g, cat)
                    || !"0".equals(supplier) && !"-1".equals(supplier) && !s(g, "supplier_id").equals(supplier) // -1：全部店铺
                    || brand != null && !"0".equals(brand) && !s(g, "brand_id").equals(brand)
                    || filter != null && g.has(filter) && i(g, filter) != 1
                    || min >= 0 && d(g, "shop_price") < min
                    || max > 0 && d(g, "shop_price") > max) {
                continue;
            }
            // The keyword is matched case-insensitively against name, brief, category name and
            // brand name joined with no separator, so a match can also span the end of one field
            // and the start of the next.
            if (kw != null && !(s(g, "goods_name") + s(g, "goods_brief") + catName(s(g, "cat_id"))
                    + brandName(s(g, "brand_id"))).toLowerCase().contains(kw.toLowerCase())) {
                continue;
            }
            hits.add(g);
        }
        Comparator<JsonObject> by;
        // The field is chosen by substring, and price is tested first: "shop_price" sorts by
        // price, "sold_count" or "sales" by sales, "add_time" or "new" by time, anything else by
        // numeric goods_id.
        if (sort.contains("price")) {
            by = Comparator.comparingDouble(g -> d(g, "shop_price"));
        } else if (sort.contains("sold") || sort.contains("sale")) {
            by = Comparator.comparingInt(g -> i(g, "sold_count"));
        } else if (sort.contains("time") || sort.contains("new")) {
            by = Comparator.comparing(g -> s(g, "add_time"));
        } else {
            by = Comparator.comparingInt(g -> i(g, "goods_id"));
        }
        // 给了排序字段而没给方向时按降序（列表首次点价格时箭头朝下，销量也是从高到低）
        if (order.equalsIgnoreCase("desc") || order.isEmpty() && !sort.isEmpty()) {
            by = by.reversed();
        }
        // List.sort is stable, so goods that tie keep the order st.goods gave them.
        hits.sort(by);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : hits) {
            items.add(goodsItem(g));
        }
        // size falls back to page_size, then 10; page defaults to 1. The pager is given the full
        // hit count, not the page length.
        int size = q.num("size", q.num("page_size", 10));
        int page = q.num("page", 1);
        return ok(obj("list", Req.page(items, page, size), "pager", Req.pager(items.size(), page, size)));
    }

    // ---- 商品详情、规格价格、评价 ----

    private JsonObject goods(Req q) {
        // A missing goods_id is looked up as "", which matches no goods and gives the 400 error.
        JsonObject g = st.goods.get(q.str("goods_id", ""));
        if (g == null) {
            throw Req.error(400, "商品不存在");
        }
        return g;
    }

    private JsonObject goodsInfo(Req q) {
        JsonObject g = goods(q);
        JsonObject o = goodsItem(g);
        o.addProperty("goods_desc", s(g, "goods_desc"));
        o.addProperty("is_shipping", "0");
        o.addProperty("shipping_str", "满99元包邮");
        o.addProperty("is_only_one", "0");
        String uid = q.str("user_id");
        // is_collected can be "1" only when the request carries user_id and that user has a
        // collect entry for this goods.
        o.addProperty("is_collected", uid != null && collected(uid, s(g, "goods_id")) ? "1" : "0");
        JsonObject sup = st.supplier(s(g, "supplier_id"));
        o.add("supplier", obj("supplier_id", s(sup, "supplier_id"), "supplier_name", s(sup, "supplier_name"),
                "shop_logo", s(sup, "logo"), "rank_name", s(sup, "rank_name"),
                "sell_num", String.valueOf(sold(s(sup, "supplier_id"))), "fensi", String.valueOf(fans(s(sup, "supplier_id")))));
        JsonArray gallery = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("gallery")) {
            // Each gallery entry is used for the original, full and thumbnail sizes alike.
            gallery.add(obj("img_original", e, "img_url", e, "thumb_url", e));
        }
        o.add("goods_gallery", gallery);
        JsonArray props = new JsonArray();
        for (int k = 0; k < g.getAsJsonArray("attrs").size(); k++) {
            JsonObject a = g.getAsJsonArray("attrs").get(k).getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("values")) {
                JsonObject v = e.getAsJsonObject();
                // TAG_Layout carries the index of the attribute group, so each value says which
                // group's row it belongs to (0 for the first group).
                values.add(obj("id", s(v, "id"), "label", s(v, "label"), "price", money(d(v, "price")), "TAG_Layout", k));
            }
            props.add(obj("name", s(a, "name"), "values", values));
        }
        o.add("properties", props);
        o.add("properties_pro", g.get("params"));
        JsonArray cs = new JsonArray();
        for (JsonElement c : g.getAsJsonArray("comments")) {
            // The details show at most the first three comments; goods/getGoodsComment returns the
            // rest.
            if (cs.size() < 3) {
                cs.add(commentView(c.getAsJsonObject()));
            }
        }
        o.add("comment", cs);
        o.add("chat", st.seed.getAsJsonObject("home").get("chat"));
        JsonArray rel = new JsonArray();
        for (JsonObject other : st.goods.values()) {
            // Related goods must have exactly the same cat_id, so goods in subcategories are not
            // included. The goods itself is skipped by identity, and at most four are added.
            if (other != g && s(other, "cat_id").equals(s(g, "cat_id")) && rel.size() < 4) {
                rel.add(goodsItem(other));
            }
        }
        o.add("relative_goods", rel);
        return ok(o);
    }

    private boolean collected(String userId, String goodsId) {
        // Looks only through the entries Store.mine gives for this user.
        for (JsonObject c : Store.mine(st.collects, userId)) {
            if (s(c, "goods_id").equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private int sold(String supplierId) {
        int n = 0;
        for (JsonObject g : st.goods.values()) {
            n += s(g, "supplier_id").equals(supplierId) ? i(g, "sold_count") : 0;
        }
        return n;
    }

    private int fans(String supplierId) {
        // Starts from the store's seed fensi, then adds one for each entry in st.follows for this
        // store, whichever user made it.
        int n = i(st.supplier(supplierId), "fensi");
        for (JsonObject f : st.follows) {
            n += s(f, "supplier_id").equals(supplierId) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject commentView(JsonObject c) {
        JsonArray imgs = new JsonArray();
        if (c.has("imgs")) {
            c.getAsJsonArray("imgs").forEach(e -> imgs.add(obj("image", e)));
        }
        JsonArray reps = new JsonArray();
        if (c.has("reply")) {
            reps.add(obj("user_name", "商家回复", "content", s(c, "reply"), "format_add_time", s(c, "add_time")));
        }
        // A stored reply becomes a single reply entry named 商家回复 with the comment's own add_time.
        // A comment without headimg gets the default avatar path.
        return obj("user_name", s(c, "user_name"), "headimg", c.has("headimg") ? s(c, "headimg") : "images/avatar/default.png",
                "comment_rank", s(c, "comment_rank"), "content", s(c, "content"), "add_time_str", s(c, "add_time"),
                "goods_attr", s(c, "goods_attr"), "shaidan_imgs", imgs, "comment_reps", reps);
    }

    private static int rankClass(JsonObject c) {
        int r = i(c, "comment_rank");
        // Maps the rank to a tab: 4 or 5 → 1, 3 → 2, and anything lower (2, 1, 0) → 3.
        return r >= 4 ? 1 : r == 3 ? 2 : 3;
    }

    private JsonObject comments(Req q) {
        JsonObject g = goods(q);
        // type 0 lists every comment, and 1 to 3 select a rankClass. n[0] is the total and n[1..3]
        // count each class.
        int type = q.num("type", 0);
        int[] n = new int[4];
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            n[0]++;
            // The counts cover every comment whatever type is asked for, so rank_num is the same
            // on every tab.
            n[rankClass(c)]++;
            if (type == 0 || rankClass(c) == type) {
                list.add(commentView(c));
            }
        }
        JsonObject data = q.paged(list, "comment_list");
        data.add("rank_num", obj("rank_total", String.valueOf(n[0]), "rank_a", String.valueOf(n[1]),
                "rank_b", String.valueOf(n[2]), "rank_c", String.valueOf(n[3])));
        return ok(data);
    }

    private JsonObject goodsPrice(Req q) {
        JsonObject g = goods(q);
        // attr_id is a comma-separated list of spec value ids; an empty string splits to one empty
        // id.
        List<String> spec = q.str("attr_id") == null ? new ArrayList<>() : Arrays.asList(q.str("attr_id").split(","));
        // A number of 0 or less is raised to 1.
        int number = Math.max(1, q.num("number", 1));
        double price = Store.specPrice(g, spec);
        // result is the line total and goods_price the unit price: a unit price of 12.5 with
        // number 3 gives fmt(37.5). attr_num is the goods' overall stock, not per spec.
        return ok(obj("result", fmt(price * number), "goods_price", money(price), "attr_num", s(g, "goods_number")));
    }

    // ---- 店铺 ----

    private JsonObject supplier(Req q) {
        JsonObject sup = st.supplier(q.str("supplier_id", ""));
        if (sup == null) {
            throw Req.error(400, "店铺不存在");
        }
        return sup;
    }

    private JsonObject supplierDetails(Req q) {
        JsonObject sup = supplier(q);
        String id = s(sup, "supplier_id");
        String uid = q.str("user_id");
        JsonArray ad = new JsonArray();
        sup.getAsJsonArray("ad").forEach(e -> ad.add(obj("img_url", e)));
        // is_guanzhu needs user_id in the request; without it the store always shows as not
        // followed.
        JsonObject o = obj("rank", s(sup, "rank_name"), "fensi", String.valueOf(fans(id)),
                "is_guanzhu", uid != null && followed(uid, id) != null ? "1" : "0", "ad", ad);
        for (String k : new String[]{"supplier_id", "supplier_name", "logo", "shop_notice", "service_phone", "address",
                "open_time", "avg_server", "avg_shipping", "haoping"}) {
            o.addProperty(k, s(sup, k));
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : st.goods.values()) {
            // goods_list holds only the store's goods with is_best 1, unpaged; supplierGoods
            // serves the full paged list.
            if (s(g, "supplier_id").equals(id) && i(g, "is_best") == 1) {
                list.add(goodsItem(g));
            }
        }
        o.add("goods_list", list);
        return ok(o);
    }

    private JsonObject supplierGoods(Req q) {
        JsonObject sup = supplier(q);
        List<JsonObject> items = new ArrayList<>();
        // All of the store's goods, in st.goods order, before paging.
        for (JsonObject g : st.goods.values()) {
            if (s(g, "supplier_id").equals(s(sup, "supplier_id"))) {
                items.add(goodsItem(g));
            }
        }
        return ok(q.paged(items, "list"));
    }

    /**
     * Returns the follow entry itself, not a flag, so follow() can remove that exact object.
     */
    private JsonObject followed(String userId, String supplierId) {
        for (JsonObject f : Store.mine(st.follows, userId)) {
            if (s(f, "supplier_id").equals(supplierId)) {
                return f;
            }
        }
        return null;
    }

    /** 关注店铺；已关注时取消关注。 */
    private JsonObject follow(Req q) {
        // The user comes from st.login before the store is looked up.
        JsonObject u = st.login(q);
        JsonObject sup = supplier(q);
        JsonObject f = followed(s(u, "user_id"), s(sup, "supplier_id"));
        if (f != null) {
            st.follows.remove(f);
        } else {
            st.follows.add(obj("user_id", s(u, "user_id"), "supplier_id", s(sup, "supplier_id")));
        }
        // f holds the state before the toggle, so a found entry means the store is now unfollowed
        // ("0"). fensi is counted after the change.
        return ok(obj("is_guanzhu", f != null ? "0" : "1", "fensi", String.valueOf(fans(s(sup, "supplier_id")))),
                f != null ? "已取消关注" : "关注成功");
    }

    // ---- 文章 ----

    private JsonObject articleList(Req q) {
        // Defaults to category 12 and also takes its direct child categories, which are listed
        // back as category for the tabs.
        String cat = q.str("cat_id", "12");
        JsonArray cats = st.seed.getAsJsonArray("article_cats");
        JsonArray category = new JsonArray();
        List<String> ids = new ArrayList<>();
        ids.add(cat);
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "parent_id").equals(cat)) {
                category.add(obj("id", s(c, "id"), "name", s(c, "name")));
                ids.add(s(c, "id"));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (ids.contains(s(a, "cat_id"))) {
                JsonObject o = a.deepCopy();
                // The list leaves out content, and removing it from the copy leaves the seed
                // article whole for articleDetail.
                o.remove("content");
                list.add(o);
            }
        }
        // Newest first, comparing add_time as strings.
        list.sort(Comparator.comparing((JsonObject a) -> s(a, "add_time")).reversed());
        JsonObject data = q.paged(list, "list");
        data.add("category", category);
        return ok(data);
    }

    private JsonObject articleDetail(Req q) {
        // The request's id is matched against article_id, and the whole seed article, content
        // included, is returned.
        JsonObject a = find(st.seed.getAsJsonArray("articles"), "article_id", q.str("id", ""));
        if (a == null) {
            throw Req.error(400, "文章不存在");
        }
        return ok(a);
    }

    private JsonObject helpArticle(Req q) {
        // Help pages are looked up by type_id in the seed's help array.
        JsonObject a = find(st.seed.getAsJsonArray("help"), "type_id", q.str("type_id", ""));
        if (a == null) {
            throw Req.error(400, "文章不存在");
        }
        return ok(a);
    }

    // ---- 积分商城 ----

    JsonObject exchangeItem(JsonObject x) {
        // The points exchange view: price in points plus market price, stock and thumbnail.
        return obj("goods_id", s(x, "goods_id"), "goods_name", s(x, "goods_name"), "exchange_integral", s(x, "exchange_integral"),
                "market_price", money(d(x, "market_price")), "goods_number", s(x, "goods_number"), "goods_thumb", s(x, "goods_thumb"));
    }

    private JsonObject exchangeList(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : st.exchange.values()) {
            list.add(exchangeItem(x));
        }
        String sort = q.str("sort", "goods_id");
        // Any sort value containing "integral" orders by points, anything else by numeric
        // goods_id. Order is ascending unless order=desc; unlike goodsQuery, there is no default
        // to descending.
        Comparator<JsonObject> by = sort.contains("integral")
                ? Comparator.comparingInt(o -> i(o, "exchange_integral")) : Comparator.comparingInt(o -> i(o, "goods_id"));
        list.sort("desc".equalsIgnoreCase(q.str("order")) ? by.reversed() : by);
        return ok(q.paged(list, "goods_list"));
    }

    private JsonObject exchangeInfo(Req q) {
        JsonObject x = st.exchange.get(q.str("goods_id", ""));
        if (x == null) {
            throw Req.error(400, "商品不存在");
        }
        JsonObject o = exchangeItem(x);
        o.addProperty("goods_desc", s(x, "goods_desc"));
        JsonArray imgs = new JsonArray();
        // Each gallery entry is sent as img_original only.
        x.getAsJsonArray("gallery").forEach(e -> imgs.add(obj("img_original", e)));
        o.add("img_list", imgs);
        return ok(o);
    }
}
