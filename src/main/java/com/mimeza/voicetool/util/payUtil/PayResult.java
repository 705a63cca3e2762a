/*
 * Holds two entries of the map that Alipay returns; a null map leaves both fields null.
 */
package com.mimeza.voicetool.util.payUtil;

import java.util.Map;

/** The Alipay answer: resultStatus "9000" means paid. */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
