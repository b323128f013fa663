/*
 * Binds the image and text views of an OverviewAdapter row to its Holder by id, and unbind() sets
 * both back to null. Both views must exist with the stated types. A second unbind() throws because
 * the target field is cleared first.
 */
package talsanix.com.lt1102s.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class OverviewAdapter$Holder_ViewBinding implements Unbinder {
  private OverviewAdapter.Holder target;

  public OverviewAdapter$Holder_ViewBinding(OverviewAdapter.Holder target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.textview = null;
  }
}
