/*
 * Binds ShopActivity's list view and header title when the activity is set up, and clears the list
 * reference on unbind.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class ShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    super(target, source);

    this.target = target;

    Context context = source.getContext();
    Resources resources = context.getResources();

    // Fails with an exception naming the field if the layout lacks this view or the view is not a
    // ListView.
    target.lvOverview = Utils.findRequiredViewAsType(source, R.id.lvOverview, "field 'lvOverview'", ListView.class);

    target.title = resources.getString(R.string.overview_title4);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOverview = null;

    super.unbind();
  }
}
