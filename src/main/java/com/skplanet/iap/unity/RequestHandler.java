/*
 * Runs on the looper it is given and turns each Message into one call to Unity: what picks the
 * method name, and obj, which must be a String, is the text passed along.
 */
package com.skplanet.iap.unity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.unity3d.player.UnityPlayer;

/**
 * Hands each message's text to Unity's game object "IapManager", to one method for each kind.
 */
public class RequestHandler extends Handler {

    public RequestHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        String method = switch (msg.what) {
            case 0 -> "OnPaymentRequestFailed";
            case 1 -> "OnCommandRequestFailed";
            case 100 -> "OnPaymentResult";
            case 200 -> "OnCommandResult";
            case 300 -> "OnReceiptData";
            // Any other what is dropped without a call.
            default -> null;
        };
        if (method != null) {
            UnityPlayer.UnitySendMessage("IapManager", method, (String) msg.obj);
        }
    }
}
