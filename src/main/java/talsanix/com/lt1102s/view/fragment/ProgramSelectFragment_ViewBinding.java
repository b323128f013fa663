/*
 * Connects a ProgramSelectFragment to its inflated layout. The constructor finds four required
 * views, stores them in the fragment's fields and hooks the start button to startClick. unbind
 * reverses both steps and then lets the base binding release its own part. Each instance binds
 * once and can be unbound once.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.custom.AdaptiveSpaceLayout;
import talsanix.com.lt1102s.view.custom.LineProgress;

public class ProgramSelectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgramSelectFragment target;

  /**
   * Kept only so that unbind can take the click listener off the start button again.
   */
  private View btStartView;

  public ProgramSelectFragment_ViewBinding(final ProgramSelectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bodyPosition = Utils.findRequiredViewAsType(source, R.id.iv_body_position, "field 'bodyPosition'", ImageView.class);
    target.lineProgress = Utils.findRequiredViewAsType(source, R.id.lp_intensity, "field 'lineProgress'", LineProgress.class);
    target.intensityTv = Utils.findRequiredViewAsType(source, R.id.tv_intensity, "field 'intensityTv'", TextView.class);
    target.adaptiveLayout = Utils.findRequiredViewAsType(source, R.id.asl_layout, "field 'adaptiveLayout'", AdaptiveSpaceLayout.class);
    View view;
    // The quoted text names the member in the error ButterKnife raises when the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.bt_start, "method 'startClick'");
    btStartView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so
    // startClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProgramSelectFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyPosition = null;
    target.lineProgress = null;
    target.intensityTv = null;
    target.adaptiveLayout = null;

    btStartView.setOnClickListener(null);
    btStartView = null;

    super.unbind();
  }
}
