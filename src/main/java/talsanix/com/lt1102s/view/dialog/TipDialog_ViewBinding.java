/*
 * Attaches TipDialog's title and content text views and sends OK taps to onOkClick, keeping the OK
 * view so unbind can detach its listener. unbind nulls the dialog's two text fields; calling it
 * twice throws IllegalStateException.
 */
package talsanix.com.lt1102s.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class TipDialog_ViewBinding implements Unbinder {
    private TipDialog target;

    private View okView;

    public TipDialog_ViewBinding(TipDialog target) {
        this(target, target.getWindow().getDecorView());
    }


    public TipDialog_ViewBinding(final TipDialog target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or if the view is not a TextView.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content,
                "field 'mContent'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'mTitle'", TextView.class);

        View view;
        // onOkClick takes no arguments, so the clicked view passed to doClick is dropped.
        view = Utils.findRequiredView(source, R.id.tv_ok,
                "method 'onOkClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOkClick();
            }
        });
    }


    @Override
    public void unbind() {
        TipDialog target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mContent = null;
        target.mTitle = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
