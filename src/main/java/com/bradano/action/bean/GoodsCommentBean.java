/*
 * Parses one page of product reviews: data holds the reviews, the per-grade counts and a pager.
 * The review class and its nested image and reply classes implement Serializable, so a review can
 * be written with Java serialization. Any type added as a field inside them must also be
 * Serializable, or serializing a review throws.
 */
package com.bradano.action.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价列表（分页），含各等级评价数
 */
public class GoodsCommentBean {
    /**
     * code and message are parsed but not exposed.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentListBean> comment_list;
        private RankNumBean rank_num;
        private PagerBean pager;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public RankNumBean getRank_num() {
            return rank_num;
        }

        public PagerBean getPager() {
            return pager;
        }

        /** 评价数：全部、好评、中评、差评 */
        public static class RankNumBean {
            /**
             * Counts for all, good, medium and poor reviews arrive as strings, so they must be
             * parsed before any arithmetic, and parsing fails on empty or non-numeric text.
             */
            private String rank_total;
            private String rank_a;
            private String rank_b;
            private String rank_c;

            public String getRank_total() {
                return rank_total;
            }

            public String getRank_a() {
                return rank_a;
            }

            public String getRank_b() {
                return rank_b;
            }

            public String getRank_c() {
                return rank_c;
            }
        }

        public static class PagerBean {
            /**
             * Stays 0 when the key is missing; getPager() itself is null if the pager block is
             * absent.
             */
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        /** 一条评价 */
        public static class CommentListBean implements Serializable {
            private String user_name;
            private String headimg;
            private String comment_rank;//星级 1-5
            private String content;
            /**
             * A display string, not a timestamp to calculate with.
             */
            private String add_time_str;
            private String goods_attr;
            private List<ShaidanImgsBean> shaidan_imgs;//晒单图片

            public String getUser_name() {
                return user_name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getComment_rank() {
                return comment_rank;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time_str() {
                return add_time_str;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public List<ShaidanImgsBean> getShaidan_imgs() {
                return shaidan_imgs;
            }

            /**
             * Must stay Serializable because it sits in the list of a Serializable review.
             */
            public static class ShaidanImgsBean implements Serializable {
                private String image;

                public String getImage() {
                    return image;
                }
            }

            /** 对评价的回复 */
            public static class CommentRepsBean implements Serializable {
                private String user_name;
                private String content;
                /**
                 * The reply time arrives already formatted as text.
                 */
                private String format_add_time;

                public String getUser_name() {
                    return user_name;
                }

                public String getContent() {
                    return content;
                }

                public String getFormat_add_time() {
                    return format_add_time;
                }
            }
        }
    }
}
