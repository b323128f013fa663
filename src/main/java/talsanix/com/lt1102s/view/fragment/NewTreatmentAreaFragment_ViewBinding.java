/*
 * Binds the treatment area list to NewTreatmentAreaFragment and clears it in unbind; calling
 * unbind a second time throws because the target is already null.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class NewTreatmentAreaFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewTreatmentAreaFragment target;

  @UiThread
  public NewTreatmentAreaFragment_ViewBinding(NewTreatmentAreaFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no ListView with this id.
    target.treatmentAreaLv = Utils.findRequiredViewAsType(source, R.id.lv_treatment_area, "field 'treatmentAreaLv'", ListView.class);
  }

  @Override
  public void unbind() {
    NewTreatmentAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treatmentAreaLv = null;

    super.unbind();
  }
}
