/*
 * Plays Unity's part under Robolectric: sets the activity, then drives the clipboard, the web page
 * and the billing calls in turn, printing what each gives.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralratec.util.MyClipboardManager;
import com.ralratec.webview.WebPlugin;
import com.ralratec.webview.WebViewActivity;
import com.skplanet.iap.unity.IapManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: does Unity's part, calling each entry point once. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;

        MyClipboardManager.copyText("Hello");
        System.out.println("readCopyText: " + MyClipboardManager.readCopyText());
        MyClipboardManager.pasteText();

        WebPlugin.loadActivity("https://example.com/", "40", "80", "40", "80");
        // WebPlugin only asks the activity to start WebViewActivity; Robolectric records that
        // intent, and building the activity from it runs onCreate, whose WebView is the first
        // child of the content frame.
        WebView web = (WebView) ((ViewGroup) Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
        System.out.println("WebViewActivity: " + shadowOf(web).getLastLoadedUrl() + " margins "
                + m.leftMargin + " " + m.topMargin + " " + m.rightMargin + " " + m.bottomMargin);

        IapManager iap = new IapManager(activity, "OA01");
        System.out.println("InitPlugin: " + iap.InitPlugin(true));
        iap.PaymentRequest("OA01", "P01", "Gold", "T01");
        iap.CommandRequest("OA01", "P01", "history", 0);
        iap.requestReceiptVerify("OA01", "TX01", "R01");
        // Runs what was posted to the main looper, so the billing answers reach UnityPlayer's log
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
