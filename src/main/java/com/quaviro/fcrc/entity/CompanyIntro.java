/*
 * Carries one company's profile as FindJobListJson.getComDetail reads it from a single JSON
 * object, with nature, fund, h_fund and year held as ints and the rest as strings.
 */
package com.quaviro.fcrc.entity;

public class CompanyIntro {
	/**
	 * Fields have package access, so other classes in this package can read or assign them
	 * directly without the setters. comName comes from the "company" key and comField from
	 * "trade".
	 */
	String comName;
	String comField;
	/**
	 * comNature, comFund, comHfund and comFoundTime are ints filled from "nature", "fund",
	 * "h_fund" and "year"; a value there that can't be read as a number makes getComDetail return
	 * null.
	 */
	int comNature;
	int comFund;
	int comHfund;
	String comCity;
	String comCounty;
	/**
	 * comUpdateTime keeps the raw "updatetime" string, with no parsing.
	 */
	String comUpdateTime;
	int comFoundTime;
	/**
	 * comIntro holds "content", comAdress "addr", comTel "tel", comPhone "mobile", comContact
	 * "contact" and comEmail "email".
	 */
	String comIntro;
	String comAdress;
	String comTel;
	String comPhone;
	String comContact;
	String comEmail;
	/**
	 * Argument order must match the call in getComDetail; any two of the eleven String parameters
	 * can be swapped without a compile error, so a mismatch only shows up as wrong data.
	 */
	public CompanyIntro(String comName, String comField, int comNature,
			int comFund, int comHfund, String comCity, String comCounty,
			String comUpdateTime, int comFoundTime, String comIntro,
			String comAdress, String comTel, String comPhone,
			String comContact, String comEmail) {
		super();
		this.comName = comName;
		this.comField = comField;
		this.comNature = comNature;
		this.comFund = comFund;
		this.comHfund = comHfund;
		this.comCity = comCity;
		this.comCounty = comCounty;
		this.comUpdateTime = comUpdateTime;
		this.comFoundTime = comFoundTime;
		this.comIntro = comIntro;
		this.comAdress = comAdress;
		this.comTel = comTel;
		this.comPhone = comPhone;
		this.comContact = comContact;
		this.comEmail = comEmail;
	}
	public CompanyIntro() {
		super();
	}
	public String getComName() {
		return comName;
	}
	public void setComName(String comName) {
		this.comName = comName;
	}
	public String getComField() {
		return comField;
	}
	public void setComField(String comField) {
		this.comField = comField;
	}
	public int getComNature() {
		return comNature;
	}
	public void setComNature(int comNature) {
		this.comNature = comNature;
	}
	public int getComFund() {
		return comFund;
	}
	public void setComFund(int comFund) {
		this.comFund = comFund;
	}
	public int getComHfund() {
		return comHfund;
	}
	public void setComHfund(int comHfund) {
		this.comHfund = comHfund;
	}
	public String getComCity() {
		return comCity;
	}
	public void setComCity(String comCity) {
		this.comCity = comCity;
	}
	public String getComCounty() {
		return comCounty;
	}
	public void setComCounty(String comCounty) {
		this.comCounty = comCounty;
	}
	public String getComUpdateTime() {
		return comUpdateTime;
	}
	public void setComUpdateTime(String comUpdateTime) {
		this.comUpdateTime = comUpdateTime;
	}
	public int getComFoundTime() {
		return comFoundTime;
	}
	public void setComFoundTime(int comFoundTime) {
		this.comFoundTime = comFoundTime;
	}
	public String getComIntro() {
		return comIntro;
	}
	public void setComIntro(String comIntro) {
		this.comIntro = comIntro;
	}
	public String getComAdress() {
		return comAdress;
	}
	public void setComAdress(String comAdress) {
		this.comAdress = comAdress;
	}
	public String getComTel() {
		return comTel;
	}
	public void setComTel(String comTel) {
		this.comTel = comTel;
	}
	public String getComPhone() {
		return comPhone;
	}
	public void setComPhone(String comPhone) {
		this.comPhone = comPhone;
	}
	public String getComContact() {
		return comContact;
	}
	public void setComContact(String comContact) {
		this.comContact = comContact;
	}
	public String getComEmail() {
		return comEmail;
	}
	public void setComEmail(String comEmail) {
		this.comEmail = comEmail;
	}
}
