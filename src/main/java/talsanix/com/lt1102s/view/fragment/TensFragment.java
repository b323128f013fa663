/*
 * Hosts the steps of the TENS treatment flow as child fragments in one container and reacts to
 * Bluetooth events for the device. gotoFragment and gotoTreatmentWithShareElement swap the page,
 * record it in mCurrentFragment and show or hide the activity's tab group. That field is the page
 * that receives visibility changes and connection results. Connection and switch callbacks come
 * through DeviceBleManager, and this fragment is registered for them from onViewCreated until
 * onDestroyView. A connection result goes to the current page first, and a toast appears only when
 * that page does not consume it.
 */
package talsanix.com.lt1102s.view.fragment;

import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;

import com.beurer.connect.PainAway.R;
import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;

import talsanix.com.lt1102s.logic.blelogic.DeviceBleManager;
import talsanix.com.lt1102s.logic.blelogic.MyBleManager;
import talsanix.com.lt1102s.model.Device;
import talsanix.com.lt1102s.view.activity.MainActivity;
import talsanix.com.lt1102s.view.animator.TreatmentTransition;
import talsanix.com.lt1102s.view.dialog.TipDialog;

import java.util.List;

/**
 * Hosts the TENS flow pages in main_cl_container and swaps them through the child fragment
 * manager. The host activity must be a MainActivity.
 */
