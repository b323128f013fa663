/*
 * Adds required bindings for the launch screen's two logo images and its whole-screen layout on
 * top of the base bindings, so binding fails at once if any is missing. Its unbind sets them back
 * to null before the base's own unbind.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class LaunchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    super(target, source);
    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'mWholeLayout'", LinearLayout.class);
    target.logoIv2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'logoIv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.mWholeLayout = null;
    target.logoIv2 = null;

    // Runs after this class's own fields are cleared; the base then clears the shared header
    // fields and throws if they were already cleared.
    super.unbind();
  }
}
