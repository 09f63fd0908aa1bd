// Plain stand-in for the Alipay SDK (com.alipay.sdk.app): no cashier exists here, so payV2 answers
// as for a payment that was not made: resultStatus "6001" (user cancelled), memo "用户取消" and an
// empty result. Nothing is charged and no server is contacted.
//
// TEST-ONLY: nextResultStatus may be set only by code among the tests (a test class in this package,
// or reflection), for example to "9000" to answer paid. Nothing in src/main or stubs may set it.
// It answers one payV2 call and is then cleared.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Test-only: the resultStatus of the next payV2 call. See the note at the top of the file.
     */
    static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>(3);
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
