/*
 * Pulls the two fields out of the map returned by Alipay's payment call. With a null map, both
 * getters return null, as they do for any key missing from the map.
 */
package com.dravedex.simplechat.tools.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus ("9000" = paid) and result.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
