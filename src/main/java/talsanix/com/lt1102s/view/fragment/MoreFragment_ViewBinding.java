/*
 * Binds MoreFragment's required list and logo views after the base header views, and clears them
 * on unbind before the base clears its own.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class MoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks the id.
    target.moreLv = Utils.findRequiredViewAsType(source, R.id.lv_more, "field 'moreLv'", ListView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreLv = null;
    target.logoIv = null;

    super.unbind();
  }
}
