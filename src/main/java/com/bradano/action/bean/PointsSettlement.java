/*
 * Maps the settlement data for redeeming a points product. DataBean bundles four things: a default
 * address, an order total with points cost and shipping fee, the payment options, and suppliers
 * that each carry goods and shipping choices. After parsing, setAddress_id is the only way to
 * change any value in this tree.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 积分商品结算数据
 */
public class PointsSettlement {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A missing def_addr key leaves this null, and calling its getters would then throw
         * NullPointerException.
         */
        private DefAddrBean def_addr;//默认地址
        private OrderTotalBean order_total;
        /**
         * payment_list reuses the top-level PayBean, the same type that PayWayActionImpl.pay_list
         * delivers.
         */
        private List<PayBean> payment_list;
        /**
         * Inside DataBean the name SupplierListBean resolves to the nested class below. It shadows
         * the top-level SupplierListBean of this package, and the two types are not
         * interchangeable.
         */
        private List<SupplierListBean> supplier_list;

        public DefAddrBean getDef_addr() {
            return def_addr;
        }

        public OrderTotalBean getOrder_total() {
            return order_total;
        }

        public List<PayBean> getPayment_list() {
            return payment_list;
        }

        public List<SupplierListBean> getSupplier_list() {
            return supplier_list;
        }

        /**
         * The address comes split into province, city and district names plus the remaining
         * address text. Joining them is left to callers.
         */
        public static class DefAddrBean {

            private String address_id;
            private String consignee;
            private String mobile;
            private String province_name;
            private String city_name;
            private String district_name;
            private String address;

            public String getAddress_id() {
                return address_id;
            }

            /**
             * Changing the id leaves consignee, mobile and the name fields holding the values of
             * the address that was parsed, so callers keep them consistent.
             */
            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class OrderTotalBean {

            /**
             * exchange_integral is a string. A value like "500" must be parsed before it can be
             * compared with a points balance such as MineCenterBean's integral.
             */
            private String exchange_integral;
            private String shipping_fee_formated;//运费

            public String getExchange_integral() {
                return exchange_integral;
            }

            public String getShipping_fee_formated() {
                return shipping_fee_formated;
            }
        }

        public static class SupplierListBean {

            private List<GoodsListBean> goods_list;
            private List<ShippingListBean> shipping_list;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public List<ShippingListBean> getShipping_list() {
                return shipping_list;
            }

            public static class GoodsListBean {

                private String rec_id;
                private String goods_name;
                /**
                 * goods_attr, price and number are raw strings. For example, a count of "2" needs
                 * parsing before it is multiplied by the price.
                 */
                private String goods_attr;
                private String goods_price;
                private String goods_number;
                private String goods_thumb;

                public String getRec_id() {
                    return rec_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }
            }

            /**
             * Each ShippingListBean pairs a supplier_id with a shipping_id, so a chosen shipping
             * method can be tied back to its supplier.
             */
            public static class ShippingListBean {

                private String supplier_id;
                private String shipping_id;

                public String getSupplier_id() {
                    return supplier_id;
                }

                public String getShipping_id() {
                    return shipping_id;
                }
            }
        }
    }
}
