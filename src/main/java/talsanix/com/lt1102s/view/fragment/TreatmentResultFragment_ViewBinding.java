/*
 * Hand-written binding for TreatmentResultFragment. It routes clicks on the retry and session
 * views to onViewClick and fills the header string from resources at bind time; unbind detaches
 * both listeners once.
 */
package talsanix.com.lt1102s.view.fragment;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

public class TreatmentResultFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TreatmentResultFragment target;

    private View tvRetry;
    private View tvSession;

    public TreatmentResultFragment_ViewBinding(final TreatmentResultFragment target, View source) {
        super(target, source);

        this.target = target;

        // Both views share onViewClick, which chooses by view id.
        tvRetry = Utils.findRequiredView(source, R.id.tv_retry, "method 'onViewClick'");
        tvRetry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        tvSession = Utils.findRequiredView(source, R.id.tv_session, "method 'onViewClick'");
        tvSession.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        Context context = source.getContext();
        // The string is resolved once, using the inflated view's context, so getHeadViewText
        // returns it without another lookup.
        target.treatment_result = context.getResources().getString(R.string.treatment_result);
    }

    @Override
    public void unbind() {
        // Throws if unbind is called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvRetry.setOnClickListener(null);
        tvRetry = null;
        tvSession.setOnClickListener(null);
        tvSession = null;

        super.unbind();
    }
}
