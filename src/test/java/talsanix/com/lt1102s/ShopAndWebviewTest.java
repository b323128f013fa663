/*
 * Checks that the shop screen sends each row to the right web page for the locale, and how
 * WebviewActivity loads, refreshes and reports pages. openShopEntry builds ShopActivity, clicks
 * one row and returns the intent for WebviewActivity that the row started. The web page tests
 * start WebviewActivity directly with a "url" extra. They then drive it by calling the
 * WebChromeClient and WebViewClient that the activity installed, as the web view itself would.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beurer.connect.PainAway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

import talsanix.com.lt1102s.view.activity.ShopActivity;
import talsanix.com.lt1102s.view.activity.WebviewActivity;

/**
 * Jobs 6 and 7: the shop entries and the web page they open.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndWebviewTest {

    /**
     * Serves both as the second German shop entry and as the page that startWebview opens, so the
     * reload check can compare against it.
     */
    private static final String URL = "https://www.shop-de.example/tens-ems-42/";

    /**
     * Saved per test instance so tearDown can undo the locale that openShopEntry sets.
     */
    private final Locale mLocale = Locale.getDefault();

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
    }

    private Intent openShopEntry(Locale locale, int position) {
        Locale.setDefault(locale);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = shop.findViewById(R.id.lvOverview);
        // The shop always shows three rows in both locales tested; each one must open
        // WebviewActivity with a "url" extra.
        assertEquals(3, list.getChildCount());
        list.getChildAt(position).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private WebviewActivity startWebview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", URL);
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void shopEntriesOpenTheLanguagesShopPages() {
        String[] german = {"https://www.shop-de.example/p/em-70-wireless-gel-elektroden/",
                URL, "https://www.shop-de.example/tens-ems-2-88/"};
        for (int i = 0; i < german.length; i++) {
            assertEquals(german[i], openShopEntry(Locale.GERMAN, i).getStringExtra("url"));
        }
        // In Italian, the third row opens an Italian shop page instead of the German one.
        assertEquals("https://www.shop-it.example/tens-ems-active/",
                openShopEntry(Locale.ITALIAN, 2).getStringExtra("url"));
    }

    @Test
    public void pageLoadsWithLoadingAnimationUntilProgressReaches100() {
        WebviewActivity activity = startWebview();
        WebView webView = activity.findViewById(R.id.wb_view);
        View loading = activity.findViewById(R.id.la_loading);
        View progress = activity.findViewById(R.id.prograss);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // With a network present, the error animation stays hidden and the loading animation shows
        // until the page reports progress.
        assertEquals(View.GONE, activity.findViewById(R.id.la_neterror).getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Progress below 100 keeps both the loading animation and the progress bar visible; only
        // 100 hides them.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void noNetworkShowsToastAndErrorAnimation() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network info the activity treats the device as offline: it shows the
        // notnetwork toast and the error animation.
        shadowOf(manager).setActiveNetworkInfo(null);
        WebviewActivity activity = startWebview();
        assertEquals(activity.getString(R.string.notnetwork), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.la_neterror).getVisibility());
    }

    @Test
    public void webLinksStayInsideAndPullToRefreshReloadsThePage() throws Exception {
        WebviewActivity activity = startWebview();
        WebView webView = activity.findViewById(R.id.wb_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An http link returns true and is loaded into the same WebView, so browsing stays inside
        // the activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://link.example/a"));
        assertEquals("http://link.example/a", shadowOf(webView).getLastLoadedUrl());
        // A mailto link returns false and is not loaded, so the last loaded URL stays the earlier
        // link.
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:someone@link.example"));
        assertEquals("http://link.example/a", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // Once a page finishes, the cache mode is cache-first.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView.getSettings().getCacheMode());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_refresh);
        // SwipeRefreshLayout has no public getter for its refresh listener, so the private field
        // is read by reflection to trigger a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set to refreshing first, so the next assertion shows that the listener itself clears the
        // spinner.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertFalse(refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh reloads the starting URL, not the link followed earlier, and switches the
        // cache mode back to LOAD_DEFAULT so the reload goes to the network.
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_DEFAULT, webView.getSettings().getCacheMode());
    }
}
