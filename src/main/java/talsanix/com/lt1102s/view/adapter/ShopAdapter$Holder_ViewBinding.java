/*
 * Connects a ShopAdapter.Holder to the image and text views inside one inflated row, and can
 * detach them later. The binding keeps the holder only until unbind clears it.
 */
package talsanix.com.lt1102s.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class ShopAdapter$Holder_ViewBinding implements Unbinder {
  private ShopAdapter.Holder target;

  public ShopAdapter$Holder_ViewBinding(ShopAdapter.Holder target, View source) {
    this.target = target;

    // Both lookups are required. If the row layout lacks either id, construction fails instead of
    // leaving a null field.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.textview = null;
  }
}
