/*
 * Screen opened from the daily phrase notification. It puts the intent's "Text" extra (the phrase)
 * and "Body" extra (its translation) into two text views, which stay empty when an extra is
 * absent.
 */
package com.dranerel.frenphrasebook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dranerel.frenphrasebook.R;

/**
 * Shows the phrase of the daily notification (extra "Text") and its translation (extra "Body").
 */
public class ActivityNotify extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("Text"));
        ((TextView) findViewById(R.id.body)).setText(getIntent().getStringExtra("Body"));
    }
}