public class TensFragment extends BaseFragment implements
        DeviceBleManager.OnBleStateListener {
    private static final String TAG = TensFragment.class.getSimpleName();

    // front/rear body or plug in
    public static final int FRAGMENT_TREATMENT_AREA = 0;
    //  program ,intensity ,time selection
    public static final int FRAGMENT_PROGRAM_SELECT = 1;
    // treatment started and finished
    public static final int FRAGMENT_TREATMENT = 2;
    // connect device
    public static final int FRAGMENT_CONNECT = 3;


    public static final int FRAGMENT_TREATMENT_RESULT = 4;

    /**
     * Pages are created on first use and then reused, so each keeps its instance across switches;
     * only the program page is rebuilt, by gotoTreatmentWithShareElement.
     */
    private TreatmentAreaFragment mTreatmentAreaFragment;
    private ProgramSelectFragment mProgramSelectFragment;
    private TreatmentFragment mTreatmentFragment;
    private TreatmentResultFragment mTreatmentResultFragment;
    private ConnectFragment mConnectFragment;

    private BaseTensFragment mCurrentFragment;

    /**
     * Picks the start page in onViewCreated. It turns true when the treatment page is shown and is
     * never set back to false here, so a view recreated later on the same instance starts at the
     * treatment area instead of the connect page.
     */
    private boolean isConnected = false;

    /**
     * The four texts are filled by TensFragment_ViewBinding when the view is bound, so they are
     * null before that.
     */
    @BindString(R.string.ble_off)
    String bleOffText;
    @BindString(R.string.ble_on)
    String bleOnText;

    @BindString(R.string.ble_connected)
    String bleConnectedStr;
    @BindString(R.string.ble_disconnected)
    String bleDisconnectedStr;

    /**
     * Holds the last dialog shown by showBleSwitchStateDlg, so that the next call can dismiss it
     * first.
     */
    TipDialog tipDialog;

    /**
     * Creates the connect page up front and makes it current, so the first gotoFragment call has a
     * page to remove.
     */
    public TensFragment() {
        mConnectFragment = ConnectFragment.newInstance();
        this.mCurrentFragment = mConnectFragment;
    }

    /**
     * Returns a new instance on each call.
     */
    public static TensFragment getInstance() {
        return new TensFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated:" + isConnected);
        // The listener is set here and cleared with null in onDestroyView, which ties Bluetooth
        // callbacks to the lifetime of this view.
        DeviceBleManager.getInstance().setOnBleConnectedStateListener(this);
        if (!isConnected) {
            gotoFragment(FRAGMENT_CONNECT);
        }else {
            gotoFragment(FRAGMENT_TREATMENT_AREA);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DeviceBleManager.getInstance().setOnBleConnectedStateListener(null);
    }

    /**
     * Builds one child transaction that first removes the current page and then shows the
     * requested one. The treatment area, treatment and result pages go through
     * FragmentTransactionExtended, which is given the old and new page and commits itself, so
     * those cases return early. The program and connect pages use a plain replace that is
     * committed once at the end. Any other page number commits only the removal and leaves
     * mCurrentFragment unchanged. Example: page 1 puts the cached program page into the container,
     * hides the tabs and commits below.
     */
    public void gotoFragment(int page) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.remove(mCurrentFragment);
        FragmentTransactionExtended fragmentTransactionExtended;
        switch (page) {
            case FRAGMENT_TREATMENT_AREA:
                if (mTreatmentAreaFragment == null) {
                    mTreatmentAreaFragment = TreatmentAreaFragment.newInstance();
                }
                fragmentTransaction.addToBackStack(TreatmentAreaFragment.class.getSimpleName());
                fragmentTransactionExtended = new FragmentTransactionExtended(
                        getActivity(), fragmentTransaction, mCurrentFragment,
                        mTreatmentAreaFragment, R.id.main_cl_container);
                fragmentTransactionExtended.addTransition(2);
                fragmentTransactionExtended.commit();
                mCurrentFragment = mTreatmentAreaFragment;
                setNavigationShow(true);
                // Returning here matters, because committing the same transaction again at the end
                // would throw: AndroidX allows one commit per transaction.
                return;
            case FRAGMENT_PROGRAM_SELECT:
                if (mProgramSelectFragment == null) {
                    mProgramSelectFragment = ProgramSelectFragment.newInstance();
                }
                fragmentTransaction.replace(R.id.main_cl_container, mProgramSelectFragment);
                mCurrentFragment = mProgramSelectFragment;
                setNavigationShow(false);
                break;
            case FRAGMENT_TREATMENT:
                if (mTreatmentFragment == null) {
                    mTreatmentFragment = TreatmentFragment.newInstance();
                }
                fragmentTransaction.addToBackStack(TreatmentAreaFragment.class.getSimpleName());
                fragmentTransactionExtended =
                        new FragmentTransactionExtended(getActivity(), fragmentTransaction, mCurrentFragment,
                                mTreatmentFragment, R.id.main_cl_container);
                fragmentTransactionExtended.addTransition(0);
                fragmentTransactionExtended.commit();
                mCurrentFragment = mTreatmentFragment;
                // Reaching the treatment page is the one place that marks the device as connected
                // for onViewCreated.
                isConnected = true;
                setNavigationShow(false);
                return;
            case FRAGMENT_CONNECT:
                if (mConnectFragment == null) {
                    mConnectFragment = ConnectFragment.newInstance();
                }
                fragmentTransaction.addToBackStack(ConnectFragment.class.getSimpleName());
                fragmentTransaction.replace(R.id.main_cl_container, mConnectFragment);
                mCurrentFragment = mConnectFragment;
                setNavigationShow(true);
                break;
            case FRAGMENT_TREATMENT_RESULT:
                if (mTreatmentResultFragment == null) {
                    mTreatmentResultFragment = TreatmentResultFragment.newInstance();
                }
                fragmentTransactionExtended =
                        new FragmentTransactionExtended(getActivity(), fragmentTransaction, mCurrentFragment,
                                mTreatmentResultFragment, R.id.main_cl_container);
                fragmentTransactionExtended.addTransition(2);
                fragmentTransactionExtended.commit();
                mCurrentFragment = mTreatmentResultFragment;
                setNavigationShow(false);
                return;
        }
        // Reached only by the program and connect cases and by unknown page numbers.
        fragmentTransaction.commit();
    }

    /**
     * Does nothing while detached. Otherwise it casts the activity to MainActivity, and any
     * other host throws ClassCastException.
     */
    public void setNavigationShow(boolean show) {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).setGroupVisible(show);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isViewCreated comes from BaseFragment; before the view exists, the hint is only stored.
        // Each hint change, visible or not, reopens the Bluetooth-off dialog while the adapter is
        // disabled, and then the current page is told its new visibility.
        if (isViewCreated) {
            if (mCurrentFragment != null) {
                if (!MyBleManager.isBleEnable()) {
                    showBleSwitchStateDlg(false);
                }
                mCurrentFragment.onFragmentVisible(isVisibleToUser);
            }
        }
    }

    /**
     * Brings mCurrentFragment back in line with the child page that is actually visible, which can
     * differ once the child back stack is popped. Matching is by simple class name, so a visible
     * page whose name is not listed leaves the field as it was.
     */
    public void checkCurrentFragment() {
        String name = getCurrentFragmentName();
        if (name == null) {
            return;
        }
        // Nothing changes when the visible page already is the current one.
        if (name.equals(mCurrentFragment.getClass().getSimpleName())) {
            return;
        }
        switch (name) {
            case "ConnectFragment":
                mCurrentFragment = mConnectFragment;
                break;
            case "ProgramSelectFragment":
                mCurrentFragment = mProgramSelectFragment;
                break;
            case "TreatmentAreaFragment":
                mCurrentFragment = mTreatmentAreaFragment;
                break;
            case "TreatmentFragment":
                mCurrentFragment = mTreatmentFragment;
                break;
            case "TreatmentResultFragment":
                mCurrentFragment = mTreatmentResultFragment;
                break;
        }
    }

    /**
     * Returns the simple class name of the first child that is both added and visible. It returns
     * null when this fragment has no fragment manager, when no child is visible or when the lookup
     * throws; the exception is only logged.
     */
    public String getCurrentFragmentName() {
        if (getFragmentManager() == null) {
            return null;
        }
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment == null) {
                    continue;
                }
                if (fragment.isAdded() && fragment.isVisible()) {
                    return fragment.getClass().getSimpleName();
                }
            }
        } catch (Exception e) {
            Log.i("exception", e.getMessage());
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start either begins an automatic search and connect or, with Bluetooth off, shows
        // the off dialog instead.
        if (MyBleManager.isBleEnable()) {
            DeviceBleManager.getInstance().autoSearchAndConnect();
        } else {
            showBleSwitchStateDlg(false);
        }
    }

    @Override
    public void initView() {
        Log.i(TAG, "initView");

    }

    @Override
    public void setBackBtClick() {

    }


    @Override
    public String getHeadViewText() {
        return "ARM";
    }


    /**
     * Opens the program page for the chosen area and animates the label and the image across as
     * shared elements. A new ProgramSelectFragment is built with the index on each call and
     * replaces the cached one. Its transitions are set before the commit so that they apply to
     * this change, and the tabs are hidden as in gotoFragment.
     */
    public void gotoTreatmentWithShareElement(View textView, View imageView, int page) {
        Log.i(TAG, "gotoTreatmentWithShareElement------------->");
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Both transition names are read from string resources, and the views on the program page
        // must carry the same names for the shared-element animation to pair them.
        fragmentTransaction.addSharedElement(textView, getResources().getString(R.string.text_transition));
        fragmentTransaction.addSharedElement(imageView, getResources().getString(R.string.image_transition));
        fragmentTransaction.addToBackStack(ProgramSelectFragment.class.getSimpleName());
        // replace Fragment container with NewFragment
        mProgramSelectFragment = ProgramSelectFragment.newInstance(page);
        mProgramSelectFragment.setSharedElementEnterTransition(new TreatmentTransition());
        mProgramSelectFragment.setEnterTransition(new Fade());
        mProgramSelectFragment.setSharedElementReturnTransition(new TreatmentTransition());
        fragmentTransaction.replace(R.id.main_cl_container, mProgramSelectFragment);
        fragmentTransaction.commit();
        mCurrentFragment = mProgramSelectFragment;
        setNavigationShow(false);
    }

    /**
     * True means the current page handled the event, and the caller then shows no toast.
     */
    private boolean onChildFragmentResult(int newState) {
        return mCurrentFragment.onBleSearchAndConnect(newState);
    }


    @Override
    public void onConnectedStateChanged(Device device, int newState) {
        // Callbacks can arrive after the fragment is detached, and without a context no toast can
        // be built.
        if (getContext() == null) {
            return;
        }
        // Only STATE_CONNECTED and state 4 go further; every other state is ignored.
        if (newState != BluetoothProfile.STATE_CONNECTED && newState != 4) {
            return;
        }
        if (onChildFragmentResult(newState)) {
            return;
        }
        // The toast text is the state message followed directly by the device name, with no
        // separator between them.
        StringBuilder sb = new StringBuilder();
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED://已连接
                sb.append(bleConnectedStr);
                break;
            case 4://断开连接
                sb.append(bleDisconnectedStr);
                break;
        }
        sb.append(device.getName());
        Toast.makeText(getContext(), sb.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notFoundDevice() {
        if (getContext() == null) {
            return;
        }
        // -1 tells the current page that the search found no device; if the page does not consume
        // it, a fixed literal message is toasted.
        if (onChildFragmentResult(-1)) {
            return;
        }
        Toast.makeText(getContext(), "未找到设备", Toast.LENGTH_SHORT).show();
    }

    private void showBleSwitchStateDlg(boolean isOn) {
        if (getContext() == null) {
            return;
        }
        // This fragment keeps at most one of its dialogs on screen: a showing one is dismissed
        // before the new one is made.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (!isOn) {
            tipDialog = new TipDialog(getContext(), bleOffText);
        } else {
            tipDialog = new TipDialog(getContext(), bleOnText);
        }
        tipDialog.show();
    }

    @Override
    public void onBleSwitchChanged(boolean isOn) {
        // Each switch change shows the matching on or off dialog.
        if (isOn) {
            showBleSwitchStateDlg(true);
        } else {
            showBleSwitchStateDlg(false);
        }
    }


    @Override
    public int getFragmentId() {
        return R.layout.fragment_tens;
    }

}
