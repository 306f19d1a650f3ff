/*
 * Models a three-level banner tree: a Banner holds a list of ListBannerAreasBean areas, and each
 * area holds a list of ListBannerAreaNodeBean nodes, the leaf items with picture, name, link and
 * timing fields. Each level repeats its parent's id, bp_ID in an area and ba_ID in a node, but
 * nothing here checks that these match. Getters and setters store and return values and list
 * references directly, with no copying or validation, so a list changed through a getter changes
 * the model.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * Top-level placement whose areas are read by BannerModel, which looks only at the first one.
 */
public class Banner {

    private int bp_ID;
    private String bp_Name;
    private String bp_Code;
    private int bp_Sort;
    /**
     * Kept as an int flag; no meaning is attached to its values in this class.
     */
    private int bp_IsNeedReviewed;
    private int bp_IsEnabled;
    /**
     * Typed Object, so it holds whatever value was assigned and callers must check its type before
     * use.
     */
    private Object bp_Remark;
    private int s_ID;
    /**
     * Null until set; BannerModel treats a null list and an empty one alike.
     */
    private List<ListBannerAreasBean> listBannerAreas;

    public int getBp_ID() {
        return bp_ID;
    }

    public void setBp_ID(int bp_ID) {
        this.bp_ID = bp_ID;
    }

    public int getS_ID() {
        return s_ID;
    }

    public void setS_ID(int s_ID) {
        this.s_ID = s_ID;
    }

    public String getBp_Name() {
        return bp_Name;
    }

    public void setBp_Name(String bp_Name) {
        this.bp_Name = bp_Name;
    }

    public String getBp_Code() {
        return bp_Code;
    }

    public void setBp_Code(String bp_Code) {
        this.bp_Code = bp_Code;
    }

    public int getBp_Sort() {
        return bp_Sort;
    }

    public void setBp_Sort(int bp_Sort) {
        this.bp_Sort = bp_Sort;
    }

    public int getBp_IsNeedReviewed() {
        return bp_IsNeedReviewed;
    }

    public void setBp_IsNeedReviewed(int bp_IsNeedReviewed) {
        this.bp_IsNeedReviewed = bp_IsNeedReviewed;
    }

    public int getBp_IsEnabled() {
        return bp_IsEnabled;
    }

    public void setBp_IsEnabled(int bp_IsEnabled) {
        this.bp_IsEnabled = bp_IsEnabled;
    }

    public Object getBp_Remark() {
        return bp_Remark;
    }

    public void setBp_Remark(Object bp_Remark) {
        this.bp_Remark = bp_Remark;
    }

    /**
     * Returns the stored reference, not a copy, so edits to the list show up in this Banner.
     */
    public List<ListBannerAreasBean> getListBannerAreas() {
        return listBannerAreas;
    }

    public void setListBannerAreas(List<ListBannerAreasBean> listBannerAreas) {
        this.listBannerAreas = listBannerAreas;
    }

    /**
     * Static nested class, so areas can be created without an enclosing Banner instance.
     */
    public static class ListBannerAreasBean {

        private int ba_ID;
        private String ba_Code;
        private int ba_Sort;
        /**
         * Repeats the owning Banner's bp_ID; the two values are set independently.
         */
        private int bp_ID;
        private String ba_Name;
        /**
         * Null until set; only the first area's node list is ever returned by BannerModel.
         */
        private List<ListBannerAreaNodeBean> listBannerAreaNode;

        public int getBa_ID() {
            return ba_ID;
        }

        public void setBa_ID(int ba_ID) {
            this.ba_ID = ba_ID;
        }

        public String getBa_Code() {
            return ba_Code;
        }

        public void setBa_Code(String ba_Code) {
            this.ba_Code = ba_Code;
        }

        public int getBa_Sort() {
            return ba_Sort;
        }

        public void setBa_Sort(int ba_Sort) {
            this.ba_Sort = ba_Sort;
        }

        public int getBp_ID() {
            return bp_ID;
        }

        public void setBp_ID(int bp_ID) {
            this.bp_ID = bp_ID;
        }

        public String getBa_Name() {
            return ba_Name;
        }

        public void setBa_Name(String ba_Name) {
            this.ba_Name = ba_Name;
        }

