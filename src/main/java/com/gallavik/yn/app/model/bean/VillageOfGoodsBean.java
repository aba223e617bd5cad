/*
 * Wraps one page of goods as Gson parses it: "rows" becomes a list of RowsBean, whose fields are
 * matched to keys by exact, case-sensitive name with no alternates. getRows is null when the
 * answer has no "rows" key, so check it before iterating. Only RowsBean is Serializable, so a
 * single good can go through Java serialization but a page cannot.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of village officials' goods (YN_VillageOfficial_AgrProducts/GridPageJsonS): {"rows": [...]}.
 */
public class VillageOfGoodsBean {
    /**
     * An empty JSON array yields an empty list; a missing key yields null.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A village good; the names are the form keys of PublishVillageOfficerGoodsActivity.
     */
    public static class RowsBean implements Serializable {
        private String AgrPrdtsId;
        private String goodsName;
        private String varieties;
        /**
         * price and unitprice are separate keys, both kept as strings; yieldPrediction and its
         * unit are split the same way.
         */
        private String price;
        private String unitprice;
        private String yieldPrediction;
        private String yieldPredictionUnit;
        private String username;
        private String contactTel;
        private String areaname;
        private String goodsintro;
        private String imgUrl;
        private String type;
        private String coordinate;
        /**
         * The time fields createtime, ModifyDate and PlantTime, plus saleDate, are all raw strings
         * with differing key cases, so each key must be spelled exactly as here.
         */
        private String createtime;
        private String ModifyDate;
        private String PlantArea;
        private String PlantTime;
        private String saleDate;

        public String getAgrPrdtsId() {
            return AgrPrdtsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getVarieties() {
            return varieties;
        }

        public String getPrice() {
            return price;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public String getYieldPrediction() {
            return yieldPrediction;
        }

        public String getYieldPredictionUnit() {
            return yieldPredictionUnit;
        }

        public String getUsername() {
            return username;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getGoodsintro() {
            return goodsintro;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getType() {
            return type;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public String getPlantArea() {
            return PlantArea;
        }

        public String getPlantTime() {
            return PlantTime;
        }

        public String getSaleDate() {
            return saleDate;
        }
    }
}
