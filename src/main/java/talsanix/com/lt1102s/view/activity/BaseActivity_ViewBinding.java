/*
 * Binds BaseActivity's header text, navigation placeholder, top view and back icon from a source
 * view, all as optional lookups so a layout may omit any of them, and sets them back to null on
 * unbind.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.tv_headview = Utils.findOptionalViewAsType(source, R.id.tv_headview, "field 'tv_headview'", TextView.class);
    target.view_navigation = source.findViewById(R.id.view_navigation);
    target.viewTop = source.findViewById(R.id.viewTop);
    target.iv_back = Utils.findOptionalViewAsType(source,R.id.iv_back,"field 'iv_back'",ImageView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_headview = null;
    target.view_navigation =null;
    target.viewTop = null;
    target.iv_back = null;
  }
}
