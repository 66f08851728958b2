/*
 * Only InitPlugin returns a value; the tests check that the other calls report back through
 * messages to Unity's IapManager object.
 */
package com.skplanet.iap.unity;

/**
 * What Unity calls on the billing plug-in.
 */
public interface IapUnityInterface {
    boolean InitPlugin(boolean is_dev);

    void PaymentRequest(String appid, String pid, String pname, String tid);

    void CommandRequest(String appid, String pid, String method, int cancel_flag);

    void requestReceiptVerify(String appId, String txId, String receipt);
}
