/*
 * Drives a two-channel treatment screen: the add and reduce buttons change the intensity of
 * whichever channel (A or B) is selected, and the ring shows that channel's value. The first step
 * up from an all-zero state starts the shared TimeLogic timer and CureService. The step that
 * brings both channels back to zero stops them. A stop press or the timer's onEnd callback zeroes
 * both channels and shows a satisfaction dialog; once it is answered, the service is stopped and
 * the result page opens. Back navigation is blocked while either channel is above zero.
 */
package talsanix.com.lt1102s.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.logic.TimeLogic;
import talsanix.com.lt1102s.model.Device;
import talsanix.com.lt1102s.util.Utils;
import talsanix.com.lt1102s.view.custom.RingProgress;
import talsanix.com.lt1102s.view.dialog.SatisfactionSelectDlg;
import talsanix.com.lt1102s.view.service.CureService;

public class TreatmentFragment extends BaseTensFragment implements TimeLogic.OnTimeChangeListener {

    @BindView(R.id.ring_progress)
    public RingProgress mStrengthProgress;

    @BindView(R.id.tv_time)
    TextView timeTv;

    /**
     * Picks which counter resetIntensity(int) changes and which counter the ring draws; radio
     * button changes update it.
     */
    private Device mCurrentDevice = Device.DEVICE_A;

    /**
     * Each channel keeps its own count, so switching channels keeps both values. The session
     * counts as running while either one is above zero.
     */
    private int deviceAIntensity = 0;
    private int deviceBIntensity = 0;

    public static TreatmentFragment newInstance() {
        return new TreatmentFragment();
    }

    @Override
    protected void initView() {
        // Registers this fragment as the timer's listener, so onTimeChanged and onEnd arrive here.
        TimeLogic.getInstance().setOnTimeChangeListener(this);
    }

    @OnClick({R.id.bt_add, R.id.bt_reduce, R.id.tv_stop})
    public void onViewClick(View v) {
        // Clicks can still arrive after the fragment has left its activity; starting or stopping
        // the service needs one.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_add:
                // The timer and service start only on the first step up from an idle state. For
                // example, with A=0 and B=3, pressing add on A does not start them again.
                if (deviceAIntensity == 0 && deviceBIntensity == 0) { // 从0调整到1
                    Utils.alertForDoze(getActivity());
                    TimeLogic.getInstance().startTime();
                    if (getActivity() != null) {
                        // From Android O, a background start must use startForegroundService.
                        // CureService then calls startForeground in onStartCommand.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getActivity().startForegroundService(new Intent(getContext(), CureService.class));
                        } else {
                            getActivity().startService(new Intent(getContext(), CureService.class));
                        }
                    }

                }
                resetIntensity(1);
                break;
            case R.id.bt_reduce:
                // The value is decreased before the check, so A=1, B=0 becomes 0 and stops the
                // session. Pressing reduce at 0 clamps to 0 and runs the stop path again.
                resetIntensity(-1);
                if (deviceAIntensity == 0 && deviceBIntensity == 0) { // 从1调整到0
                    TimeLogic.getInstance().stopTime();
                    if (getActivity() != null) {
                        getActivity().stopService(new Intent(getContext(), CureService.class));
                    }
                }
                break;
            case R.id.tv_stop:
                // Both counters are cleared before the dialog opens, so backFragment allows
                // leaving while the dialog is up.
                TimeLogic.getInstance().stopTime();
                deviceAIntensity = 0;
                deviceBIntensity = 0;
                resetIntensity();
                new SatisfactionSelectDlg(getContext()).setSatisfactionSelectDlgSelect(satisfaction -> {
                    // As in onEnd, the activity can be gone by the time the answer arrives.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().stopService(new Intent(getContext(), CureService.class));
                    getTensFragment().gotoFragment(TensFragment.FRAGMENT_TREATMENT_RESULT);
                }).show();
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_device_a, R.id.rb_device_b})
    public void onCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_device_a:
                if (isChecked) {
                    mCurrentDevice = Device.DEVICE_A;
                    resetIntensity();
                }
                break;
            case R.id.rb_device_b:
                if (isChecked) {
                    mCurrentDevice = Device.DEVICE_B;
                    resetIntensity();
                }
                break;
        }
    }

    /**
     * Adds the signed delta to the selected channel's counter and clamps it to
     * 0..getMaxProgress(). For example, at the maximum, +1 stays at the maximum. The clamped value
     * is then pushed to the ring.
     */
    private void resetIntensity(int add) {
        switch (mCurrentDevice) {
            case DEVICE_A:
                deviceAIntensity += add;
                if (deviceAIntensity < 0) {
                    deviceAIntensity = 0;
                }
                if (deviceAIntensity > mStrengthProgress.getMaxProgress()) {
                    deviceAIntensity = mStrengthProgress.getMaxProgress();
                }
                mStrengthProgress.setProgress(deviceAIntensity);
                break;
            case DEVICE_B:
                deviceBIntensity += add;
                if (deviceBIntensity < 0) {
                    deviceBIntensity = 0;
                }
                if (deviceBIntensity > mStrengthProgress.getMaxProgress()) {
                    deviceBIntensity = mStrengthProgress.getMaxProgress();
                }
                mStrengthProgress.setProgress(deviceBIntensity);
                break;
        }
    }

    /**
     * Redraws the ring from the selected channel's stored value without changing it. Used after a
     * channel switch or a reset.
     */
    private void resetIntensity() {
        switch (mCurrentDevice) {
            case DEVICE_A:
                mStrengthProgress.setProgress(deviceAIntensity);
                break;
            case DEVICE_B:
                mStrengthProgress.setProgress(deviceBIntensity);
                break;
        }
    }

    @Override
    public void onTimeChanged(String time) {
        // Timer ticks can arrive after the fragment is detached, when the bound TextView may
        // already be cleared.
        if (!isAdded()) {
            return;
        }
        timeTv.setText(time);
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_treatment;
    }

    @Override
    public String getHeadViewText() {
        return "Treatment";
    }

    @Override
    protected boolean backFragment() {
        // Short-circuits, so super.backFragment() is consulted only when both channels are at
        // zero.
        return deviceAIntensity == 0 && deviceBIntensity == 0 && super.backFragment();
    }

    @Override
    public void onEnd() {
        // Uses the same reset as the stop button, but the timer is not stopped here.
        deviceAIntensity = 0;
        deviceBIntensity = 0;
        resetIntensity();
        new SatisfactionSelectDlg(getContext()).setSatisfactionSelectDlgSelect(satisfaction -> {
            // The activity can be gone by the time the answer arrives.
            if (getActivity() == null) {
                return;
            }
            getActivity().stopService(new Intent(getContext(), CureService.class));
            getTensFragment().gotoFragment(TensFragment.FRAGMENT_TREATMENT_RESULT);
        }).show();
    }
}
