/*
 * Billing stand-in for Alipay's PayTask (com.alipay.sdk.app), whose SDK no reachable registry
 * serves. It takes no payment: every order ends unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers for orderInfo with resultStatus "4000" (not paid); "9000" would mean paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单未支付");
        return result;
    }
}
