/*
 * Looks up the icon, text and whole-row views of a MoreAdapter row by id and stores them in its
 * Holder, and unbind() nulls all three fields. findRequiredViewAsType fails if a view is missing
 * or has another type, so the layout must contain all three. The target is cleared first, so a
 * second unbind() throws IllegalStateException.
 */
package talsanix.com.lt1102s.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class MoreAdapter$Holder_ViewBinding implements Unbinder {
  private MoreAdapter.Holder target;

  public MoreAdapter$Holder_ViewBinding(MoreAdapter.Holder target, View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconImg'", ImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'textTv'", TextView.class);
    target.wholeItem = Utils.findRequiredViewAsType(source, R.id.rl_whole, "field 'wholeItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoreAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.textTv = null;
    target.wholeItem = null;
  }
}
