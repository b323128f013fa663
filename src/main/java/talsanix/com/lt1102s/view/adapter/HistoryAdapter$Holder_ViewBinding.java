/*
 * Binds the checkbox field of a HistoryAdapter.Holder to the view with that id in the row, and
 * unbind() sets it back to null. Bind must come before unbind.
 */
package talsanix.com.lt1102s.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

public class HistoryAdapter$Holder_ViewBinding implements Unbinder {
  private HistoryAdapter.Holder target;

  public HistoryAdapter$Holder_ViewBinding(HistoryAdapter.Holder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.Holder target = this.target;
    // The target is cleared before the field, so a second unbind() finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
