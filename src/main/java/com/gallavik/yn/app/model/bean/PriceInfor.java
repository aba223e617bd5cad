/*
 * Holds one agricultural price quote as text: the product and its type, the price, the market's id
 * and name, area code, city, specification, an up/down value and creation date. Getters and
 * setters pass each value through unchanged.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

public class PriceInfor implements Serializable{
	private String AgriPriceId;
	private String Agricuture;
	private String AgriType;
	private String AgriPrice;
	private String AgriMarketName;
	private String AgriMarketId;
	private String Areacode;
	private String CreateDate;
	/**
	 * upDown and AgriPrice are strings, so they must be parsed before any comparison. As text,
	 * "10" sorts before "9".
	 */
	private String upDown;
	private String specification;
	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	/**
	 * The accessors are spelled Areacode/areacode for field Areacode. The setter assigns without
	 * this. because the parameter differs in case.
	 */
	public String getAreacode() {
		return Areacode;
	}

	public void setAreacode(String areacode) {
		Areacode = areacode;
	}

	public String getAgriPriceId() {
		return AgriPriceId;
	}

	public void setAgriPriceId(String agriPriceId) {
		AgriPriceId = agriPriceId;
	}

	public String getAgricuture() {
		return Agricuture;
	}

	public void setAgricuture(String agricuture) {
		Agricuture = agricuture;
	}

	public String getAgriType() {
		return AgriType;
	}

	public void setAgriType(String agriType) {
		AgriType = agriType;
	}

	public String getAgriPrice() {
		return AgriPrice;
	}

	public void setAgriPrice(String agriPrice) {
		AgriPrice = agriPrice;
	}

	public String getUpDown() {
		return upDown;
	}

	public void setUpDown(String upDown) {
		this.upDown = upDown;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getAgriMarketName() {
		return AgriMarketName;
	}

	public void setAgriMarketName(String agriMarketName) {
		AgriMarketName = agriMarketName;
	}

	public String getAgriMarketId() {
		return AgriMarketId;
	}

	public void setAgriMarketId(String agriMarketId) {
		AgriMarketId = agriMarketId;
	}
}
