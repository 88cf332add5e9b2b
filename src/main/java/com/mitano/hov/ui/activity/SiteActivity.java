/*
 * Shows a single web page: the layout's WebView loads the URL passed in the PostUrl extra, which
 * MainActivity2 forwards.
 */
package com.mitano.hov.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.mitano.hov.R;

public class SiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
        ((WebView) findViewById(R.id.web_site)).loadUrl(getIntent().getStringExtra("PostUrl"));
    }
}
