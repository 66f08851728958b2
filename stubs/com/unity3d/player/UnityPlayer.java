/*
 * Stand-in for the Unity engine, which loads this plug-in and can't be had here: only the members
 * that the plug-in calls. What Unity would receive is logged under tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + ": " + message);
    }
}
