/*
 * Opens the policies screen under Robolectric and checks its action bar title, the URL given to
 * its WebView, and how the loading view and the WebView swap visibility as the page starts and
 * finishes.
 */
package app.io.com.nickoftime.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.io.com.nickoftime.AppTest;
import app.io.com.nickoftime.R;
import app.io.com.nickoftime.utils.NickOfTimeConstants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J20: the policies page is asked for, with the loading indicator while it loads. */
public class PoliciesActivityTest extends AppTest {

    @Test
    public void thePoliciesPageLoadsWithTheIndicator() {
        // setup() takes the activity through create, start and resume, so the WebView has already
        // been given its URL before any check.
        PoliciesActivity policies = Robolectric.buildActivity(PoliciesActivity.class).setup().get();
        WebView web = policies.findViewById(R.id.webView);
        View loading = policies.findViewById(R.id.avLoading);
        assertEquals(policies.getString(R.string.title_policies), policies.getSupportActionBar().getTitle());
        assertEquals(NickOfTimeConstants.POLICIES_URL, shadowOf(web).getLastLoadedUrl());

        // The page's progress as the web engine reports it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView fetches nothing, so the test calls the activity's own client by
        // hand, start before finish, in the order a real load reports them.
        client.onPageStarted(web, NickOfTimeConstants.POLICIES_URL, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        client.onPageFinished(web, NickOfTimeConstants.POLICIES_URL);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
