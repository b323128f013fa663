/*
 * Fills LoadingDlg's animation view from the dialog's window, which ButterKnife.bind does in
 * onCreate after the layout is set, and clears it again on unbind; a second unbind throws
 * IllegalStateException.
 */
package talsanix.com.lt1102s.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beurer.connect.PainAway.R;

public class LoadingDlg_ViewBinding implements Unbinder {
    private LoadingDlg target;

    public LoadingDlg_ViewBinding(LoadingDlg target){
        this(target, target.getWindow().getDecorView());
    }

    public LoadingDlg_ViewBinding(LoadingDlg target, View source){
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a
        // LottieAnimationView.
        target.mLoadingLottieView = Utils.findRequiredViewAsType(source, R.id.la_loading,
                "field 'mLoadingLottieView'", LottieAnimationView.class);
    }

    @Override
    public void unbind(){
        LoadingDlg target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mLoadingLottieView = null;
    }
}
