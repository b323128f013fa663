/*
 * Extends the base bindings with the ViewPager and the dot container, both required so a layout
 * without them fails at bind time, and loads the start_treatment title string. Its unbind clears
 * its own two views, then hands over to the base to clear the shared fields.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class IntroduActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntroduActivity target;

  public IntroduActivity_ViewBinding(IntroduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroduActivity_ViewBinding(IntroduActivity target, View source) {
    super(target, source);
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
    target.llSelectView = Utils.findRequiredViewAsType(source, R.id.llSelectView, "field 'llSelectView'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.start_treatment);
  }

  @Override
  public void unbind() {
    IntroduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llSelectView = null;

    // The base keeps its own target reference and runs its own already-cleared check.
    super.unbind();
  }
}
