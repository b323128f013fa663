/*
 * Shows the pad connection screen with three panels (searching, success and failure) plus an enter
 * button, chosen by how many devices DeviceBleManager has added. onStart resets the screen to the
 * searching panel; onFragmentVisible and onBleSearchAndConnect then switch panels from the current
 * count. Tapping enter starts an automatic search when no device is added, and in both cases asks
 * the parent TensFragment to show the treatment area screen. Back presses never pop this screen,
 * because backFragment is overridden to return false.
 */
package talsanix.com.lt1102s.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.logic.blelogic.DeviceBleManager;
import talsanix.com.lt1102s.view.custom.CircleWaveView;

public class ConnectFragment extends BaseTensFragment {
    private static final String TAG = "ConnectFragment";

    public static ConnectFragment newInstance() {
        return new ConnectFragment();
    }

    @BindView(R.id.iv_logo)
    public ImageView logoIv;

    @BindView(R.id.iv_pad1)
    public ImageView pad1Iv;

    @BindView(R.id.iv_pad2)
    public ImageView pad2Iv;

    @BindView(R.id.iv_pad3)
    public ImageView pad3Iv;

    @BindView(R.id.cwv_animator)
    public CircleWaveView mCircleWaveView;

    @BindView(R.id.tv_enter)
    TextView enterTv;

    @BindView(R.id.ll_start_connect)
    LinearLayout startConnectLayout;

    @BindView(R.id.ll_connect_success)
    LinearLayout connectSuccessLayout;

    @BindView(R.id.ll_connect_fail)
    LinearLayout connectFailLayout;

    @OnClick(R.id.tv_enter)
    public void startTreatment() {
        // With no device added, a new automatic search starts and the searching panel and wave
        // animation are shown before the navigation request.
        if (DeviceBleManager.getInstance().getAddedDeviceSize() == 0) {
            DeviceBleManager.getInstance().autoSearchAndConnect();
            enterTv.setVisibility(View.GONE);
            startConnectLayout.setVisibility(View.VISIBLE);
            connectSuccessLayout.setVisibility(View.GONE);
            connectFailLayout.setVisibility(View.GONE);
            mCircleWaveView.startAnimator();
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof TensFragment) {
                ((TensFragment) fragment).gotoFragment(TensFragment.FRAGMENT_TREATMENT_AREA);
            }
        } else {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment instanceof TensFragment) {
                ((TensFragment) fragment).gotoFragment(TensFragment.FRAGMENT_TREATMENT_AREA);
            }
            // Once a device is present, any further search for other devices is stopped after the
            // navigation request.
            DeviceBleManager.getInstance().stopFindAnyOtherDevice();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the base registers for back presses; the views are bound by now, since
        // onStart follows onViewCreated. Each restart returns to the searching panel with enter
        // hidden until a result or a visibility change replaces it.
        enterTv.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.GONE);
        startConnectLayout.setVisibility(View.VISIBLE);
        connectSuccessLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Without a context there is nothing to give Glide, so image loading is skipped. All three
        // pads share one drawable.
        if (getContext() == null) {
            return;
        }
        Glide.with(getContext()).load(R.drawable.logo).into(logoIv);
        Glide.with(getContext()).load(R.drawable.connect_pad).into(pad1Iv);
        Glide.with(getContext()).load(R.drawable.connect_pad).into(pad2Iv);
        Glide.with(getContext()).load(R.drawable.connect_pad).into(pad3Iv);
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        // A null wave view means the views are not bound, either before onCreateView or after
        // unbind, so there is nothing to update.
        if (null == mCircleWaveView) {
            return;
        }
        currentState();
    }

    /**
     * 0 added: failure panel with the enter button. 1: success panel with pad 2 hidden. 2: success
     * panel with pad 2 shown. Any other count leaves the panels as they are.
     */
    private void currentState() {
        // Unlike onBleSearchAndConnect, this never touches the enter button on success and never
        // starts the animation.
        int addedSize = DeviceBleManager.getInstance().getAddedDeviceSize();

        if (addedSize == 0) {
            connectFailLayout.setVisibility(View.VISIBLE);
            startConnectLayout.setVisibility(View.GONE);
            connectSuccessLayout.setVisibility(View.GONE);
            enterTv.setVisibility(View.VISIBLE);
        } else if (addedSize == 1) {
            connectFailLayout.setVisibility(View.GONE);
            startConnectLayout.setVisibility(View.GONE);
            connectSuccessLayout.setVisibility(View.VISIBLE);
            pad2Iv.setVisibility(View.GONE);
        } else if (addedSize == 2) {
            connectFailLayout.setVisibility(View.GONE);
            startConnectLayout.setVisibility(View.GONE);
            connectSuccessLayout.setVisibility(View.VISIBLE);
            pad2Iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_connect;
    }

    @Override
    public boolean backFragment() {
        return false;
    }

    @Override
    public String getHeadViewText() {
        return "";
    }

    /**
     * <0:no connect
     */
    @Override
    public boolean onBleSearchAndConnect(int resultCode) {
        Log.i(TAG, "onBleSearchAndConnect:" + resultCode);
        // For example, code -1 with 2 devices skips the failure branch and lands in the success
        // branch, which shows the success panel, the enter button and pad 2.
        int addedSize = DeviceBleManager.getInstance().getAddedDeviceSize();
        // A negative code with no device shows failure. Any added device shows success whatever
        // the code: 1 device hides pad 2, more shows pad 2. A non-negative code with no device
        // keeps the searching panel and animation. Always returns true.
        if (resultCode < 0 && addedSize == 0) {
            connectFailLayout.setVisibility(View.VISIBLE);
            startConnectLayout.setVisibility(View.GONE);
            connectSuccessLayout.setVisibility(View.GONE);
            enterTv.setVisibility(View.VISIBLE);
        } else {
            if (addedSize > 0) {
                connectFailLayout.setVisibility(View.GONE);
                startConnectLayout.setVisibility(View.GONE);
                connectSuccessLayout.setVisibility(View.VISIBLE);
                enterTv.setVisibility(View.VISIBLE);
                if (addedSize == 1) {
                    pad2Iv.setVisibility(View.GONE);
                } else {
                    pad2Iv.setVisibility(View.VISIBLE);
                }
            } else {
                startConnectLayout.setVisibility(View.VISIBLE);
                connectFailLayout.setVisibility(View.GONE);
                connectSuccessLayout.setVisibility(View.GONE);
                enterTv.setVisibility(View.GONE);
                // Only this searching branch restarts the wave animation.
                mCircleWaveView.startAnimator();
            }
        }
        return true;
    }
}
