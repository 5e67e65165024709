/*
 * Shows the page at NickOfTimeConstants.POLICIES_URL in an in-app WebView with JavaScript and DOM
 * storage enabled. A nested WebViewClient keeps followed links inside the view. It also hides the
 * page behind a loading indicator while each page loads.
 */
package app.io.com.nickoftime.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.io.com.nickoftime.R;
import app.io.com.nickoftime.ui.base.BaseActivity;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

@SuppressLint("NewApi")
public class PoliciesActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webview;

    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policies);
        activity=this;
        ButterKnife.bind(this);
        // title_policies is inherited from BaseActivity. Binding must run before openLink because
        // openLink uses webview.
        SetTitle(title_policies);

        openLink();
    }

    private void openLink() {
        // The client is set before loadUrl, so the first page already triggers the loading
        // callbacks.
        webview.setWebViewClient(new InsideWebViewClient());

        // Enable JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);

        webview.loadUrl(NickOfTimeConstants.POLICIES_URL);
    }

    private class InsideWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            startLoading();
        }

        /**
         * Loading the url in this same view and returning true keeps navigation inside the WebView
         * rather than handing it elsewhere.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            stopLoading();
        }
    }

    /**
     * The page stays hidden while loading and is shown again only once onPageFinished runs.
     */
    void startLoading(){
        avLoading.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
    }
    void stopLoading(){
        avLoading.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);
    }
}
