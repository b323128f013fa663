/*
 * Binds and clears the three shared header views of BaseFragment. All three are optional, so a
 * layout that lacks an id leaves that field null instead of failing.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.tv_headview = Utils.findOptionalViewAsType(source, R.id.tv_headview, "field 'tv_headview'", TextView.class);
    target.iv_back = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.viewTop = source.findViewById(R.id.viewTop);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, since target is cleared on the first; subclasses clear their own
    // fields and call this last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_headview = null;
    target.iv_back = null;
    target.viewTop = null;
  }
}
