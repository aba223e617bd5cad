/*
 * Holds one agricultural market record as text: its id, name and type, coordinate, address,
 * contact person and phone, image URL, deletion marker and creation details. Each field has a
 * getter and setter that pass the reference in or out with no checks, so null is accepted for
 * every property. All fields are String, so callers parse anything numeric or date-like
 * themselves.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

public class MarketSourceStr implements Serializable{
	private String AgriMarketType;
	private String AgriMarketId;
	private String AgriMarketName;
	private String Coordinate;
	private String MarketAddress;
	private String MarketPerson;
	private String MarketTel;
	private String AgriMarketImgUrl;
	private String DeleteMark;
	private String CreateDate;
	private String CreateUserId;
	private String CreateUserName;
	public String getAgriMarketType() {
		return AgriMarketType;
	}
	public void setAgriMarketType(String agriMarketType) {
		AgriMarketType = agriMarketType;
	}
	public String getCoordinate() {
		return Coordinate;
	}
	public void setCoordinate(String coordinate) {
		Coordinate = coordinate;
	}
	public String getMarketAddress() {
		return MarketAddress;
	}
	public void setMarketAddress(String marketAddress) {
		MarketAddress = marketAddress;
	}
	public String getMarketPerson() {
		return MarketPerson;
	}
	public void setMarketPerson(String marketPerson) {
		MarketPerson = marketPerson;
	}
	public String getMarketTel() {
		return MarketTel;
	}
	public void setMarketTel(String marketTel) {
		MarketTel = marketTel;
	}
	public String getAgriMarketImgUrl() {
		return AgriMarketImgUrl;
	}
	public void setAgriMarketImgUrl(String agriMarketImgUrl) {
		AgriMarketImgUrl = agriMarketImgUrl;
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
	/**
	 * PriceInfor carries its own AgriMarketId and AgriMarketName. These beans hold no reference to
	 * each other, so any pairing has to compare the strings.
	 */
	public String getAgriMarketId() {
		return AgriMarketId;
	}
	public void setAgriMarketId(String agriMarketId) {
		AgriMarketId = agriMarketId;
	}
	public String getAgriMarketName() {
		return AgriMarketName;
	}
	public void setAgriMarketName(String agriMarketName) {
		AgriMarketName = agriMarketName;
	}
}
