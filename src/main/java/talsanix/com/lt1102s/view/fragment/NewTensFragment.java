/*
 * Hosts the TENS flow as child fragments in R.id.main_cl_container: treatment area, program
 * select, connect, treatment and treatment result, chosen by the FRAGMENT_ index constants.
 * gotoFragment removes the fragment held in mCurrentFragment and shows the requested one, either
 * through a plain replace or through FragmentTransactionExtended with an animated transition. It
 * then records the new current fragment and tells NewMainActivity whether to show its navigation
 * group. Child fragments call back into this class by casting their parent, and
 * gotoTreatmentWithShareElement leads from the area list to program select with shared-element
 * transitions.
 */
package talsanix.com.lt1102s.view.fragment;

import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.beurer.connect.PainAway.R;
import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;

import talsanix.com.lt1102s.view.activity.NewMainActivity;
import talsanix.com.lt1102s.view.animator.TreatmentTransition;

import java.util.List;

public class NewTensFragment extends BaseFragment {
    public static final int FRAGMENT_TREATMENT_AREA = 0;
    public static final int FRAGMENT_PROGRAM_SELECT = 1;
    public static final int FRAGMENT_TREATMENT = 2;
    public static final int FRAGMENT_CONNECT = 3;
    public static final int FRAGMENT_TREATMENT_RESULT = 4;
    private static final String TAG = NewTensFragment.class.getSimpleName();

    /**
     * The fragment that the next gotoFragment call removes; each branch that shows a fragment
     * updates it.
     */
    private BaseFragment mCurrentFragment;
    private NewTreatmentAreaFragment mTreatmentAreaFragment;
    private NewProgramSelectFragment mProgramSelectFragment;
    private ConnectFragment mConnectFragment;
    private TreatmentFragment mTreatmentFragment;
    private TreatmentResultFragment mTreatmentResultFragment;
    /**
     * Set when the treatment step is shown; within this class it is only logged.
     */
    private boolean isConnected = false;

    /**
     * The area and connect fragments are created up front and the area fragment is current, so the
     * first gotoFragment has something to remove.
     */
    public NewTensFragment() {
        mTreatmentAreaFragment = NewTreatmentAreaFragment.newInstance();
        mConnectFragment = ConnectFragment.newInstance();
        mCurrentFragment = mTreatmentAreaFragment;
    }

    public static NewTensFragment getInstance() {
        return new NewTensFragment();
    }

    /**
     * Pops the back stack only while this fragment is visible to the user; it returns false when
     * detached, hidden or the stack is empty, which leaves the back press to the caller.
     */
    protected boolean backFragment() {
        if (getFragmentManager() == null) {
            return false;
        }
        if (!isVisible() || !getUserVisibleHint()) {
            return false;
        }
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return true;
        }

