/*
 * Holds one supply listing as seventeen String fields, each with a plain getter and setter and no
 * checks. Every value is therefore text and stays null until set. Implementing Serializable lets
 * an instance travel whole inside an Intent extra or Bundle.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

/**
 * Every field, dates and numbers included, is stored as text, so callers parse values where they
 * need other types.
 */
public class SupplyInfor implements Serializable{

    /**
     * A reflection-based mapper that reads fields, such as Gson, matches keys against these exact
     * names with case, so Pname and pUnit must be spelled just so in incoming data.
     */
    private String Corradine;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String DeleteMark;
    private String PAddress;
    private String PContent;
    private String PImages;
    private String PMark;
    private String PNumber;
    private String PRelateTel;
    private String Pname;
    private String areacode;
    private String catogery;
    private String id;
    private String pUnit;
    private String sType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getCatogery() {
        return catogery;
    }

    public void setCatogery(String catogery) {
        this.catogery = catogery;
    }

    public String getPname() {
        return Pname;
    }

    public void setPname(String pname) {
        // The parameter differs from the field Pname only in case, so the plain assignment reaches
        // the field without this.
        Pname = pname;
    }

    public String getPImages() {
        return PImages;
    }

    public void setPImages(String PImages) {
        this.PImages = PImages;
    }

    public String getPNumber() {
        return PNumber;
    }

    public void setPNumber(String PNumber) {
        this.PNumber = PNumber;
    }

    /**
     * The lower-case p after get mirrors the field pUnit; getsType and setsType follow the same
     * pattern.
     */
    public String getpUnit() {
        return pUnit;
    }

    public void setpUnit(String pUnit) {
        this.pUnit = pUnit;
    }

    public String getPAddress() {
        return PAddress;
    }

    public void setPAddress(String PAddress) {
        this.PAddress = PAddress;
    }

    public String getPContent() {
        return PContent;
    }

    public void setPContent(String PContent) {
        this.PContent = PContent;
    }

    public String getPRelateTel() {
        return PRelateTel;
    }

    public void setPRelateTel(String PRelateTel) {
        this.PRelateTel = PRelateTel;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getCorradine() {
        return Corradine;
    }

    public void setCorradine(String corradine) {
        Corradine = corradine;
    }

    public String getPMark() {
        return PMark;
    }

    public void setPMark(String PMark) {
        this.PMark = PMark;
    }

    public String getDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(String deleteMark) {
        DeleteMark = deleteMark;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }
}
