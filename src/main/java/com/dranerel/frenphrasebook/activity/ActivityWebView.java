/*
 * Screen opened by tapping a push that carries a link. The activity title comes from the push's
 * title extra, and the WebView loads the URL extra once, in onCreate.
 */
package com.dranerel.frenphrasebook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dranerel.frenphrasebook.R;
import com.dranerel.frenphrasebook.utils.Constant;

/**
 * Shows the link of a push in a WebView, titled with the push's title.
 */
public class ActivityWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setTitle(getIntent().getStringExtra(Constant.BUNDLE_KEY_TITLE));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra(Constant.BUNDLE_KEY_URL));
    }
}