        public List<ListBannerAreaNodeBean> getListBannerAreaNode() {
            return listBannerAreaNode;
        }

        public void setListBannerAreaNode(List<ListBannerAreaNodeBean> listBannerAreaNode) {
            this.listBannerAreaNode = listBannerAreaNode;
        }

        /**
         * Leaf node of the tree, static like its parent class so it needs no enclosing instance.
         */
        public static class ListBannerAreaNodeBean {

            private int ban_ID;
            private int ba_ID;
            private String ban_Code;
            private String ban_Name;
            private int ban_Sort;
            /**
             * Picture is a String while thumbnail is an Object, so the two cannot be used
             * interchangeably without a type check.
             */
            private String ban_Picture;
            private Object ban_Remark;
            private Object ban_Thumbnail;
            private Object ban_RelationID;
            /**
             * Link held as a String beside ban_RelationID, which is an untyped Object; neither is
             * checked against the other.
             */
            private String ban_RelationUrl;
            /**
             * The three extension slots are untyped Objects with plain accessors and no defined
             * content here.
             */
            private Object ban_Extends1;
            private Object ban_Extends2;
            private Object ban_Extends3;
            /**
             * Start and end are ints, so unset values read 0; nothing here checks that ban_Start
             * is not after ban_End.
             */
            private int ban_Start;
            private int ban_End;
            /**
             * Int status flag read and written only through its accessors; no values are
             * interpreted here.
             */
            private int ban_Status;

            public int getBa_ID() {
                return ba_ID;
            }

            public void setBa_ID(int ba_ID) {
                this.ba_ID = ba_ID;
            }

            public Object getBan_Remark() {
                return ban_Remark;
            }

            public void setBan_Remark(Object ban_Remark) {
                this.ban_Remark = ban_Remark;
            }

            public String getBan_RelationUrl() {
                return ban_RelationUrl;
            }

            public void setBan_RelationUrl(String ban_RelationUrl) {
                this.ban_RelationUrl = ban_RelationUrl;
            }

            public Object getBan_RelationID() {
                return ban_RelationID;
            }

            public void setBan_RelationID(Object ban_RelationID) {
                this.ban_RelationID = ban_RelationID;
            }

            public Object getBan_Extends1() {
                return ban_Extends1;
            }

            public void setBan_Extends1(Object ban_Extends1) {
                this.ban_Extends1 = ban_Extends1;
            }

            public Object getBan_Extends2() {
                return ban_Extends2;
            }

            public void setBan_Extends2(Object ban_Extends2) {
                this.ban_Extends2 = ban_Extends2;
            }

            public Object getBan_Extends3() {
                return ban_Extends3;
            }

            public void setBan_Extends3(Object ban_Extends3) {
                this.ban_Extends3 = ban_Extends3;
            }

            public int getBan_Start() {
                return ban_Start;
            }

            public void setBan_Start(int ban_Start) {
                this.ban_Start = ban_Start;
            }

            public int getBan_End() {
                return ban_End;
            }

            public void setBan_End(int ban_End) {
                this.ban_End = ban_End;
            }

            public int getBan_Status() {
                return ban_Status;
            }

            public void setBan_Status(int ban_Status) {
                this.ban_Status = ban_Status;
            }

            public int getBan_ID() {
                return ban_ID;
            }

            public void setBan_ID(int ban_ID) {
                this.ban_ID = ban_ID;
            }

            public String getBan_Code() {
                return ban_Code;
            }

            public void setBan_Code(String ban_Code) {
                this.ban_Code = ban_Code;
            }

            public String getBan_Name() {
                return ban_Name;
            }

            public void setBan_Name(String ban_Name) {
                this.ban_Name = ban_Name;
            }

            public int getBan_Sort() {
                return ban_Sort;
            }

            public void setBan_Sort(int ban_Sort) {
                this.ban_Sort = ban_Sort;
            }

            public String getBan_Picture() {
                return ban_Picture;
            }

            public void setBan_Picture(String ban_Picture) {
                this.ban_Picture = ban_Picture;
            }

            public Object getBan_Thumbnail() {
                return ban_Thumbnail;
            }

            public void setBan_Thumbnail(Object ban_Thumbnail) {
                this.ban_Thumbnail = ban_Thumbnail;
            }
        }
    }
}
