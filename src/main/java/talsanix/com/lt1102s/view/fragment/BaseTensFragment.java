/*
 * Base for screens that may sit inside a TensFragment: the header back button and a system back
 * press both pop this fragment's manager back stack, and getTensFragment hands the parent over for
 * navigation.
 */
package talsanix.com.lt1102s.view.fragment;

import androidx.fragment.app.Fragment;

import talsanix.com.lt1102s.logic.OnMainBackPressed;
import talsanix.com.lt1102s.view.activity.MainActivity;

/**
 * While started, this screen is registered with MainActivity for back presses. The host must be
 * a MainActivity, or the cast fails.
 */
public abstract class BaseTensFragment extends BaseFragment implements OnMainBackPressed {
    @Override
    public void setBackBtClick() {
        backFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a host, registration is skipped; onStop skips the unregister the same way, which
        // keeps the pair matched.
        if (getActivity() == null) {
            return;
        }
        setBackRegister();
    }

    protected void setBackRegister() {
        ((MainActivity) getActivity()).registerMainBackPress(this);
    }

    protected TensFragment getTensFragment() {
        Fragment mTensFragment = getParentFragment();
        if (mTensFragment != null && mTensFragment instanceof TensFragment) {
            return (TensFragment) mTensFragment;
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).unregisterMainBackPress(this);
    }

    protected boolean backFragment() {
        // Pops only when a manager exists, the fragment is shown and hinted visible, and the back
        // stack is not empty; true tells the back handler the press was used.
        if (getFragmentManager() != null && isVisible() && getUserVisibleHint() && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPress() {
        return backFragment();
    }

    public void onFragmentVisible(boolean isVisibleToUser) {

    }

    /**
     * resultCode
     * <0:no connect
     */
    public boolean onBleSearchAndConnect(int resultCode) {
        // By default the result is reported as unhandled.
        return false;
    }
}
