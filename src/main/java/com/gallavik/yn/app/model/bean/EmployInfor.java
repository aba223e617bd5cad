/*
 * Holds one employment-service posting as text properties covering the service, the job, pay, head
 * counts, contacts, requirements, location, data source and creation date. Each private field has
 * a getter that returns it unchanged and a setter that overwrites it. Neither does any check or
 * conversion, so null and empty strings pass through exactly as given. Implementing Serializable
 * lets instances travel through Java object serialization.
 */
package com.gallavik.yn.app.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field changes that value, and instances serialized before the change will then
 * fail to deserialize.
 */
public class EmployInfor implements Serializable{
	/**
	 * Fields keep their capitalised names. Setters assign them without this. because each
	 * parameter differs only in case, e.g. employSerId against EmploySerId. If a parameter were
	 * renamed to match its field exactly, the assignment would just write the parameter to itself.
	 */
	private String EmploySerId;  //就业服务ID
	private String EmploySerDir;	//	服务方向
	private String EmploySerReq;	//	服务要求
	private String EmploySerAddr;	//	服务地址
	private String EmployJob;	//	就需求岗位
	private String EmploySerMark;	//	就业备注
	/**
	 * Salary, the counts PositionSum, CompanySum and PersonNum, and WorkYear are all strings.
	 * Nothing here parses or validates them, so "5000" stays text and callers must convert it
	 * before comparing or summing.
	 */
	private String salary;	//	薪资
	private String CreateDate;
	private String dtSource;	//	数据来源
	/**
	 * Coordinate is one string; no format is enforced here.
	 */
	private String Coordinate; //坐标
	private String AreaCode;	//	区域代码
	private String PositionSum;	//	招聘人数
	private String EmployCompany;	//	就业联系人所属单位
	private String EmploySerPer;	//	就业联系人
	private String EmploySerTel;	//就业联系方式
	private String CompanyTel;	//公司电话
	private String CompanySum;	//	单位数量
	private String eduRequire;	//	所需学历
	private String PersonNum;	//经营服务女职工人数
	private String WorkYear;	//	从业经历
	private String Benefits;	//公司福利
	public String getEmploySerId() {
		return EmploySerId;
	}
	public void setEmploySerId(String employSerId) {
		EmploySerId = employSerId;
	}
	public String getEmploySerDir() {
		return EmploySerDir;
	}
	public void setEmploySerDir(String employSerDir) {
		EmploySerDir = employSerDir;
	}
	public String getEmploySerReq() {
		return EmploySerReq;
	}
	public void setEmploySerReq(String employSerReq) {
		EmploySerReq = employSerReq;
	}
	public String getEmploySerAddr() {
		return EmploySerAddr;
	}
	public void setEmploySerAddr(String employSerAddr) {
		EmploySerAddr = employSerAddr;
	}
	public String getEmployJob() {
		return EmployJob;
	}
	public void setEmployJob(String employJob) {
		EmployJob = employJob;
	}
	public String getEmploySerMark() {
		return EmploySerMark;
	}
	public void setEmploySerMark(String employSerMark) {
		EmploySerMark = employSerMark;
	}
	public String getSalary() {
		return salary;
	}
	/**
	 * this. is needed because the parameter has the field's exact name and would otherwise shadow
	 * it.
	 */
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getDtSource() {
		return dtSource;
	}
	public void setDtSource(String dtSource) {
		this.dtSource = dtSource;
	}
	public String getCoordinate() {
		return Coordinate;
	}
	public void setCoordinate(String coordinate) {
		Coordinate = coordinate;
	}
	public String getAreaCode() {
		return AreaCode;
	}
	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}
	public String getPositionSum() {
		return PositionSum;
	}
	public void setPositionSum(String positionSum) {
		PositionSum = positionSum;
	}
	public String getEmployCompany() {
		return EmployCompany;
	}
	public void setEmployCompany(String employCompany) {
		EmployCompany = employCompany;
	}
	public String getEmploySerPer() {
		return EmploySerPer;
	}
	public void setEmploySerPer(String employSerPer) {
		EmploySerPer = employSerPer;
	}
	public String getEmploySerTel() {
		return EmploySerTel;
	}
	public void setEmploySerTel(String employSerTel) {
		EmploySerTel = employSerTel;
	}
	public String getCompanyTel() {
		return CompanyTel;
	}
	public void setCompanyTel(String companyTel) {
		CompanyTel = companyTel;
	}
	public String getCompanySum() {
		return CompanySum;
	}
	public void setCompanySum(String companySum) {
		CompanySum = companySum;
	}
	public String getEduRequire() {
		return eduRequire;
	}
	public void setEduRequire(String eduRequire) {
		this.eduRequire = eduRequire;
	}
	public String getPersonNum() {
		return PersonNum;
	}
	public void setPersonNum(String personNum) {
		PersonNum = personNum;
	}
	public String getWorkYear() {
		return WorkYear;
	}
	public void setWorkYear(String workYear) {
		WorkYear = workYear;
	}
	public String getBenefits() {
		return Benefits;
	}
	public void setBenefits(String benefits) {
		Benefits = benefits;
	}
	
}
