/*
 * Stand-in for the in-app billing SDK, which can't be had here. It refuses (null) a request that
 * lacks what it needs, and else answers later on the main looper as a store where nothing is paid.
 */
package com.skplanet.dodo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

public class IapPlugin {

    public interface RequestCallback {
        void onResponse(IapResponse response);

        void onError(String identifier, String code, String msg);
    }

    public static IapPlugin getPlugin(Context context, String mode) {
        Log.d("IapPlugin", "billing plug-in created in " + mode + " mode");
        return new IapPlugin();
    }

    public Bundle sendPaymentRequest(String param, RequestCallback callback) {
        JsonObject request = JsonParser.parseString(param).getAsJsonObject();
        return answer(request, "pid", "{\"result\":{\"code\":\"1001\"}}", callback);
    }

    public Bundle sendCommandRequest(String param, RequestCallback callback) {
        JsonObject request = JsonParser.parseString(param).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("method", value(request, "method"));
        answer.addProperty("pid", value(request, "pid"));
        answer.addProperty("purchased", false);
        return answer(request, "method", answer.toString(), callback);
    }

    private static String value(JsonObject request, String key) {
        JsonElement element = request.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static Bundle answer(JsonObject request, String needed, String answer, RequestCallback callback) {
        if (value(request, "appid").isEmpty() || value(request, needed).isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("req.id", UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(new IapResponse(answer)));
        return bundle;
    }
}
