/*
 * Carries one vehicle offer parsed by Gson. Fields with @SerializedName take a camel-case key or
 * its capitalized alternate, e.g. "carNo" or "CarNo"; CarId, StartAddr, EndAddr, Remark and
 * CreateDate need their exact key. All values, prices and times included, stay strings, and a
 * missing key leaves its getter returning null.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A vehicle offer (YN_FindCar).
 */
public class CarGoInfor implements Serializable {
    private String CarId;
    @SerializedName(value = "carType", alternate = {"CarType"})
    private String carType;
    @SerializedName(value = "carNo", alternate = {"CarNo"})
    private String carNo;
    private String StartAddr;
    private String EndAddr;
    @SerializedName(value = "startTime", alternate = {"StartTime"})
    private String startTime;
    @SerializedName(value = "endTime", alternate = {"EndTime"})
    private String endTime;
    /**
     * The price stays text as sent; nothing here checks that it is numeric.
     */
    @SerializedName(value = "carPrice", alternate = {"CarPrice"})
    private String carPrice;
    private String Remark;
    @SerializedName(value = "carImgUrl", alternate = {"CarImgUrl"})
    private String carImgUrl;
    /**
     * Filled from "Coordinate" or from "Corradine"; serializing writes "Coordinate".
     */
    @SerializedName(value = "Coordinate", alternate = {"Corradine"})
    private String Coordinate;
    private String CreateDate;
    /**
     * The phone number is kept as received, with no format check.
     */
    @SerializedName(value = "driverPhone", alternate = {"DriverPhone"})
    private String driverPhone;

    public String getCarId() {
        return CarId;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getStartAddr() {
        return StartAddr;
    }

    public String getEndAddr() {
        return EndAddr;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public String getRemark() {
        return Remark;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public String getCoordinate() {
        return Coordinate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDriverPhone() {
        return driverPhone;
    }
}
