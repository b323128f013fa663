package talsanix.com.lt1102s.view.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.custom.MyViewPager;

/**
 * Binds TensFragment2's view pager from the layout and clears it again in unbind. A second unbind
 * throws, because the first one already cleared the target.
 */
public class TensFragment2_ViewBinding extends BaseFragment_ViewBinding {
  private TensFragment2 target;

  public TensFragment2_ViewBinding(TensFragment2 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if vp_tens is missing or is not a MyViewPager, and names the field in the message.
    target.tensVp = Utils.findRequiredViewAsType(source, R.id.vp_tens, "field 'tensVp'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    TensFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tensVp = null;

    super.unbind();
  }
}
