/*
 * Runs the base bindings, then fills the title field with the imprint string from the source
 * view's resources so the header can show it.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.beurer.connect.PainAway.R;

public class ImprintActivity_ViewBinding extends BaseActivity_ViewBinding {

  public ImprintActivity_ViewBinding(ImprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImprintActivity_ViewBinding(ImprintActivity target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.imprint);
  }
}
