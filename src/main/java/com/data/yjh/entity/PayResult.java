/*
 * Keeps only resultStatus and result from the payV2 map. A null map or a missing key leaves the
 * matching field null, and both fields are final and read-only.
 */
package com.data.yjh.entity;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: the keys resultStatus, result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
