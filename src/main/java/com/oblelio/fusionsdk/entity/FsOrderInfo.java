/*
 * Fixed order values, set once in the constructor and only read afterwards. FusionSDK.pay fills
 * fsNotifyUrl from the pay params' CP notify URL and payMoneyLong from the yuan amount times 100,
 * rounded.
 */
package com.oblelio.fusionsdk.entity;

/**
 * The order that FusionSDK.pay hands to the channel adapter.
 */
public class FsOrderInfo {
	private String fsBillNo;
	private String goodsId;
	private String goodsName;
	private String goodsDesc;
	private String fsNotifyUrl;
	/**
	 * A whole number of fen, so 6.5 yuan arrives as 650.
	 */
	private long payMoneyLong;//分

	public FsOrderInfo(String fsBillNo, String goodsId, String goodsName, String goodsDesc, String fsNotifyUrl,
			long payMoneyLong) {
		this.fsBillNo = fsBillNo;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
		this.fsNotifyUrl = fsNotifyUrl;
		this.payMoneyLong = payMoneyLong;
	}

	public String getFsBillNo() {
		return fsBillNo;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getFsNotifyUrl() {
		return fsNotifyUrl;
	}

	public long getPayMoneyLong() {
		return payMoneyLong;
	}
}
