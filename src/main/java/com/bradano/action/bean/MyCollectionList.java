/*
 * Models a paged favourites response. DataBean holds the item list and a pager whose page_count
 * gives the number of pages. Each ListBean combines server fields with two local flags that
 * callers toggle through setters.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * 我的收藏列表
 */
public class MyCollectionList {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private PagerBean pager;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        /**
         * page_count is an int, so it reads 0 when the key is missing. For example, a check such
         * as page < page_count is then false even for page 1.
         */
        public static class PagerBean {

            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {

            private String rec_id;
            private String goods_id;
            private String goods_name;
            private String shop_price;
            private String thumb;
            /**
             * Unless the response carries keys named editMode or check, both flags start false
             * after parsing and change only through their setters.
             */
            private boolean editMode;//编辑状态
            private boolean check;//选中状态

            public String getRec_id() {
                return rec_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getThumb() {
                return thumb;
            }

            public boolean isEditMode() {
                return editMode;
            }

            public void setEditMode(boolean editMode) {
                this.editMode = editMode;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
