/*
 * Looks up each required view in the given root, assigns it to MainActivity's fields, and forwards
 * check changes of the three tab buttons to MainActivity.onCheckedChangeListener. The tab views
 * are also kept here. This lets unbind remove their listeners after it has nulled the target's
 * fields. unbind may run once; a second call throws.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;
import com.zaaach.tabradiobutton.TabRadioButton;

import talsanix.com.lt1102s.view.custom.MyRadioButton;
import talsanix.com.lt1102s.view.custom.MyViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View trbTensView;
  private View trbHistoryView;
  private View trbMoreView;

  /**
   * Binds against the window's decor view, so the content layout must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing; castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.trb_tens, "field 'trb_tens' and method 'onCheckedChangeListener'");
    target.trb_tens = Utils.castView(view, R.id.trb_tens, "field 'trb_tens'", TabRadioButton.class);
    trbTensView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeListener(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trb_history, "field 'trb_history' and method 'onCheckedChangeListener'");
    target.trb_history = Utils.castView(view, R.id.trb_history, "field 'trb_history'", TabRadioButton.class);
    trbHistoryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeListener(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trb_more, "field 'trb_more' and method 'onCheckedChangeListener'");
    target.trb_more = Utils.castView(view, R.id.trb_more, "field 'trb_more'", MyRadioButton.class);
    trbMoreView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangeListener(button, isChecked);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that get no
    // listener.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", MyViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_android, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trb_tens = null;
    target.trb_history = null;
    target.trb_more = null;
    target.vp_content = null;
    target.radioGroup = null;

    ((CompoundButton) trbTensView).setOnCheckedChangeListener(null);
    trbTensView = null;
    ((CompoundButton) trbHistoryView).setOnCheckedChangeListener(null);
    trbHistoryView = null;
    ((CompoundButton) trbMoreView).setOnCheckedChangeListener(null);
    trbMoreView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
