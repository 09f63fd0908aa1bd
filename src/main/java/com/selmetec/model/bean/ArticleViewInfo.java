/*
 * Article view statistics split two ways: a list of per-device view counts and a list of per-area
 * view counts, each held in a static nested bean with its own accessors.
 */
package com.selmetec.model.bean;

import java.util.List;

public class ArticleViewInfo {


    private List<MobileViewBean> mobileView;
    private List<AreaViewBean> areaView;

    public List<MobileViewBean> getMobileView() {
        return mobileView;
    }

    public void setMobileView(List<MobileViewBean> mobileView) {
        this.mobileView = mobileView;
    }

    public List<AreaViewBean> getAreaView() {
        return areaView;
    }

    public void setAreaView(List<AreaViewBean> areaView) {
        this.areaView = areaView;
    }


    /**
     * Static nested, so it can be created without an enclosing ArticleViewInfo instance, unlike
     * the inner classes in AdViewInfo.
     */
    public static class MobileViewBean {
        /**
         * countMobileView : 2
         * mobileType : HUAWEI MLA-AL10
         */

        private int countMobileView;
        /**
         * Device model name as sent; its view count sits in countMobileView, a primitive int that
         * reads 0 when absent.
         */
        private String mobileType;

        public int getCountMobileView() {
            return countMobileView;
        }

        public void setCountMobileView(int countMobileView) {
            this.countMobileView = countMobileView;
        }

        public String getMobileType() {
            return mobileType;
        }

        public void setMobileType(String mobileType) {
            this.mobileType = mobileType;
        }
    }

    /**
     * One area with its view count; the count is a primitive int, so a missing value reads as 0.
     */
    public static class AreaViewBean {
        /**
         * area : 天津
         * viewCount : 2
         */

        private String area;
        private int viewCount;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }
}
