/*
 * Holds one shop product listing as text: its name, type, price, introduction, shop name, image,
 * creation date and an NType value. Each sits behind a getter and setter that store and return the
 * value unchanged.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

public class LeisureGoodsInfor implements Serializable{

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductType() {
		return ProductType;
	}

	public void setProductType(String productType) {
		ProductType = productType;
	}

	public String getProPrice() {
		return ProPrice;
	}

	public void setProPrice(String proPrice) {
		ProPrice = proPrice;
	}

	public String getProductIntroduce() {
		return ProductIntroduce;
	}

	public void setProductIntroduce(String productIntroduce) {
		ProductIntroduce = productIntroduce;
	}

	public String getAgriShopName() {
		return AgriShopName;
	}

	public void setAgriShopName(String agriShopName) {
		AgriShopName = agriShopName;
	}

	/**
	 * The sImage accessors are named getsImage and setsImage, keeping the field's lowercase first
	 * letter after get and set.
	 */
	public String getsImage() {
		return sImage;
	}

	public void setsImage(String sImage) {
		this.sImage = sImage;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	private String ProductName;
	private String ProductType;
	private String ProPrice;
	private String AgriShopName;
	private String ProductIntroduce;
	private String sImage;
	private String CreateDate;
	private String NType;

	public String getNType() {
		return NType;
	}

	/**
	 * this. is required here because the parameter has the same name as the field.
	 */
	public void setNType(String NType) {
		this.NType = NType;
	}
}
