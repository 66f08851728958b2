/*
 * Drives IapManager through IapUnityInterface with the IapPlugin under stubs and reads what
 * reaches Unity from the log tag "Unity"; pay swaps in a store that answers at once, to cover
 * paid, error and unreadable answers.
 */
package com.skplanet.iap.unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class IapManagerTest {
    private IapUnityInterface iap;

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        iap = new IapManager(UnityPlayer.currentActivity, "A1");
    }

    private static List<String> logs(String tag) {
        // Idles the main looper first: IapPlugin answers by posting there, so reading the log
        // before that would miss the answers.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    // A test-only store's answer: the text, or an error where it is null.
    private void pay(String answer) throws Exception {
        // Replaces the private mPlugin after construction, so no InitPlugin call is needed; every
        // request then gets req.id r7, which the error report carries as reqid.
        java.lang.reflect.Field plugin = IapManager.class.getDeclaredField("mPlugin");
        plugin.setAccessible(true);
        plugin.set(iap, new IapPlugin() {
            @Override
            public Bundle sendPaymentRequest(String param, RequestCallback callback) {
                if (answer == null) {
                    callback.onError("r7", "E1", "declined");
                } else {
                    callback.onResponse(new IapResponse(answer));
                }
                Bundle bundle = new Bundle();
                bundle.putString("req.id", "r7");
                return bundle;
            }
        });
        iap.PaymentRequest("A1", "P1", "Gold", "T1");
    }

    @Test
    public void initCreatesThePluginInItsMode() {
        assertEquals(true, iap.InitPlugin(true));
        // A null app id makes InitPlugin give false, and the single log line shows that no plug-in
        // was created for it.
        assertEquals(false, new IapManager(UnityPlayer.currentActivity, null).InitPlugin(false));
        assertEquals(List.of("billing plug-in created in development mode"), logs("IapPlugin"));
    }

    @Test
    public void paymentAnswerReachesUnity() {
        iap.InitPlugin(false);
        iap.PaymentRequest("A1", "P1", "Gold", "T1");
        // The store answers code 1001 with no txid or receipt, and only plcode reaches Unity.
        assertEquals(List.of("IapManager.OnPaymentResult: {\"plcode\":\"1001\"}"), logs("Unity"));
    }

    @Test
    public void commandAnswerReachesUnityRaw() {
        iap.InitPlugin(false);
        iap.CommandRequest("A1", "P1", "history", 0);
        assertEquals(List.of("IapManager.OnCommandResult: {\"method\":\"history\",\"pid\":\"P1\",\"purchased\":false}"), logs("Unity"));
    }

    @Test
    public void receiptReachesUnity() {
        // No InitPlugin here: the answer holds the arguments, with the receipt S sent back as
        // signdata.
        iap.requestReceiptVerify("A1", "T9", "S");
        assertEquals(List.of("IapManager.OnReceiptData: {\"appid\":\"A1\",\"txid\":\"T9\",\"signdata\":\"S\"}"), logs("Unity"));
    }

    @Test
    public void requestsNotAcceptedAreReportedApart() {
        iap.InitPlugin(false);
        // An empty pid and a null method each make IapPlugin return null, and each kind is
        // reported through its own Failed method.
        iap.PaymentRequest("A1", "", "Gold", "T1");
        iap.CommandRequest("A1", "P1", null, 0);
        assertEquals(List.of("IapManager.OnPaymentRequestFailed: Payment request was failure.",
                "IapManager.OnCommandRequestFailed: Query request was failure."), logs("Unity"));
    }

    @Test
    public void storeAnswersPaidErrorAndUnreadable() throws Exception {
        // Code 0000 with a txid and receipt adds appid, txid and signdata; an error gives reqid,
        // errcode and errmsg; "<html>" parses to no Response and gives the fixed message.
        pay("{\"result\":{\"code\":\"0000\",\"txid\":\"T2\",\"receipt\":\"R\"}}");
        pay(null);
        pay("<html>");
        assertEquals(List.of("IapManager.OnPaymentResult: {\"plcode\":\"0000\",\"appid\":\"A1\",\"txid\":\"T2\",\"signdata\":\"R\"}",
                "IapManager.OnPaymentResult: {\"reqid\":\"r7\",\"errcode\":\"E1\",\"errmsg\":\"declined\"}",
                "IapManager.OnPaymentResult: onResponse() invalid response data"), logs("Unity"));
    }
}
