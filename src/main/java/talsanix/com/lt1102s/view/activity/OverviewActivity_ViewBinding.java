/*
 * Assigns OverviewActivity's two lists, drawer and menu button from the given root, each required
 * and type-checked. Menu button clicks reach target.onClick through a DebouncingOnClickListener,
 * which drops clicks that follow too closely on one another. The button view is also kept here so
 * unbind can remove that listener after nulling the target's fields. unbind may run once; a second
 * call throws.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class OverviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OverviewActivity target;

  private View ivMoreView;

  public OverviewActivity_ViewBinding(OverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverviewActivity_ViewBinding(final OverviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lvOverview = Utils.findRequiredViewAsType(source, R.id.lvOverview, "field 'lvOverview'", ListView.class);
    target.drawView = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'drawView'", DrawerLayout.class);
    target.lvMore = Utils.findRequiredViewAsType(source, R.id.lvMore, "field 'lvMore'", ListView.class);
    // The description names both the field and the click method, so a missing view reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OverviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOverview = null;
    target.drawView = null;
    target.lvMore = null;
    target.ivMore = null;

    // The click listener is removed through the kept reference, since target.ivMore is already
    // null.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    super.unbind();
  }
}
