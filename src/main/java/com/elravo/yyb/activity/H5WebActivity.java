/*
 * Displays a web page in a WebView under a title bar. The page title and address come from the
 * launching intent's "title" and "url" string extras, and the close button gets a listener that is
 * given this activity.
 */
package com.elravo.yyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravo.yyb.R;

import callback.H5CloseListener;

public class H5WebActivity extends Activity {

    public String title;
    public String url;
    public ImageView closeView;
    public TextView titleView;
    public WebView webView;  // H5页

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5web);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        closeView = findViewById(R.id.h5_close);
        titleView = findViewById(R.id.h5_title);
        webView = findViewById(R.id.h5_web);

        titleView.setText(title);
        // JavaScript is enabled before loadUrl, so scripts already run on the first page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        closeView.setOnClickListener(new H5CloseListener(this));
    }


}
