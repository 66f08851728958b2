/*
 * Bridges Unity calls to the IapPlugin payment library: it builds request strings, sends them on
 * the UI thread and turns library callbacks into messages on requestHandler. InitPlugin must run
 * first, and its plugin creation must finish before PaymentRequest or CommandRequest, since both
 * use mPlugin. Each result goes out with a what code: 100 for a payment response or error, 0 when
 * the payment send fails, 200 for a command response or error, 1 when the command send fails, and
 * 300 for a receipt verify request.
 */
package com.skplanet.iap.unity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.skplanet.dev.guide.helper.ConverterFactory;
import com.skplanet.dev.guide.pdu.Response;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;

public class IapManager implements IapUnityInterface {
    /**
     * Static, so the running mode chosen by the latest InitPlugin call is shared by every
     * instance.
     */
    private static boolean IS_DEBUG;
    /**
     * Written by PaymentRequest and read by its UI-thread runnable, so the runnable sends whatever
     * string was stored last.
     */
    private static String paymentParam = null;
    private static String queryParam = null;
    private IapPlugin mPlugin = null;
    private Activity mActivity = null;
    private String appId = null;
    private CommandRequestUtil mCommandRequestUtil = new CommandRequestUtil();
    private PaymentRequestUtil mPaymentRequestUtil = new PaymentRequestUtil();
    private Handler requestHandler = null;

    public IapManager(Activity activity, String appId) {
        this.mActivity = activity;
        // The handler gets the activity's main looper; every result message below goes through it.
        this.requestHandler = new RequestHandler(activity.getMainLooper());
        this.appId = appId;
    }

    @Override
    public boolean InitPlugin(boolean is_dev) {
        // Returns false without touching IS_DEBUG when the constructor got a null appId or
        // activity.
        if (this.appId == null || this.mActivity == null) {
            return false;
        }
        IS_DEBUG = is_dev;
        // runOnUiThread may defer creation, so true only means creation was scheduled; mPlugin can
        // still be null right after this returns unless the call was made on the UI thread.
        if (this.mPlugin == null) {
            this.mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String runningMode;
                    if (IapManager.IS_DEBUG) {
                        runningMode = "development";
                    } else {
                        runningMode = "release";
                    }

                    IapManager.this.mPlugin = IapPlugin.getPlugin(IapManager.this.mActivity, runningMode);
                }
            });
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void PaymentRequest(String appid, String pid, String pname, String tid) {
        paymentParam = this.mPaymentRequestUtil.makePaymentRequest(appid, pid, pname, tid, "");
        this.mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Bundle bundle = IapManager.this.mPlugin.sendPaymentRequest(IapManager.paymentParam, new IapPlugin.RequestCallback() {

                    @Override
                    public void onResponse(IapResponse response) {
                        // An absent or empty response is reported as plain text with code 100
                        // rather than as JSON.
                        if (response == null || response.getContentLength() <= 0) {
                            IapManager.this.requestHandler.obtainMessage(100, "onResponse() response data is null").sendToTarget();
                            return;
                        }
                        Response paymentResponse = ConverterFactory.getConverter().fromJson(response.getContentToString());
                        if (paymentResponse == null) {
                            IapManager.this.requestHandler.obtainMessage(100, "onResponse() invalid response data").sendToTarget();
                            return;
                        }
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("plcode", paymentResponse.result.code);
                        // Any result code other than "0000" sends only plcode; for example a code
                        // of "9999" yields {"plcode":"9999"}.
                        if (!paymentResponse.result.code.equals("0000")) {
                            IapManager.this.requestHandler.obtainMessage(100, jObj.toString()).sendToTarget();
                            return;
                        }
                        // On success the message carries plcode, appid, txid and signdata, with
                        // appid taken from this instance rather than the appid argument.
                        jObj.addProperty("appid", IapManager.this.appId);
                        jObj.addProperty("txid", paymentResponse.result.txid);
                        jObj.addProperty("signdata", paymentResponse.result.receipt);
                        IapManager.this.requestHandler.obtainMessage(100, jObj.toString()).sendToTarget();
                    }

                    @Override
                    public void onError(String identifier, String code, String msg) {
                        JsonObject jObj = new JsonObject();
                        jObj.addProperty("reqid", identifier);
                        jObj.addProperty("errcode", code);
                        jObj.addProperty("errmsg", msg);
                        IapManager.this.requestHandler.obtainMessage(100, jObj.toString()).sendToTarget();
                    }
                });
                // A null bundle or an empty "req.id" means the request was not accepted; these
                // send failures use code 0, separate from the callback's 100.
                if (bundle == null) {
                    IapManager.this.requestHandler.obtainMessage(0, "Payment request was failure.").sendToTarget();
                    return;
                }
                String mRequestId = bundle.getString("req.id");
                if (mRequestId == null || mRequestId.length() == 0) {
                    IapManager.this.requestHandler.obtainMessage(0, "Payment request was failure.").sendToTarget();
                }
            }
        });
    }

    @Override
    public void CommandRequest(String appid, String pid, String method, int cancel_flag) {
        queryParam = this.mCommandRequestUtil.makeCommandRequest(appid, pid, method, cancel_flag);
        this.mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Bundle bundle = IapManager.this.mPlugin.sendCommandRequest(IapManager.queryParam, new IapPlugin.RequestCallback() {

                    @Override
                    public void onResponse(IapResponse response) {
                        // Unlike payments, a null or empty command response posts nothing, and a
                        // non-empty one is forwarded as raw content with code 200.
                        if (response != null && response.getContentLength() != 0) {
                            IapManager.this.requestHandler.obtainMessage(200, response.getContentToString()).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(String identifier, String code, String msg) {
                        // Errors are flattened into one text line with code 200, not JSON.
                        IapManager.this.requestHandler.obtainMessage(200, "onError() identifier:" + identifier + " code:" + code + " msg:" + msg).sendToTarget();
                    }
                });
                // Command send failures use code 1.
                if (bundle == null) {
                    IapManager.this.requestHandler.obtainMessage(1, "Query request was failure.").sendToTarget();
                    return;
                }
                String mRequestId = bundle.getString("req.id");
                if (mRequestId == null || mRequestId.length() == 0) {
                    IapManager.this.requestHandler.obtainMessage(1, "Query request was failure.").sendToTarget();
                }
            }
        });
    }

    @Override
    public void requestReceiptVerify(String appId, String txId, String receipt) {
        JsonObject jObj = new JsonObject();
        jObj.addProperty("appid", appId);
        jObj.addProperty("txid", txId);
        jObj.addProperty("signdata", receipt);
        this.requestHandler.obtainMessage(300, jObj.toString()).sendToTarget();
    }
}
