/*
 * Opens WebViewActivity from the current Unity activity, passing the URL and four edge values as
 * one string array extra named "param", ordered url, left, top, right, bottom.
 */
package com.ralratec.webview;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class WebPlugin {
    public static void loadActivity(String url, String left, String top, String right, String bottom) {
        Activity activity = UnityPlayer.currentActivity;
        Intent myIntent = new Intent(activity, WebViewActivity.class);
        myIntent.putExtra("param", new String[]{url, left, top, right, bottom});
        activity.startActivity(myIntent);
    }
}
