/*
 * Copies two entries out of a String map at construction; after that the object cannot be changed.
 */
package com.melsatia.zxxx.bean;

import java.util.Map;

// The result map of Alipay's PayTask.payV2.
public class PayResultBean {

    private String resultStatus;
    private String result;

    public PayResultBean(Map<String, String> rawResult) {
        // A null map leaves both resultStatus and result null instead of throwing. A missing key
        // also yields null through Map.get.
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
