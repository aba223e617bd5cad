/*
 * Carries one price row as Gson parses it, matching each key to a field name exactly and
 * case-sensitively. CreateDate and release_date are both kept, each only as the string received;
 * price and change are strings too, so any arithmetic needs parsing by the caller.
 */
package com.gallavik.yn.app.model.bean;

/**
 * A herbal-medicine price (YN_TradMedicine).
 */
public class HerbalmedicineInfor {
    private String id;
    private String name;
    private String price;
    private String change;
    private String city;
    private String district;
    private String specification;
    private String CreateDate;
    private String release_date;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getChange() {
        return change;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getSpecification() {
        return specification;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getRelease_date() {
        return release_date;
    }
}
