/*
 * Extends the base binding for ConnectFragment: the superclass binds the optional header views
 * first, then this class binds the required logo, pad, wave and panel views and wires the enter
 * text to startTreatment. Unbind clears these fields and the click listener, then passes to the
 * base to clear the rest.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.custom.CircleWaveView;

public class ConnectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConnectFragment target;

  private View enterTvView;

  @UiThread
  public ConnectFragment_ViewBinding(final ConnectFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the layout lacks the id, so fragment_connect must contain
    // all of these views.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    target.pad1Iv = Utils.findRequiredViewAsType(source, R.id.iv_pad1, "field 'pad1Iv'", ImageView.class);
    target.pad2Iv = Utils.findRequiredViewAsType(source, R.id.iv_pad2, "field 'pad2Iv'", ImageView.class);
    target.pad3Iv = Utils.findRequiredViewAsType(source, R.id.iv_pad3, "field 'pad3Iv'", ImageView.class);
    target.mCircleWaveView = Utils.findRequiredViewAsType(source, R.id.cwv_animator, "field 'mCircleWaveView'", CircleWaveView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'enterTv' and method 'startTreatment'");
    target.enterTv = Utils.castView(view, R.id.tv_enter, "field 'enterTv'", TextView.class);
    // Kept so that unbind can detach the listener from this same view.
    enterTvView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid repeat taps
    // do not each call startTreatment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTreatment();
      }
    });
    target.startConnectLayout = Utils.findRequiredViewAsType(source, R.id.ll_start_connect, "field 'startConnectLayout'", LinearLayout.class);
    target.connectSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_connect_success, "field 'connectSuccessLayout'", LinearLayout.class);
    target.connectFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_connect_fail, "field 'connectFailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectFragment target = this.target;
    // This is separate from the base's own target check; since both get cleared, a second unbind
    // throws here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.pad1Iv = null;
    target.pad2Iv = null;
    target.pad3Iv = null;
    target.mCircleWaveView = null;
    target.enterTv = null;
    target.startConnectLayout = null;
    target.connectSuccessLayout = null;
    target.connectFailLayout = null;

    enterTvView.setOnClickListener(null);
    enterTvView = null;

    super.unbind();
  }
}
