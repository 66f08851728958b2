/*
 * Packs the five arguments into one JSON object, each under its own name, and returns its text; a
 * null argument is kept as a JSON null, not dropped.
 */
package com.skplanet.iap.unity;

import com.google.gson.JsonObject;

/**
 * Builds the request text that IapPlugin.sendPaymentRequest takes.
 */
public class PaymentRequestUtil {

    public String makePaymentRequest(String appid, String pid, String pname, String tid, String bpinfo) {
        JsonObject jObj = new JsonObject();
        jObj.addProperty("appid", appid);
        jObj.addProperty("pid", pid);
        jObj.addProperty("pname", pname);
        jObj.addProperty("tid", tid);
        jObj.addProperty("bpinfo", bpinfo);
        return jObj.toString();
    }
}
