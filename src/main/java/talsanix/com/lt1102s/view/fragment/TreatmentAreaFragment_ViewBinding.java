/*
 * Binds TreatmentAreaFragment's list view on construction and sets it to null in unbind, after
 * which the base binding is unbound. Unbinding twice throws, since target is already cleared.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class TreatmentAreaFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TreatmentAreaFragment target;

  public TreatmentAreaFragment_ViewBinding(TreatmentAreaFragment target, View source) {
    super(target, source);

    this.target = target;

    // This required lookup throws when lv_treatment_area is absent or is not a ListView.
    target.treatmentAreaLv = Utils.findRequiredViewAsType(source, R.id.lv_treatment_area, "field 'treatmentAreaLv'", ListView.class);
  }

  @Override
  public void unbind() {
    TreatmentAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treatmentAreaLv = null;

    super.unbind();
  }
}
