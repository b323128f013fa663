/*
 * Connects RateDialog to its layout: it looks up the title text view and routes clicks from the
 * cancel and submit views to the dialog's onClick. It keeps both views so unbind can remove their
 * listeners. Each lookup throws if the id is missing from the layout. After unbind, the dialog's
 * title field is null, and a second unbind throws IllegalStateException.
 */
package talsanix.com.lt1102s.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class RateDialog_ViewBinding implements Unbinder {
    private RateDialog target;

    private View cancelView;
    private View submitView;

    public RateDialog_ViewBinding(RateDialog target) {
        this(target, target.getWindow().getDecorView());
    }


    public RateDialog_ViewBinding(final RateDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle,
                "field 'mTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tvCancel,
                "method 'onClick'");
        cancelView = view;
        // The debouncing listener suppresses rapid repeated taps, so they do not each run onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Submit reuses the same handler; onClick tells the two buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.tvSubmit,
                "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }


    @Override
    public void unbind() {
        RateDialog target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mTitle = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
