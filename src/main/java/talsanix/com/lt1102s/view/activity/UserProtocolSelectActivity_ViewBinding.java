/*
 * Wires UserProtocolSelectActivity's logo, two checkboxes and next button. Change events from both
 * checkboxes go to onCheckedChangeListener, and clicks on the button go to nextClick; unbind
 * undoes all of it. The raw views are kept in this class's own fields, so listeners can still be
 * removed after the activity's fields are set to null.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class UserProtocolSelectActivity_ViewBinding extends BaseActivity_ViewBinding{
  private UserProtocolSelectActivity target;

  private View checkBox1View;
  private View checkBox2View;
  private View nextBtView;

  public UserProtocolSelectActivity_ViewBinding(UserProtocolSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolSelectActivity_ViewBinding(final UserProtocolSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
    View view;
    // The description names both the field and the method, so a missing-view error says what
    // depends on that view.
    view = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkBox1' and method 'onCheckedChangeListener'");
    // castView fails if the found view is not a CheckBox.
    target.checkBox1 = Utils.castView(view, R.id.checkbox1, "field 'checkBox1'", CheckBox.class);
    checkBox1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkBox2' and method 'onCheckedChangeListener'");
    target.checkBox2 = Utils.castView(view, R.id.checkbox2, "field 'checkBox2'", CheckBox.class);
    checkBox2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextBt' and method 'nextClick'");
    target.nextBt = Utils.castView(view, R.id.tv_next, "field 'nextBt'", TextView.class);
    nextBtView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
    // double tap calls nextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserProtocolSelectActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.nextBt = null;

    ((CompoundButton) checkBox1View).setOnCheckedChangeListener(null);
    checkBox1View = null;
    ((CompoundButton) checkBox2View).setOnCheckedChangeListener(null);
    checkBox2View = null;
    nextBtView.setOnClickListener(null);
    nextBtView = null;

    super.unbind();
  }
}
