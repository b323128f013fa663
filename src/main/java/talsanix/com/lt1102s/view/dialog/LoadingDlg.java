/*
 * Loading dialog that an outside touch does not close and that plays a Lottie animation while it
 * is visible. autoShow shows it and posts a delayed message to the dialog's own Handler. When that
 * message arrives, the dialog dismisses itself and then calls the optional listener. dismiss
 * clears all pending Handler messages first, so dismissing earlier by hand cancels the timer and
 * the listener is not called.
 */
package talsanix.com.lt1102s.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.beurer.connect.PainAway.R;

public class LoadingDlg extends BaseDialog {
    private static final String TAG = "LoadingDlg";
    public interface OnDialogDismissListener{
        void onDismiss();
    }

    @BindView(R.id.la_loading)
    public LottieAnimationView mLoadingLottieView;

    private OnDialogDismissListener mOnDialogDismissListener = null;
    public LoadingDlg(Context context) {
        super(context, R.style.myCorDialog);
    }

    public LoadingDlg setOnDialogDismissListener(OnDialogDismissListener listener){
        this.mOnDialogDismissListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Runs on the looper of the thread that creates the dialog; message what 1 is autoShow's
     * timer.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                LoadingDlg.this.dismiss();
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.onDismiss();
                }
            }
        }
    };

    public void autoShow(int autoDismissTime){
        show();
        // Seconds become milliseconds: autoShow(3) posts the message 3000 ms later.
        mHandler.sendEmptyMessageDelayed(1, autoDismissTime * 1000);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which binds the view before the animation
        // starts.
        super.show();
        if (mLoadingLottieView != null)
            mLoadingLottieView.playAnimation();
    }

    @Override
    public void dismiss() {

        mHandler.removeCallbacksAndMessages(null);

        if (mLoadingLottieView != null)
            mLoadingLottieView.cancelAnimation();

        super.dismiss();
    }
}
