/*
 * Splash screen: initData loads the data source and both logos, then starts a two-second animator.
 * When the animator ends it posts a message that, one second later, opens OverviewActivity and
 * finishes this screen. onDestroy cancels the animator and drops the pending message, and the back
 * key does nothing, so it cannot leave the splash early.
 */
package talsanix.com.lt1102s.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.logic.DataSourceLogic;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.ll_whole)
    public LinearLayout mWholeLayout;
    @BindView(R.id.iv_logo)
    public ImageView logoIv;
    @BindView(R.id.iv_logo2)
    public ImageView logoIv2;

    /**
     * Created with the main thread's looper during construction, so the switch to the overview
     * runs on the main thread.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                Intent intent = new Intent(LaunchActivity.this,OverviewActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    private ValueAnimator mValueAnimator;

    @Override
    protected void initData() {
        super.initData();
        DataSourceLogic.getInstance().initData();

        Glide.with(this)
               .load(R.mipmap.lancher)
                .into(logoIv);

        Glide.with(this)
                .load(R.drawable.logo)
                .into(logoIv2);

        startAnimator();
    }

    private void startAnimator(){
        // Runs from 0 to 0, so the rotation stays 0 and the animator only measures out 2000 ms.
        ValueAnimator valueAnimator =ValueAnimator.ofInt(0,0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                logoIv.setRotationX(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Adding this 1000 ms to the 2000 ms run, the overview opens about three seconds
                // after the animator starts.
                mHandler.sendEmptyMessageDelayed(1,1000);
            }
        });
        valueAnimator.start();
        mValueAnimator = valueAnimator;
    }

    /**
     * A screen destroyed during the delay, for example by rotation, leaves the switch to the
     * screen that replaces it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling runs onAnimationEnd, which posts the message, so the removal must come after
        // the cancel.
        mValueAnimator.cancel();
        mHandler.removeMessages(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

}
