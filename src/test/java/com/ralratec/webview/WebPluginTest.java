/*
 * Checks WebPlugin.loadActivity end to end: it must start WebViewActivity, and that activity,
 * built from the same intent, must load the URL with the four strings as its left, top, right and
 * bottom margins.
 */
package com.ralratec.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPluginTest {

    @Test
    public void loadActivityShowsTheUrlInsetByTheMargins() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        WebPlugin.loadActivity("https://example.com/", "10", "20", "30", "40");

        // Robolectric records the start instead of running it, so the activity is built from this
        // intent by hand.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // setContentView made the WebView the only child of the content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
        assertEquals("10 20 30 40", m.leftMargin + " " + m.topMargin + " " + m.rightMargin + " " + m.bottomMargin);
    }
}
