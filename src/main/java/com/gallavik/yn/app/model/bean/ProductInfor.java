/*
 * Carries one product as Gson parses it. Only pName has an alternate key ("Pname"); every other
 * field needs its exact key, in mixed styles such as unitprice, reg_time and buy_link. Values stay
 * strings, prices and output included, and any absent key makes its getter return null.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plateau or agri-capital product (YN_Agriproducts).
 */
public class ProductInfor implements Serializable {
    private String pid;
    private String name;
    /**
     * Separate from name: the two are read from different keys, "name" and "pName".
     */
    @SerializedName(value = "pName", alternate = {"Pname"})
    private String pName;
    private String img;
    private String price;
    private String unitprice;
    private String unitname;
    private String output;
    private String reg_time;
    private String detail;
    private String okImage;
    /**
     * safeImages holds a single string as received; nothing here splits it into several images.
     */
    private String safeImages;
    private String mobile;
    private String buy_link;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getpName() {
        return pName;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getOutput() {
        return output;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getDetail() {
        return detail;
    }

    public String getOkImage() {
        return okImage;
    }

    public String getSafeImages() {
        return safeImages;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBuy_link() {
        return buy_link;
    }
}
