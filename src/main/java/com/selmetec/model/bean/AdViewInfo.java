/*
 * Public-field view statistics with per-mobile-type and per-area counts, held in non-static inner
 * classes that need an enclosing AdViewInfo instance.
 */
package com.selmetec.model.bean;

import java.util.List;

public class AdViewInfo {
    public List<MobileViewBean> mobileView;
    public List<AreaViewBean> areaView;

    public class AreaViewBean {
        public String area;

        public int viewCount;
    }

    public class MobileViewBean {
        public String mobileType;

        public int countMobileView;
    }
}
