/*
 * Wires the three face views of SatisfactionSelectDlg to its onImageViewClick, passing the clicked
 * view so the dialog can tell from its id which face was chosen. No fields of the dialog are
 * filled; the three views are kept only so unbind can remove their click listeners. Any missing id
 * makes the constructor throw, and calling unbind twice throws IllegalStateException.
 */
package talsanix.com.lt1102s.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class SatisfactionSelectDlg_ViewBinding implements Unbinder {
    private SatisfactionSelectDlg target;

    private View happyView;
    private View neutralView;
    private View sadView;

    public SatisfactionSelectDlg_ViewBinding(SatisfactionSelectDlg target) {
        // Uses the dialog window's decor view as the root to search, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SatisfactionSelectDlg_ViewBinding(final SatisfactionSelectDlg target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_happy,
                "method 'onImageViewClick'");
        happyView = view;
        // Debouncing suppresses rapid repeated taps across the faces, so they do not each run the
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImageViewClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_neutral,
                "method 'onImageViewClick'");
        neutralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImageViewClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_sad,
                "method 'onImageViewClick'");
        sadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImageViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        happyView.setOnClickListener(null);
        happyView = null;
        neutralView.setOnClickListener(null);
        neutralView = null;
        sadView.setOnClickListener(null);
        sadView = null;
    }
}
