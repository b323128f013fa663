/* Stand-in for FragmentTransactionExtended (com.desarrollodroide.libraryfragmenttransactionextended):
 * the served artifact takes framework fragments, while the app hands it androidx ones. It switches
 * the container from the first fragment to the second with an animation and records the step on
 * the back stack, so that a pop returns from it. Written from the app's calls only. */
package com.desarrollodroide.libraryfragmenttransactionextended;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class FragmentTransactionExtended {

    private final FragmentTransaction mTransaction;
    private final Fragment mSecondFragment;
    private final int mContainerId;

    public FragmentTransactionExtended(Context context, FragmentTransaction transaction,
                                       Fragment firstFragment, Fragment secondFragment, int containerId) {
        mTransaction = transaction;
        mSecondFragment = secondFragment;
        mContainerId = containerId;
    }

    /** 0 slides, any other value fades. */
    public void addTransition(int transitionType) {
        switch (transitionType) {
            case 0:
                mTransaction.setCustomAnimations(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            default:
                mTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    public void commit() {
        mTransaction.replace(mContainerId, mSecondFragment);
        mTransaction.addToBackStack(null);
        mTransaction.commit();
    }
}
