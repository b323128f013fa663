/*
 * Binds the icon, name and tv_ok image views of a MoreMenuAdapter row to its Holder by id, and
 * unbind() nulls them again. Each lookup must find a view of the stated type. Unbinding twice
 * throws, because the target is cleared before the fields.
 */
package talsanix.com.lt1102s.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class MoreMenuAdapter$Holder_ViewBinding implements Unbinder {
  private MoreMenuAdapter.Holder target;

  public MoreMenuAdapter$Holder_ViewBinding(MoreMenuAdapter.Holder target, View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'iconImg'", ImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'textTv'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreMenuAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.textTv = null;
    target.tv_ok = null;
  }
}
