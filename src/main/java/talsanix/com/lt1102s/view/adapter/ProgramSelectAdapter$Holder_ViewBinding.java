/*
 * Binds the radio button of a ProgramSelectAdapter row to its Holder by id and clears it on
 * unbind(). The lookup needs a RadioButton with that id, and a second unbind() throws
 * IllegalStateException.
 */
package talsanix.com.lt1102s.view.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class ProgramSelectAdapter$Holder_ViewBinding implements Unbinder {
  private ProgramSelectAdapter.Holder target;

  public ProgramSelectAdapter$Holder_ViewBinding(ProgramSelectAdapter.Holder target, View source) {
    this.target = target;

    target.rbProgram = Utils.findRequiredViewAsType(source, R.id.rbProgram, "field 'rbProgram'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ProgramSelectAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbProgram = null;
  }
}
