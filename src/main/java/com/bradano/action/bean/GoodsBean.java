/*
 * Holds one goods record for the client, filled only through its setters and read back through
 * matching getters. It carries product details, one-yuan purchase data and order line data. Every
 * value except can_goods_do is kept as a String, so prices, counts, times and flags stay in the
 * text form they were set with, and callers must parse them. Nested lists and beans are stored by
 * reference, and relative_goods holds further GoodsBean objects of this same type. No method links
 * one field to another, so raw and formatted pairs must each be set by the caller.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only works when every non-null nested value is serializable too: the supplier, the
 * gallery, property, comment and chat list elements, relative goods, and each element of
 * package_goods_list. If one of them is not, writing the bean to an ObjectOutputStream throws
 * NotSerializableException.
 */
public class GoodsBean implements Serializable{

    /**
     * Each String field stays null until its setter runs, because no constructor or initializer
     * sets any of them.
     */
    private String goods_id;
    private String is_on_sale;
    private String goods_sn;
    private String is_shipping;
    private String add_time;
    private String supplier_id;
    /**
     * shop_price and format_shop_price are separate fields, and so are market_price and
     * format_market_price. Calling setShop_price leaves format_shop_price as it was, so a screen
     * that shows the formatted value must have that value set on its own.
     */
    private String shop_price;
    private String market_price;
    private String goods_brief;
    private String goods_desc;
    private String goods_brand;
    private String goods_img;
    private String cat_id;
    private String cat_name;
    private String format_add_time;
    private String discount_price;
    /**
     * is_collected is a String flag, so callers test it with equals on the expected text; a null
     * value means it was never set.
     */
    private String is_collected;
    /**
     * comment_count is not derived from the comment list, so the count and the list size can
     * differ, for example when the list holds only a first page of comments.
     */
    private String comment_count;
    private String is_only_one;
    private String supplier_name;
    private String format_shop_price;
    private String format_market_price;
    /**
     * supplier reuses the nested SupplierBean type of GoodsInfoBean, so a change to that type
     * changes what this bean can hold and serialize.
     */
    private GoodsInfoBean.SupplierBean supplier;
    private String shipping_str;
    /**
     * The list passed to setGoods_gallery is kept as the same object, not copied, so later changes
     * to that list show through this bean.
     */
    private List<GoodsInfoBean.GoodsGalleryBean> goods_gallery;
    private List<GoodsGuiGe> properties;
    /**
     * Relative goods are full GoodsBean objects that may carry their own relative_goods. A bean
     * must not appear in its own relative list, directly or through others, because toString
     * prints the list by calling toString on each element and would recurse until a
     * StackOverflowError.
     */
    private List<GoodsBean> relative_goods;
    private List<GoodsCommentBean.DataBean.CommentListBean> comment;
    private List<KeyValueBean> properties_pro;
    private List<KefuBean> chat;
    private String salenum;//一元购当前已参与人数
    private String id;//一元购活动id
    private String start_time;//一元购开始时间
    private String end_time;//一元购结束时间
    private String low_price;//一元购原价
    /**
     * The format_ time and price fields of the one-yuan group are set apart from start_time,
     * end_time and low_price, so both forms must be filled for a display that uses either one.
     */
    private String format_start_time;//一元购开始时间
    private String format_end_time;//一元购结束时间
    private String format_low_price;//一元购原价

    /**
     * goods_number is text, so a stock check has to parse it first. A null or non-numeric value
     * then fails in Integer.parseInt with NumberFormatException.
     */
    private String goods_number;//库存数量
    private String label;//商品规格
    private String goods_name;
    private String product_id;
    /**
     * is_type is compared as text, for example "1".equals(bean.getIs_type()), which also gives
     * false, not an exception, when the field is null.
     */
    private String is_type;//类型：0普通商品1一元购2一起拼



    /**
     * can_goods_do is the only primitive field, so it reads 0 when never set, where the String
     * fields read null.
     */
    private int can_goods_do;//是否可售后
    private String rec_id;
    private String order_id;
    private String goods_price;//商品价格
    private String goods_attr;
    private String send_number;
    private String goods_attr_id;
    private String comment_state;//状态0未1以评
    private String shaidan_state;//晒单0为1
    private String is_back;//售后
    private String attr_value;//规格
    private String goods_thumb;//缩略图
    /**
     * formated_subtotal and format_subtotal are two separate fields, and so are
     * formated_goods_price and format_goods_price. Each has its own getter and setter, and setting
     * one leaves the other unchanged.
     */
    private String formated_subtotal;
    private String formated_goods_price;
    private String subtotal;
    private String back_can;//可退货0，不可退货1
    private String back_can_no;
    private String package_attr_id;//商品子规格
    /**
     * Elements of package_goods_list have no declared type, so any code reading them must cast or
     * check each element with instanceof.
     */
    private List<Object> package_goods_list;//精品商品的子包含的商品列表
    private String format_subtotal;//总额
    private String back_goods_number;
    private String shouhou;
    private String can_evaluate;
    private String format_goods_price;//单价
    private String back_goods_price;
    private String status_refund;
    private String format_back_goods_price;
    public String getBack_goods_price() {
        return back_goods_price;
    }

