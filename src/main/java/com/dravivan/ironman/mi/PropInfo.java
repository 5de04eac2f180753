/*
 * A plain holder for an item's id, code, price, order id and description, all stored as public
 * strings with no checks.
 */
package com.dravivan.ironman.mi;

public class PropInfo {
	public String propId;
	public String propCode;
	public String propPrice; //支付金额
	public String propOrderId; //订单Id
	public String propDesc; //商品的描述

	public PropInfo(String propId, String propCode, String propPrice,
			String propOrderId, String propDesc) {
		super();
		this.propId = propId;
		this.propCode = propCode;
		this.propPrice = propPrice;
		this.propOrderId = propOrderId;
		this.propDesc = propDesc;
	}
}
