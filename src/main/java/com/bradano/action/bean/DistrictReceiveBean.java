/*
 * Parses the whole region tree in one response. data.list holds the provinces, each province holds
 * its cities and each city its districts. Every level has a region_id and a display region_name.
 * Reaching a district means walking list, then getCity(), then getDistrict() by index, and any
 * level missing from the JSON is null rather than an empty list.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 省市区三级地区数据
 */
public class DistrictReceiveBean {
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

        /** 省 */
        public static class ListBean {
            /**
             * Provinces, cities and districts each declare region_id and region_name. Gson tells
             * the levels apart only by their position in the nesting, not by the key names.
             */
            private String region_id;
            private String region_name;
            private List<CityBean> city;

            public String getRegion_id() {
                return region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public List<CityBean> getCity() {
                return city;
            }

            /** 市 */
            public static class CityBean {
                /**
                 * A city's region_id comes from the same JSON key as a province's; keep it
                 * separate from the enclosing province's id when looking up districts.
                 */
                private String region_id;
                private String region_name;
                private List<DistrictBean> district;

                public String getRegion_id() {
                    return region_id;
                }

                public String getRegion_name() {
                    return region_name;
                }

                public List<DistrictBean> getDistrict() {
                    return district;
                }

                /** 区 */
                public static class DistrictBean {
                    private String region_id;
                    private String region_name;

                    public String getRegion_id() {
                        return region_id;
                    }

                    public String getRegion_name() {
                        return region_name;
                    }
                }
            }
        }
    }
}
