/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, and makes the action bar's
 * up arrow act like the back button.
 */
package com.evbedex.learnspanish.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evbedex.learnspanish.R;

public class PolicyActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.policy_webview);
        webView.loadUrl("https://policy.example/privacy");
        // Setting any WebViewClient keeps link navigation inside this WebView; the override here
        // only calls the superclass.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Returning true marks the up arrow as handled so the superclass does not act on it
            // again.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
