package com.alipay.sdk.app;

/** Test code: sets the Alipay stand-in's answer to its next payV2 call (see PayTask). */
public final class PayTasks {

    private PayTasks() {
    }

    /** "9000" paid, "4000" failed, "6001" cancelled, ... */
    public static void answerNext(String resultStatus) {
        PayTask.nextResultStatus = resultStatus;
    }
}
