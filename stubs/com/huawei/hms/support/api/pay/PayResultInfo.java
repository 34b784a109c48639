// Stand-in for the mobile services' pay result.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
