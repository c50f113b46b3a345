package in.velrito.antennatheory;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page named by the extra "level": the terms of use, the FAQ or the privacy policy.
 */
public class InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The extra is loaded as given, so it must hold a whole url.
        webView.loadUrl(getIntent().getStringExtra("level"));
    }
}
