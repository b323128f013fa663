/*
 * Binds WebviewActivity's WebView, progress bar, two animation views and refresh layout by id, and
 * nulls them again on unbind. It sets no listeners, since the activity installs its own in
 * initData.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beurer.connect.PainAway.R;

public class WebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type, so the layout must contain all five ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'webView'", WebView.class);
    target.prograss = Utils.findRequiredViewAsType(source, R.id.prograss, "field 'prograss'", ProgressBar.class);
    target.mLaError = Utils.findRequiredViewAsType(source, R.id.la_neterror, "field 'mLaError'", LottieAnimationView.class);
    target.mLaLoading = Utils.findRequiredViewAsType(source, R.id.la_loading, "field 'mLaLoading'", LottieAnimationView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.prograss = null;
    target.mLaError = null;
    target.mLaLoading = null;
    target.srl_refresh = null;

    super.unbind();
  }
}
