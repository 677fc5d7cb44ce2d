package com.dravedex.simplechat.widgets.utils.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorization: the SDK's result map (resultStatus, result, memo), with the
 * auth_code and result_code read from the "&"-joined result string.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String part : result.split("&")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1).replace("\"", "");
            if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("result_code")) {
                resultCode = value;
            }
        }
    }

    /**
     * 9000 is a finished authorization, and result_code 200 a granted one.
     */
    public boolean isSuccess() {
        return TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200");
    }

    public String getMemo() {
        return memo;
    }

    public String getAuthCode() {
        return authCode;
    }
}
