// Stand-in for the mobile services' pay request.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
	public String productName;
	public String productDesc;
	public String applicationID;
	public String requestId;
	public String amount;
	public String merchantId;
	public String serviceCatalog;
	public String merchantName;
	public int sdkChannel;
	public String urlVer;
	public String currency;
	public String country;
	public String sign;
	public String url;
	public String extReserved;
}
