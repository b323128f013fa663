/*
 * Binds HistoryFragment's title, edit, empty-message and list views after the base header views,
 * and gives each clickable view its own debouncing listener that passes the clicked view to
 * onViewClick. Unbind clears the fields, detaches all four listeners, then lets the base clear its
 * views.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  /**
   * The four click views are held so that unbind can remove each listener from the exact view it
   * was set on.
   */
  private View editView;

  private View closeEditView;

  private View deleteView;

  private View selectAllView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tltleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'tltleLayout'", RelativeLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'editLayout'", RelativeLayout.class);
    View view;
    // tv_edit is both a field and a click target, so it is found once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'editBt' and method 'onViewClick'");
    target.editBt = Utils.castView(view, R.id.tv_edit, "field 'editBt'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClick tell the four sources apart by id.
        target.onViewClick(p0);
      }
    });
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_history_no_data, "field 'noDataTv'", TextView.class);
    target.historyLv = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'historyLv'", ListView.class);
    // These three are click targets only; no field keeps them.
    view = Utils.findRequiredView(source, R.id.iv_close_edit, "method 'onViewClick'");
    closeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectall, "method 'onViewClick'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Throws on a second call; this.target is nulled before the fields are cleared, and
    // super.unbind runs last, so the base check still finds its own target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tltleLayout = null;
    target.editLayout = null;
    target.editBt = null;
    target.noDataTv = null;
    target.historyLv = null;

    editView.setOnClickListener(null);
    editView = null;
    closeEditView.setOnClickListener(null);
    closeEditView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;

    super.unbind();
  }
}
