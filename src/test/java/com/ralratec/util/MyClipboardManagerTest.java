/*
 * Checks MyClipboardManager against the clipboard of a fresh Robolectric activity: copying writes
 * a plain-text clip, reading gives the first item's text, and pasting logs it under the tag
 * "Unity".
 */
package com.ralratec.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyClipboardManagerTest {
    private ClipboardManager clipboard;

    @Before
    public void setUp() throws Exception {
        // Sets the static myClipboard to null by reflection before each test, so nothing kept
        // there from an earlier test's activity carries over.
        java.lang.reflect.Field cached = MyClipboardManager.class.getDeclaredField("myClipboard");
        cached.setAccessible(true);
        cached.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        clipboard = (ClipboardManager) activity.getSystemService("clipboard");
    }

    @Test
    public void copyPutsTextOnTheClipboard() {
        MyClipboardManager.copyText("code 42");
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readReturnsTheFirstItem() {
        // With nothing on the clipboard, the read gives an empty string, not null.
        assertEquals("", MyClipboardManager.readCopyText());
        ClipData clip = ClipData.newPlainText("text", "first");
        // Two items, so the assert shows that only item 0 is read.
        clip.addItem(new ClipData.Item("second"));
        clipboard.setPrimaryClip(clip);
        assertEquals("first", MyClipboardManager.readCopyText());
    }

    @Test
    public void pasteLogsTheText() {
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "pasted"));
        MyClipboardManager.pasteText();
        assertEquals("--------- paste:pasted", ShadowLog.getLogsForTag("Unity").get(0).msg);
        // A clip holding only a URI has no text, so the log line ends right after the colon;
        // get(1) is used because this test's log lines add up.
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.EMPTY));
        MyClipboardManager.pasteText();
        assertEquals("--------- paste:", ShadowLog.getLogsForTag("Unity").get(1).msg);
    }
}