    public void setBack_goods_price(String back_goods_price) {
        this.back_goods_price = back_goods_price;
    }

    public String getStatus_refund() {
        return status_refund;
    }

    public void setStatus_refund(String status_refund) {
        this.status_refund = status_refund;
    }

    public String getFormat_back_goods_price() {
        return format_back_goods_price;
    }

    public void setFormat_back_goods_price(String format_back_goods_price) {
        this.format_back_goods_price = format_back_goods_price;
    }

    public String getShouhou() {
        return shouhou;
    }

    public void setShouhou(String shouhou) {
        this.shouhou = shouhou;
    }

    public String getCan_evaluate() {
        return can_evaluate;
    }

    public void setCan_evaluate(String can_evaluate) {
        this.can_evaluate = can_evaluate;
    }

    public String getFormat_goods_price() {
        return format_goods_price;
    }

    public void setFormat_goods_price(String format_goods_price) {
        this.format_goods_price = format_goods_price;
    }

    public String getFormat_subtotal() {
        return format_subtotal;
    }

    public void setFormat_subtotal(String format_subtotal) {
        this.format_subtotal = format_subtotal;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * contents.
     */
    public List<Object> getPackage_goods_list() {
        return package_goods_list;
    }

    public void setPackage_goods_list(List<Object> package_goods_list) {
        this.package_goods_list = package_goods_list;
    }

    public String getIs_type() {
        return is_type;
    }

    public void setIs_type(String is_type) {
        this.is_type = is_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * join_num is declared after these accessors; the place of a field declaration in the class
     * body does not change its behaviour.
     */
    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    /**
     * join_num and salenum are independent fields; nothing keeps them equal.
     */
    private String join_num;//参与一元购人数

    /**
     * selled_count is a String like the other counters and is not computed from any other field.
     */
    private String selled_count;//已售数量

    public List<KefuBean> getChat() {
        return chat;
    }

    public void setChat(List<KefuBean> chat) {
        this.chat = chat;
    }

    public String getFormat_market_price() {
        return format_market_price;
    }

    public void setFormat_market_price(String format_market_price) {
        this.format_market_price = format_market_price;
    }
    public String getPackage_attr_id() {
        return package_attr_id;
    }

    public void setPackage_attr_id(String package_attr_id) {
        this.package_attr_id = package_attr_id;
    }
    public List<KeyValueBean> getProperties_pro() {
        return properties_pro;
    }

    public void setProperties_pro(List<KeyValueBean> properties_pro) {
        this.properties_pro = properties_pro;
    }

    public String getBack_goods_number() {
        return back_goods_number;
    }

    public void setBack_goods_number(String back_goods_number) {
        this.back_goods_number = back_goods_number;
    }

    public List<GoodsCommentBean.DataBean.CommentListBean> getComment() {
        return comment;
    }

    public void setComment(List<GoodsCommentBean.DataBean.CommentListBean> comment) {
        this.comment = comment;
    }

    public String getFormat_shop_price() {
        return format_shop_price;
    }

    public void setFormat_shop_price(String format_shop_price) {
        this.format_shop_price = format_shop_price;
    }

    public String getSelled_count() {
        return selled_count;
    }

    public void setSelled_count(String selled_count) {
        this.selled_count = selled_count;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public void setGoods_brand(String goods_brand) {
        this.goods_brand = goods_brand;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getFormat_add_time() {
        return format_add_time;
    }

    public void setFormat_add_time(String format_add_time) {
        this.format_add_time = format_add_time;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getIs_only_one() {
        return is_only_one;
    }

    public void setIs_only_one(String is_only_one) {
        this.is_only_one = is_only_one;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public GoodsInfoBean.SupplierBean getSupplier() {
        return supplier;
    }

    public void setSupplier(GoodsInfoBean.SupplierBean supplier) {
        this.supplier = supplier;
    }

    public String getShipping_str() {
        return shipping_str;
    }

    public void setShipping_str(String shipping_str) {
        this.shipping_str = shipping_str;
    }

    public List<GoodsInfoBean.GoodsGalleryBean> getGoods_gallery() {
        return goods_gallery;
    }

    public void setGoods_gallery(List<GoodsInfoBean.GoodsGalleryBean> goods_gallery) {
        this.goods_gallery = goods_gallery;
    }

    public List<GoodsGuiGe> getProperties() {
        return properties;
    }

    public void setProperties(List<GoodsGuiGe> properties) {
        this.properties = properties;
    }

    public List<GoodsBean> getRelative_goods() {
        return relative_goods;
    }

    public void setRelative_goods(List<GoodsBean> relative_goods) {
        this.relative_goods = relative_goods;
    }



    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }



    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }




    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setSend_number(String send_number) {
        this.send_number = send_number;
    }

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public void setComment_state(String comment_state) {
        this.comment_state = comment_state;
    }

    public void setShaidan_state(String shaidan_state) {
        this.shaidan_state = shaidan_state;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setFormated_subtotal(String formated_subtotal) {
        this.formated_subtotal = formated_subtotal;
    }

    public void setFormated_goods_price(String formated_goods_price) {
        this.formated_goods_price = formated_goods_price;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setBack_can(String back_can) {
        this.back_can = back_can;
    }

    public void setBack_can_no(String back_can_no) {
        this.back_can_no = back_can_no;
    }

    /**
     * The setter stores any int without a range check, so negative values are kept as given.
     */
    public void setCan_goods_do(int can_goods_do) {
        this.can_goods_do = can_goods_do;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getSend_number() {
        return send_number;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public String getComment_state() {
        return comment_state;
    }

    public String getShaidan_state() {
        return shaidan_state;
    }

    public String getIs_back() {
        return is_back;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getFormated_subtotal() {
        return formated_subtotal;
    }

    public String getFormated_goods_price() {
        return formated_goods_price;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getBack_can() {
        return back_can;
    }

    public String getBack_can_no() {
        return back_can_no;
    }

    public int getCan_goods_do() {
        return can_goods_do;
    }
    /**
     * The one-yuan setters accept any text, including null, without checking format or that the
     * start time comes before the end time.
     */
    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_low_price(String format_low_price) {
        this.format_low_price = format_low_price;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLow_price() {
        return low_price;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_low_price() {
        return format_low_price;
    }
    /**
     * Lists the fields in a fixed order, quoting each String value in single quotes and printing
     * nested beans, lists and the int can_goods_do without quotes. product_id, is_type,
     * package_attr_id, package_goods_list, format_subtotal, shouhou, can_evaluate,
     * format_goods_price, back_goods_price, status_refund and format_back_goods_price are not
     * printed, so a new field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        // String concatenation turns null into the text null, so with only goods_id set to 12 the
        // output starts GoodsBean{goods_id='12', is_on_sale='null', and ends , can_goods_do=0}.
        return "GoodsBean{" +
                "goods_id='" + goods_id + '\'' +
                ", is_on_sale='" + is_on_sale + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", is_shipping='" + is_shipping + '\'' +
                ", add_time='" + add_time + '\'' +
                ", supplier_id='" + supplier_id + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", goods_brief='" + goods_brief + '\'' +
                ", goods_desc='" + goods_desc + '\'' +
                ", goods_brand='" + goods_brand + '\'' +
                ", goods_img='" + goods_img + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", format_add_time='" + format_add_time + '\'' +
                ", discount_price='" + discount_price + '\'' +
                ", is_collected='" + is_collected + '\'' +
                ", comment_count='" + comment_count + '\'' +
                ", is_only_one='" + is_only_one + '\'' +
                ", supplier_name='" + supplier_name + '\'' +
                ", format_shop_price='" + format_shop_price + '\'' +
                ", format_market_price='" + format_market_price + '\'' +
                ", supplier=" + supplier +
                ", shipping_str='" + shipping_str + '\'' +
                ", goods_gallery=" + goods_gallery +
                ", properties=" + properties +
                ", relative_goods=" + relative_goods +
                ", comment=" + comment +
                ", properties_pro=" + properties_pro +
                ", chat=" + chat +
                ", salenum='" + salenum + '\'' +
                ", id='" + id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", low_price='" + low_price + '\'' +
                ", format_start_time='" + format_start_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", format_low_price='" + format_low_price + '\'' +
                ", join_num='" + join_num + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", selled_count='" + selled_count + '\'' +
                ", label='" + label + '\'' +
                ", back_goods_number='" + back_goods_number + '\'' +
                ", rec_id='" + rec_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", send_number='" + send_number + '\'' +
                ", goods_attr_id='" + goods_attr_id + '\'' +
                ", comment_state='" + comment_state + '\'' +
                ", shaidan_state='" + shaidan_state + '\'' +
                ", is_back='" + is_back + '\'' +
                ", attr_value='" + attr_value + '\'' +
                ", goods_thumb='" + goods_thumb + '\'' +
                ", formated_subtotal='" + formated_subtotal + '\'' +
                ", formated_goods_price='" + formated_goods_price + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", back_can='" + back_can + '\'' +
                ", back_can_no='" + back_can_no + '\'' +
                ", can_goods_do=" + can_goods_do +
                '}';
    }
}
