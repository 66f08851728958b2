/*
 * Copies text to and reads text from the system clipboard for the Unity activity through static
 * calls. Each method gets the ClipboardManager from UnityPlayer.currentActivity on first use and
 * caches it in a static field, so that activity must exist before the first call.
 */
package com.ralratec.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class MyClipboardManager {
    private static ClipboardManager myClipboard;

    public static void copyText(String copyText) {
        if (myClipboard == null) {
            myClipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService("clipboard");
        }
        ClipData myClip = ClipData.newPlainText("text", copyText);
        myClipboard.setPrimaryClip(myClip);
        Log.d("Unity", "--------copyText:" + copyText);
    }

    public static String readCopyText() {
        if (myClipboard == null) {
            myClipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService("clipboard");
        }
        ClipData clip = myClipboard.getPrimaryClip();
        // Only the first item of the primary clip is read; a missing clip, item or text gives an
        // empty string rather than null.
        ClipData.Item item = clip == null ? null : clip.getItemAt(0);
        return item == null || item.getText() == null ? "" : item.getText().toString();
    }

    public static void pasteText() {
        if (myClipboard == null) {
            myClipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService("clipboard");
        }
        ClipData clip = myClipboard.getPrimaryClip();
        ClipData.Item item = clip == null ? null : clip.getItemAt(0);
        String text = item == null || item.getText() == null ? "" : item.getText().toString();
        // The text is only logged here, not returned.
        Log.d("Unity", "--------- paste:" + text);
    }
}
