/*
 * Mutable pay request filled through setters. FusionSDK.pay reads the bill number, the goods
 * fields, the notify URL, the yuan amount and jsPayArgs to build an FsOrderInfo and a JSONObject
 * for the adapter.
 */
package com.oblelio.fusionsdk.entity;

public class FsPayParams {
	private int payCallType;
	private String fsBillNo;
	/**
	 * JSON object text. FusionSDK.pay parses it and, when parsing fails, only logs and skips the
	 * payment.
	 */
	private String jsPayArgs;
	/**
	 * A double amount in yuan. FusionSDK.pay multiplies it by 100 and rounds, so 0.29 becomes 29
	 * fen.
	 */
	private double payMoney;//元
	private String goodsId;
	private String goodsName;
	private String goodsDesc;
	/**
	 * Passed on as the order's fsNotifyUrl.
	 */
	private String cpNotifyUrl;
	private String cpOrderId;
	private int exchangeGoldRate;
	private String cpExt;

	public void setPayCallType(int payCallType) {
		this.payCallType = payCallType;
	}

	public String getFsBillNo() {
		return fsBillNo;
	}

	public void setFsBillNo(String fsBillNo) {
		this.fsBillNo = fsBillNo;
	}

	public String getJsPayArgs() {
		return jsPayArgs;
	}

	public void setJsPayArgs(String jsPayArgs) {
		this.jsPayArgs = jsPayArgs;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getCpNotifyUrl() {
		return cpNotifyUrl;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setExchangeGoldRate(int exchangeGoldRate) {
		this.exchangeGoldRate = exchangeGoldRate;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}
}
