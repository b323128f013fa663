/*
 * Finds the required vp_content view in the given root and assigns it to the activity, throwing if
 * it is missing or of another type. unbind clears that field once, throwing on a second call, then
 * lets the base class clear its own bindings.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.custom.MyViewPager;

public class NewMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;

    super.unbind();
  }
}
