/*
 * Packs the four arguments into one JSON object, each under its own name, and returns its text;
 * cancel_flag is written as a number, not a string.
 */
package com.skplanet.iap.unity;

import com.google.gson.JsonObject;

/**
 * Builds the request text that IapPlugin.sendCommandRequest takes.
 */
public class CommandRequestUtil {

    public String makeCommandRequest(String appid, String pid, String method, int cancel_flag) {
        JsonObject jObj = new JsonObject();
        jObj.addProperty("appid", appid);
        jObj.addProperty("pid", pid);
        jObj.addProperty("method", method);
        jObj.addProperty("cancel_flag", cancel_flag);
        return jObj.toString();
    }
}
