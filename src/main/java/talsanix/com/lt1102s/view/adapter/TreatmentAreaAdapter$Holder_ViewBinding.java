/*
 * Connects a TreatmentAreaAdapter.Holder to the image, name text and whole-row layout of one
 * inflated row, and detaches them again on unbind.
 */
package talsanix.com.lt1102s.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class TreatmentAreaAdapter$Holder_ViewBinding implements Unbinder {
  private TreatmentAreaAdapter.Holder target;

  public TreatmentAreaAdapter$Holder_ViewBinding(TreatmentAreaAdapter.Holder target, View source) {
    this.target = target;

    // All three views are required, so a row layout missing any of these ids makes construction
    // fail rather than leave a null field.
    target.treatmentImg = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'treatmentImg'", ImageView.class);
    target.treatmentTv = Utils.findRequiredViewAsType(source, R.id.tv_body_name, "field 'treatmentTv'", TextView.class);
    target.wholeItem = Utils.findRequiredViewAsType(source, R.id.ll_treatment_area, "field 'wholeItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TreatmentAreaAdapter.Holder target = this.target;
    // A second unbind throws, because the first call drops the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treatmentImg = null;
    target.treatmentTv = null;
    target.wholeItem = null;
  }
}
