/*
 * Wraps one page of results as Gson parses it: the "rows" array becomes a list of RowsBean, each
 * field matched to its exact, case-sensitive key. If the answer has no "rows" key, getRows returns
 * null rather than an empty list, so callers must check before iterating. Only the inner RowsBean
 * is Serializable, so one profile can go through Java serialization but a whole page cannot.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of partner-seeking profiles (YN_SforMate/GridPageJsonS): {"rows": [...]}.
 */
public class ObjectListBean {
    /**
     * Null when "rows" is absent; an empty JSON array gives an empty list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A profile; the names are the form keys of PublishObjectActivity.
     */
    public static class RowsBean implements Serializable {
        /**
         * Every value here, MAge, MHeight and MWeight included, stays the string the JSON carried,
         * so numeric use needs parsing.
         */
        private String MateId;
        private String MName;
        private String Gender;
        private String MAge;
        private String MHeight;
        private String MWeight;
        private String Education;
        private String MnativPlace;
        private String Memploee;
        private String Mlike;
        private String MMark;
        private String MIdealObj;
        private String MateSay;
        private String MateState;
        private String MImage;
        private String Address;
        private String Coordinate;
        private String CreateDate;
        /**
         * Keys differ in case style from field to field (MName, Gender, Mlike, MnativPlace), and
         * each must be matched exactly.
         */
        private String Mobile;

        public String getMateId() {
            return MateId;
        }

        public String getMName() {
            return MName;
        }

        public String getGender() {
            return Gender;
        }

        public String getMAge() {
            return MAge;
        }

        public String getMHeight() {
            return MHeight;
        }

        public String getMWeight() {
            return MWeight;
        }

        public String getEducation() {
            return Education;
        }

        public String getMnativPlace() {
            return MnativPlace;
        }

        public String getMemploee() {
            return Memploee;
        }

        public String getMlike() {
            return Mlike;
        }

        public String getMMark() {
            return MMark;
        }

        public String getMIdealObj() {
            return MIdealObj;
        }

        public String getMateSay() {
            return MateSay;
        }

        public String getMateState() {
            return MateState;
        }

        public String getMImage() {
            return MImage;
        }

        public String getAddress() {
            return Address;
        }

        public String getCoordinate() {
            return Coordinate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getMobile() {
            return Mobile;
        }
    }
}
