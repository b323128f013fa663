/*
 * Wires TreatmentFragment's views and handlers by hand. It looks up the ring and time label, sends
 * both radio buttons' check changes and the three buttons' clicks to the fragment's two handler
 * methods, and keeps each view so unbind can detach the listeners.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.custom.RingProgress;

public class TreatmentFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TreatmentFragment target;

    private View rbDeviceA;
    private View rbDeviceB;
    private View btAdd;
    private View btReduce;
    private View tvStop;

    public TreatmentFragment_ViewBinding(final TreatmentFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail immediately, with the quoted field name, if the layout lacks the
        // id or the view has another type.
        target.mStrengthProgress = Utils.findRequiredViewAsType(source, R.id.ring_progress, "field 'mStrengthProgress'", RingProgress.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        // Both radio buttons share one handler, which tells them apart by view id.
        rbDeviceA = Utils.findRequiredView(source, R.id.rb_device_a, "method 'onCheckedChangeListener'");
        ((CompoundButton) rbDeviceA).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChangeListener(p0, p1);
            }
        });
        rbDeviceB = Utils.findRequiredView(source, R.id.rb_device_b, "method 'onCheckedChangeListener'");
        ((CompoundButton) rbDeviceB).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChangeListener(p0, p1);
            }
        });
        btAdd = Utils.findRequiredView(source, R.id.bt_add, "method 'onViewClick'");
        // The debouncing listener drops rapid repeat clicks, so a double tap on add counts once.
        btAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        btReduce = Utils.findRequiredView(source, R.id.bt_reduce, "method 'onViewClick'");
        btReduce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        tvStop = Utils.findRequiredView(source, R.id.tv_stop, "method 'onViewClick'");
        tvStop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TreatmentFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets onTimeChanged's isAdded guard matter: after unbind, timeTv is
        // null.
        target.mStrengthProgress = null;
        target.timeTv = null;

        ((CompoundButton) rbDeviceA).setOnCheckedChangeListener(null);
        rbDeviceA = null;
        ((CompoundButton) rbDeviceB).setOnCheckedChangeListener(null);
        rbDeviceB = null;
        btAdd.setOnClickListener(null);
        btAdd = null;
        btReduce.setOnClickListener(null);
        btReduce = null;
        tvStop.setOnClickListener(null);
        tvStop = null;

        // Subclass bindings are released before the base class clears its own.
        super.unbind();
    }
}
