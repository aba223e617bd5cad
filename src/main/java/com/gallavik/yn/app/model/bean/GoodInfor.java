/*
 * Holds one goods or freight listing as text. It covers what is offered, its weight, price and
 * sale terms, the pickup area and address, vehicle needs, loading and arrival times, route ends,
 * contacts, and audit fields for status, deletion, creation and modification. Every field has a
 * getter and setter with no validation, so values, null included, are stored and returned exactly
 * as set. Only the coordinate field carries a Gson mapping annotation.
 */
package com.gallavik.yn.app.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, any field change alters the computed one and prevents reading
 * instances serialized earlier.
 */
public class GoodInfor implements Serializable{
	private String goodsId;  //货品ID
	private String goodsTitle;  //货物主题名称
    private String goodType1;	//	货物种类(污泥  有机肥 、干化污泥、脱水污泥、有机肥等)
    private String areacode;
    /**
     * Accessors and field declarations are interleaved. Java resolves fields anywhere in the class
     * body, so moving declarations has no effect on these methods.
     */
    public String getAreacode() {
		return areacode;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsTitle() {
		return goodsTitle;
	}
	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}
	public String getGoodType1() {
		return goodType1;
	}
	public void setGoodType1(String goodType1) {
		this.goodType1 = goodType1;
	}
	/**
	 * goodType2 is stored independently of goodType1, and nothing checks that the two are
	 * consistent.
	 */
	public String getGoodType2() {
		return goodType2;
	}
	public void setGoodType2(String goodType2) {
		this.goodType2 = goodType2;
	}
	public String getGoodWeight() {
		return goodWeight;
	}
	public void setGoodWeight(String goodWeight) {
		this.goodWeight = goodWeight;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}
    private String goodType2;	//	货物种类细类(灭菌、清水、未灭菌)
    private String goodWeight;	//	货物总重量
    private String goodsImg;	//	货物照片
	private String goodMark;	//	货物备注
	private String goodPrice;	//	货物信息价
    private String sellType;	//	出售方式 (一口价 、包车价、待议)
	private String goodAddrArea;	//	发货地区（省、市、区）
	public String getGoodMark() {
		return goodMark;
	}
	public void setGoodMark(String goodMark) {
		this.goodMark = goodMark;
	}
	/**
	 * Price and weight are strings, so no arithmetic happens here. A value such as "120" must be
	 * parsed by the caller before any numeric use.
	 */
	public String getGoodPrice() {
		return goodPrice;
	}
	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}
	public String getSellType() {
		return sellType;
	}
	public void setSellType(String sellType) {
		this.sellType = sellType;
	}
	public String getGoodAddrArea() {
		return goodAddrArea;
	}
	public void setGoodAddrArea(String goodAddrArea) {
		this.goodAddrArea = goodAddrArea;
	}
	public String getGoodAddress() {
		return goodAddress;
	}
	public void setGoodAddress(String goodAddress) {
		this.goodAddress = goodAddress;
	}
	public String getGoodRelationPerson() {
		return goodRelationPerson;
	}
	public void setGoodRelationPerson(String goodRelationPerson) {
		this.goodRelationPerson = goodRelationPerson;
	}
	public String getCoordinate() {
		return Coordinate;
	}
	public void setCoordinate(String coordinate) {
		Coordinate = coordinate;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public String getCarLen() {
		return carLen;
	}
	public void setCarLen(String carLen) {
		this.carLen = carLen;
	}
	public String getStartAddr() {
		return StartAddr;
	}
	public void setStartAddr(String startAddr) {
		StartAddr = startAddr;
	}
	public String getEndAddr() {
		return EndAddr;
	}
	public void setEndAddr(String endAddr) {
		EndAddr = endAddr;
	}
	public String getGoodCompany() {
		return goodCompany;
	}
	public void setGoodCompany(String goodCompany) {
		this.goodCompany = goodCompany;
	}
	public String getGoodTel() {
		return goodTel;
	}
	public void setGoodTel(String goodTel) {
		this.goodTel = goodTel;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getEnabled() {
		return Enabled;
	}
	public void setEnabled(String enabled) {
		Enabled = enabled;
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
	public String getModifyDate() {
		return ModifyDate;
	}
	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}
	public String getModifyUserId() {
		return ModifyUserId;
	}
	public void setModifyUserId(String modifyUserId) {
		ModifyUserId = modifyUserId;
	}
	public String getModifyUserName() {
		return ModifyUserName;
	}
	public void setModifyUserName(String modifyUserName) {
		ModifyUserName = modifyUserName;
	}
	private String goodAddress;	//	发货地详细地址
	private String goodRelationPerson;	//	联系人
	/**
	 * Gson fills this field from either the JSON key Coordinate or the key Corradine, and writes
	 * it out as Coordinate. Without the alternate, payloads that use only the second key would
	 * leave the coordinate null.
	 */
	@SerializedName(value = "Coordinate", alternate = {"Corradine"})
	private String Coordinate;	//	坐标
	private String carType;	//	用车类型
	private String carLen;	//	车长
	/**
	 * Loading and arrival times are plain strings with no format or ordering check, so an end time
	 * earlier than the start time is accepted.
	 */
	private String startTime;	//	装车时间
	private String endTime;	//	到达时间
	private String StartAddr;	//	起始地址
	private String EndAddr;	//	目的地址
	private String goodCompany;		//	所属单位/个人
	private String goodTel;	//	联系方式
	private String Remark;//	备注
	/**
	 * Enabled and DeleteMark are status flags kept as strings. Their accepted values are not
	 * defined here, so comparisons must match the exact text received.
	 */
	private String Enabled;	//	状态
	private String DeleteMark;	//	删除标记
	/**
	 * Creation and modification fields change only through their setters. Nothing fills them
	 * automatically, so they stay null until assigned.
	 */
	private String CreateDate;	//	创建时间
	private String CreateUserId;	//创建人ID
	private String CreateUserName;	//	创建人
	private String ModifyDate;		//	修改时间
	private String ModifyUserId;	//	修改人ID
	private String ModifyUserName;	//	修改人
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
