/*
 * Holds one shop or venue record as text. It covers identity and type, images, address and
 * coordinate, average expense, descriptions, several contacts, company registration details, and
 * creation, deletion and update markers. Each field sits behind a getter and setter that store and
 * return values unchanged. Recommend is an int, so it reads 0 until set, while the String fields
 * read null until set.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

public class LeisureInfor implements Serializable {
	/**
	 * Four fields are declared above the accessors and the rest after them; declaration order has
	 * no effect on behaviour.
	 */
	private String AgriShopid;
	private String NType;
	private String travelimg;
	private String travelname;

	public String getTravelname() {
		return travelname;
	}

	public void setTravelname(String travelname) {
		this.travelname = travelname;
	}

	public String getTravelimg() {
		return travelimg;
	}

	public void setTravelimg(String travelimg) {
		this.travelimg = travelimg;
	}

	public String getNType() {
		return NType;
	}

	public void setNType(String NType) {
		this.NType = NType;
	}

	public String getAgriShopid() {
		return AgriShopid;
	}

	public void setAgriShopid(String agriShopid) {
		AgriShopid = agriShopid;
	}

	public String getAgriShopName() {
		return AgriShopName;
	}

	public void setAgriShopName(String agriShopName) {
		AgriShopName = agriShopName;
	}

	public String getShopType() {
		return ShopType;
	}

	public void setShopType(String shopType) {
		ShopType = shopType;
	}

	/**
	 * Recommend is a primitive int, so a missing value cannot be told apart from an explicit 0.
	 */
	public int getRecommend() {
		return Recommend;
	}

	public void setRecommend(int recommend) {
		Recommend = recommend;
	}

	public String getCoordinate() {
		return Coordinate;
	}

	public void setCoordinate(String coordinate) {
		Coordinate = coordinate;
	}

	public String getsImage() {
		return sImage;
	}

	public void setsImage(String sImage) {
		this.sImage = sImage;
	}

	public String getShopAddress() {
		return ShopAddress;
	}

	public void setShopAddress(String shopAddress) {
		ShopAddress = shopAddress;
	}

	/**
	 * AvageExpense is text, so "80" becomes the number 80 only after the caller parses it.
	 */
	public String getAvageExpense() {
		return AvageExpense;
	}

	public void setAvageExpense(String avageExpense) {
		AvageExpense = avageExpense;
	}

	public String getShopIntroduce() {
		return ShopIntroduce;
	}

	public void setShopIntroduce(String shopIntroduce) {
		ShopIntroduce = shopIntroduce;
	}

	/**
	 * ShopTel, mobile, telphone and legalTel are separate phone fields. Each is set independently,
	 * and none falls back to another when null.
	 */
	public String getShopTel() {
		return ShopTel;
	}

	public void setShopTel(String shopTel) {
		ShopTel = shopTel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getScenery() {
		return Scenery;
	}

	public void setScenery(String scenery) {
		Scenery = scenery;
	}

	public String getEnvironment() {
		return Environment;
	}

	public void setEnvironment(String environment) {
		Environment = environment;
	}

	public String getMainProp() {
		return MainProp;
	}

	public void setMainProp(String mainProp) {
		MainProp = mainProp;
	}

	public String getRelationPerson() {
		return RelationPerson;
	}

	public void setRelationPerson(String relationPerson) {
		RelationPerson = relationPerson;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * creditCode is stored as given, with no format or check-digit validation.
	 */
	public String getCreditCode() {
		return creditCode;
	}

	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public String getLegalTel() {
		return legalTel;
	}

	public void setLegalTel(String legalTel) {
		this.legalTel = legalTel;
	}

	public String getRegistArea() {
		return registArea;
	}

	public void setRegistArea(String registArea) {
		this.registArea = registArea;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	/**
	 * DeleteMark is a string here, while ReplyInfor keeps its DeleteMark as an int. Code comparing
	 * deletion flags across these beans must convert one side.
	 */
	public String getDeleteMark() {
		return DeleteMark;
	}

	public void setDeleteMark(String deleteMark) {
		DeleteMark = deleteMark;
	}

	public String getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(String createUserId) {
		CreateUserId = createUserId;
	}

	/**
	 * UpdateTime and CreateDate are independent strings. Neither is filled automatically, and
	 * nothing checks that one is later than the other.
	 */
	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	private String AgriShopName;
	private String ShopType;
	private int Recommend;
	private String Coordinate;
	private String sImage;
	private String ShopAddress;
	private String AvageExpense;
	private String ShopIntroduce;
	private String ShopTel;
	private String mobile;
	private String Scenery;
	private String Environment;
	private String MainProp;
	private String RelationPerson;
	private String duty;
	private String telphone;
	private String email;
	private String companyName;
	private String scope;
	private String creditCode;
	private String legalPerson;
	private String legalTel;
	private String registArea;
	private String CreateDate;
	private String DeleteMark;
	private String CreateUserId;
	private String UpdateTime;

}
