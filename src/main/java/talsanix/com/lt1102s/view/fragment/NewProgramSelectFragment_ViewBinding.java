/*
 * Binds the program select views and the introduction click to a NewProgramSelectFragment and
 * clears them in unbind. The base class binding runs first when binding and last when unbinding.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.custom.TabGridView;

public class NewProgramSelectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewProgramSelectFragment target;

  /**
   * Kept so unbind can detach the click listener set here.
   */
  private View tvIntroduceView;

  @UiThread
  public NewProgramSelectFragment_ViewBinding(final NewProgramSelectFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type.
    target.bodyPosition = Utils.findRequiredViewAsType(source, R.id.iv_body_position, "field 'bodyPosition'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", TabGridView.class);
    target.tvDescrip1 = Utils.findRequiredViewAsType(source, R.id.tvDescrip1, "field 'tvDescrip1'", TextView.class);
    target.tvDescrip2 = Utils.findRequiredViewAsType(source, R.id.tvDescrip2, "field 'tvDescrip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIntroduce, "method 'onViewClick'");
    tvIntroduceView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewProgramSelectFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyPosition = null;
    target.gridView = null;
    target.tvDescrip1 = null;
    target.tvDescrip2 = null;

    // Removing the listener drops its reference to the fragment.
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;

    super.unbind();
  }
}
