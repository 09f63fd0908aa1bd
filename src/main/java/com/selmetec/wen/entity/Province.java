/*
 * A three-level region tree filled by JSON parsing: provinces hold cities, and cities hold
 * counties. There are only getters, so the fields are set by the parser and not by code here.
 */
package com.selmetec.wen.entity;

import java.util.List;

/**
 * 省份及其下的城市、区县，由 assets 中的 china_city_data.json 解析得到（键 name、cityList）
 */
public class Province {
    private String name;
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    /**
     * Nested and static, so it can be created without a Province instance.
     */
    public static class City {
        private String name;
        // 城市下的区县，文件中同样以 cityList 为键
        private List<County> cityList;

        public String getName() {
            return name;
        }

        public List<County> getCityList() {
            return cityList;
        }
    }

    public static class County {
        private String name;

        public String getName() {
            return name;
        }
    }
}