        return false;
    }


    @Override
    public int getFragmentId() {
        return R.layout.fragment_tens;
    }

    @Override
    public void setBackBtClick() {

    }

    @Override
    public String getHeadViewText() {
        return "ARM";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated:" + isConnected);
        // Shows the area step on each view creation; at first mCurrentFragment is already the area
        // fragment, so the same instance is removed and added again.
        gotoFragment(FRAGMENT_TREATMENT_AREA);

    }

    /**
     * The caller passes one of the FRAGMENT_ constants; any other value commits a transaction that
     * only removes the current fragment.
     */
    public void gotoFragment(int index) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The removal shares one transaction with the add or replace that follows, so both happen
        // in a single commit.
        fragmentTransaction.remove(mCurrentFragment);
        FragmentTransactionExtended fragmentTransactionExtended;

        switch (index) {
            case FRAGMENT_TREATMENT_AREA:
                if (mTreatmentAreaFragment == null) {
                    mTreatmentAreaFragment = NewTreatmentAreaFragment.newInstance();
                }
                // Added to the back stack so backFragment can pop back from this step.
                fragmentTransaction.addToBackStack("TreatmentAreaFragment");
                fragmentTransactionExtended = new FragmentTransactionExtended(getActivity(),
                        fragmentTransaction,
                        mCurrentFragment,
                        mTreatmentAreaFragment, R.id.main_cl_container);
                fragmentTransactionExtended.addTransition(2);
                fragmentTransactionExtended.commit();
                mCurrentFragment = mTreatmentAreaFragment;
                setNavigationShow(true);
                // Returns instead of breaking because FragmentTransactionExtended has already
                // committed; a second commit of the same transaction would throw.
                return;
            case FRAGMENT_PROGRAM_SELECT:
                // Created lazily without an area index, so it shows area 0;
                // gotoTreatmentWithShareElement instead creates a new instance with the tapped
                // index.
                if (mProgramSelectFragment == null) {
                    mProgramSelectFragment = NewProgramSelectFragment.newInstance();
                }
                // This path adds no back stack entry.
                fragmentTransaction.replace(R.id.main_cl_container, mProgramSelectFragment);
                mCurrentFragment = mProgramSelectFragment;
                setNavigationShow(false);
                break;
            case FRAGMENT_TREATMENT:
                if (mTreatmentFragment == null) {
                    mTreatmentFragment = TreatmentFragment.newInstance();
                }
                fragmentTransaction.addToBackStack("TreatmentAreaFragment");
                fragmentTransactionExtended = new FragmentTransactionExtended(getActivity(),
                        fragmentTransaction,
                        mCurrentFragment,
                        mTreatmentFragment, R.id.main_cl_container);
                fragmentTransactionExtended.addTransition(0);
                fragmentTransactionExtended.commit();
                mCurrentFragment = mTreatmentFragment;
                // Reaching the treatment step marks the flow as connected.
                isConnected = true;
                setNavigationShow(false);
                return;
            case FRAGMENT_CONNECT:
                if (mConnectFragment == null) {
                    mConnectFragment = ConnectFragment.newInstance();
                }
                fragmentTransaction.addToBackStack("ConnectFragment");
                // The replace clears the container as well as the explicit remove above.
                fragmentTransaction.replace(R.id.main_cl_container, mConnectFragment);
                mCurrentFragment = mConnectFragment;
                setNavigationShow(true);
                break;
            // The caller adds no back-stack entry here; FragmentTransactionExtended records the step.
            case FRAGMENT_TREATMENT_RESULT:
                if (mTreatmentResultFragment == null) {
                    mTreatmentResultFragment = TreatmentResultFragment.newInstance();
                }
                fragmentTransactionExtended = new FragmentTransactionExtended(getActivity(),
                        fragmentTransaction,
                        mCurrentFragment,
                        mTreatmentResultFragment, R.id.main_cl_container);
                fragmentTransactionExtended.addTransition(2);
                fragmentTransactionExtended.commit();
                mCurrentFragment = mTreatmentResultFragment;
                setNavigationShow(false);
                return;
        }

        // Only the program select and connect branches reach this commit; the animated branches
        // return above.
        fragmentTransaction.commit();

    }

    /**
     * Does nothing when detached; otherwise the host activity must be NewMainActivity.
     */
    public void setNavigationShow(boolean show) {
        if (getActivity() == null) {
            return;
        }
        ((NewMainActivity) getActivity()).setGroupVisible(show);
    }

    /**
     * Returns the simple class name of the first child that is added and visible, or null when
     * there is none or the lookup throws.
     */
    public String getCurrentFragmentName() {
        if (getFragmentManager() == null) {
            return null;
        }
        try {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                    return fragment.getClass().getSimpleName();
                }
            }
        } catch (Exception e) {
            Log.i("exception", e.getMessage());
        }
        return null;
    }

    @Override
    public void initView() {
        Log.i(TAG, "initView");
    }

    /**
     * Each call creates a new program select fragment with the tapped area index, pairs the tapped
     * text and image views with the transition names from resources, and sets the enter and return
     * transitions before the replace commits.
     */
    public void gotoTreatmentWithShareElement(View textView, View imageView, int currentNumber) {
        Log.i(TAG, "gotoTreatmentWithShareElement------------->");
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.addSharedElement(textView, getResources().getString(R.string.text_transition));
        fragmentTransaction.addSharedElement(imageView, getResources().getString(R.string.image_transition));
        // The back stack entry lets back return to the area list, which plays the shared-element
        // return transition.
        fragmentTransaction.addToBackStack("ProgramSelectFragment");
        mProgramSelectFragment = NewProgramSelectFragment.newInstance(currentNumber);
        mProgramSelectFragment.setSharedElementEnterTransition(new TreatmentTransition());
        mProgramSelectFragment.setEnterTransition(new Fade());
        mProgramSelectFragment.setSharedElementReturnTransition(new TreatmentTransition());
        fragmentTransaction.replace(R.id.main_cl_container, mProgramSelectFragment);
        fragmentTransaction.commit();
        // Updated so the next gotoFragment removes this new program select fragment.
        mCurrentFragment = mProgramSelectFragment;
        setNavigationShow(false);
    }
}
