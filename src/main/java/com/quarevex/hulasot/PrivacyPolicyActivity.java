/*
 * Displays the privacy policy page, whose address comes from a string resource, in a WebView under
 * a toolbar. The toolbar's up arrow finishes the activity.
 */
package com.quarevex.hulasot;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is checked for null before the up arrow is enabled.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        WebView webView = findViewById(R.id.webView);
        // JavaScript is enabled so that the loaded page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()); // Keep navigation within the app
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish(); // Close the activity when the up arrow is pressed
        return true;
    }
}
