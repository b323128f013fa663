/*
 * Shows the page passed in the "url" intent extra in a WebView, with a progress bar, a loading
 * animation, a network-error animation and pull-to-refresh. initData sets the refresh listener and
 * configures the WebView, and onStart loads the address and picks which animation to show. The
 * Chrome client tracks progress in mCurrentProgress, which onStart and onStop read. After the
 * first full load it switches to cache-first mode through isLoadFromCache. A cache miss or a
 * refresh goes through loadAgain for a normal reload.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.util.NetworkHelper;

public class WebviewActivity extends BaseActivity {
    @BindView(R.id.wb_view)
    WebView webView;
    @BindView(R.id.prograss)
    ProgressBar prograss;
    @BindView(R.id.la_neterror)
    LottieAnimationView mLaError;
    @BindView(R.id.la_loading)
    LottieAnimationView mLaLoading;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    private static final String TAG = "WebviewActivity";

    private String mWebUrl;
    private boolean isVisible = false;
    /**
     * -1 means no progress has been reported yet, which counts as below 100, so the loading
     * animation shows until the page reaches 100.
     */
    private int mCurrentProgress = -1;
    /**
     * True until the first load completes or loadAgain runs. While it is true, a completed load
     * switches to cache-first mode and a cache-miss error triggers a reload.
     */
    private boolean isLoadFromCache = true;

    @Override
    public void initData() {
        super.initData();
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                loadAgain();
                // loadAgain only posts the reload, so the spinner is stopped at once rather than
                // when the page has loaded.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
            }
        });
        SetWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The address is read again on every start, so returning to this screen reloads the page
        // from the extra.
        mWebUrl = getIntent().getStringExtra("url");
        // The load is issued before the network check, which only changes the animations and shows
        // the toast.
        webView.loadUrl(mWebUrl);
        // 0 = no network available
        if (NetworkHelper.getNetworkType(this) == 0) {
            Toast.makeText(this, getString(R.string.notnetwork), Toast.LENGTH_SHORT).show();
            if (null != mLaError) {
                mLaError.setVisibility(View.VISIBLE);
            }
            if (null != mLaError) {
                mLaError.playAnimation();
            }
            if (null != mLaLoading) {
                mLaLoading.cancelAnimation();
            }
        } else {
            if (null != mLaError) {
                mLaError.pauseAnimation();
                mLaError.setVisibility(View.GONE);
            }
            if (null != mLaLoading){
                // Example: on the first start mCurrentProgress is -1, so the loading animation
                // plays; after a full load it is 100 and the animation is hidden.
                if (mCurrentProgress < 100){
                    if (!mLaLoading.isAnimating()){
                        mLaLoading.playAnimation();
                    }
                    mLaLoading.setVisibility(View.VISIBLE);
                }else if (mCurrentProgress >= 100){
                    if (mLaLoading.isAnimating()){
                        mLaLoading.pauseAnimation();
                    }
                    mLaLoading.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen hides the error animation and sets the loading animation from the
        // last progress value, the same as onStart does when a network is present.
        if (null != mLaError) {
            mLaError.pauseAnimation();
            mLaError.setVisibility(View.GONE);
        }
        if (null != mLaLoading){
            if (mCurrentProgress < 100){
                if (!mLaLoading.isAnimating()){
                    mLaLoading.playAnimation();
                }
                mLaLoading.setVisibility(View.VISIBLE);
            }else if (mCurrentProgress >= 100){
                if (mLaLoading.isAnimating()){
                    mLaLoading.pauseAnimation();
                }
                mLaLoading.setVisibility(View.GONE);
            }
        }
    }

    private void loadAgain() {
        // The reload is posted to this thread's message queue rather than run inside the refresh
        // or error callback.
        new Handler().post(() -> {
            if (null != webView) {
                // Clearing the flag first means a later cache miss cannot call loadAgain again,
                // and the next completed load does not switch to cache-first mode.
                isLoadFromCache = false;
                // Restores the normal cache mode, which may have been switched to cache-first
                // after the first load.
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.loadUrl(mWebUrl);
            }
        });

    }


    private void SetWebView() {
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        String dir = this.getApplicationContext()
                .getDir("db", Context.MODE_PRIVATE).getPath();
        // Database storage goes to the app's private db directory.
        webSettings.setDatabasePath(dir);
        webSettings.setDatabaseEnabled(true);
        Log.i("cachePath",getFilesDir().getAbsolutePath() + "my_webview");
        Log.i("databasepath", webSettings.getDatabasePath());
        // 设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // 不会阻止媒体文件的加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 使webiview能读取本地资源
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认的文字编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // Before KitKat, images are held back at first and turned on in onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // The empty listener adds no items to the context menu on a long press.
        webView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i(TAG, "onProgressChanged:" + newProgress);
                mCurrentProgress = newProgress;
                // Below 100 the bar shows the percentage; at 100 the bar and the loading animation
                // are hidden.
                if (newProgress < 100) {
                    prograss.setVisibility(View.VISIBLE);
                    prograss.setProgress(newProgress);
                    if (null != mLaLoading) {
                        mLaLoading.setVisibility(View.VISIBLE);
                        if (!mLaLoading.isAnimating()){
                            mLaLoading.playAnimation();
                        }
                    }
                } else {
                    prograss.setVisibility(View.GONE);
                    if (null != mLaLoading) {
                        mLaLoading.setVisibility(View.GONE);
                        if (mLaLoading.isAnimating()){
                            mLaLoading.pauseAnimation();
                        }
                    }
                    // Only the first completed load switches to LOAD_CACHE_ELSE_NETWORK. The flag
                    // is cleared so later loads keep whatever mode is set.
                    if (isLoadFromCache) {
                        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        isLoadFromCache = false;
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }


        });
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageStarted");
                // Re-enables images when they were held back, which happens only below KitKat.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded inside this same WebView and reported as
                // handled. Other schemes return false, and the WebView handles them itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    Log.i(TAG, "shouldOverrideUrlLoading:" + url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(TAG, "onReceivedError:" + errorCode);
                // A cache-miss error reloads only while isLoadFromCache is still true. loadAgain
                // clears the flag and nothing sets it back, so this retry happens at most once.
                if (description.contains("ERR_CACHE_MISS")) {
                    if (isLoadFromCache) {
                        loadAgain();
                    }
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
