/*
 * Gson target for the address list, which the header note says delete also returns. data wraps a
 * list of addresses. Each address gives every region level twice, as a raw value and as a _name
 * display string, alongside the consignee, phone and detail fields.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 收货地址列表（删除地址也返回此结构）
 */
public class AddressListBean {
    /**
     * code and message are parsed but have no getters, so callers can reach only data.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One address; every field is a String, including the default flag, so checks compare text
         * such as "1" rather than a boolean.
         */
        public static class ListBean {
            private String address_id;
            private String consignee;
            private String mobile;
            /**
             * Each level comes in pairs, a raw value (province) and a display name
             * (province_name); city and district repeat the same pairing.
             */
            private String province;
            private String province_name;
            private String city;
            private String city_name;
            private String district;
            private String district_name;
            private String address;
            private String address_short_name;//省市区加详细地址
            private String is_default;//1为默认地址

            public String getAddress_id() {
                return address_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity() {
                return city;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict() {
                return district;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getAddress() {
                return address;
            }

            public String getAddress_short_name() {
                return address_short_name;
            }

            public String getIs_default() {
                return is_default;
            }
        }
    }
}
