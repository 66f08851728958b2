/*
 * Builds the screen in code with no layout resource: one WebView that fills the window less the
 * four margins, created in onCreate from the intent that started the activity.
 */
package com.ralratec.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows the URL from WebPlugin's "param" in one WebView, inset from the screen's edges by the
 * left, top, right and bottom values in pixels.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs at least five entries with the URL first; a missing or shorter array, or a margin
        // that is not a whole number, throws below and the activity fails to start.
        String[] param = getIntent().getStringArrayExtra("param");
        WebView webView = new WebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(Integer.parseInt(param[1]), Integer.parseInt(param[2]),
                Integer.parseInt(param[3]), Integer.parseInt(param[4]));
        setContentView(webView, params);
        webView.loadUrl(param[0]);
    }
}
