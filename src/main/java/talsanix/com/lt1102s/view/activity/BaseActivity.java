/*
 * Base for the app's screens: onCreate inflates the subclass layout, binds views with ButterKnife,
 * turns on an immersive bar, sizes a navigation-bar placeholder, loads the background and header,
 * then pads the top view for the status bar. Subclasses supply the layout through getLayoutId and
 * the title through getHeadViewText, and may extend initData, which runs after binding so bound
 * views are ready. While the activity is started, each global layout pass checks again whether the
 * system navigation bar shows and grows or collapses the placeholder to match, with
 * mCurrentNavigationState holding the last applied state. The back icon, when the layout has one,
 * is swapped for Arabic and triggers the normal back action.
 */
package talsanix.com.lt1102s.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import talsanix.com.lt1102s.util.ScreenUtils;
import talsanix.com.lt1102s.util.Utils;

import org.zackratos.ultimatebar.UltimateBar;

public abstract class BaseActivity extends FragmentActivity implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    @BindView(R.id.tv_headview)
    public TextView tv_headview;
    @BindView(R.id.view_navigation)
    public  View view_navigation;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    /**
     * Starts at -1, so whichever branch of setNavigationBarHeight runs first acts on the first
     * layout pass.
     */
    private int mCurrentNavigationState=-1;//0：显示，8：隐藏
    /**
     * The latest height animation, kept so that showing the bar can cancel a collapse still in
     * progress.
     */
    private ValueAnimator mNavigationAnimator;

    /**
     * Created in setNavigationBarColor; setNavigationBarHeight reads its navigation height, so
     * that call must come first.
     */
    private UltimateBar ultimateBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and every later step reads the bound fields.
        ButterKnife.bind(this);
        setNavigationBarColor();
        // Needs ultimateBar, so it stays after setNavigationBarColor.
        setNavigationBarHeight();
        initData();
        setStatusBarHeight();
    }

    /**
     * Moves viewTop down by 42dp on notched screens and 30dp on others. The cast requires
     * viewTop's parent to be a RelativeLayout.
     */
    protected void setStatusBarHeight(){
        if(viewTop!=null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
            if(ScreenUtils.hasNotchScreen(this)){
                layoutParams.topMargin = Utils.dip2px(this,42);
            }else{
                layoutParams.topMargin = Utils.dip2px(this,30);
            }
            viewTop.setLayoutParams(layoutParams);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Callers must only use this when the layout has an iv_back view, because that binding is
     * optional and the field may be null.
     */
    protected void setBackVisble(boolean isVisble){
        if(isVisble){
            iv_back.setVisibility(View.VISIBLE);
        }else{
            iv_back.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the bg drawable into the window background asynchronously, sets the header from
     * getHeadViewText and picks the back image by language. The overrides shown here call super
     * before their own setup.
     */
    protected void initData(){
        Glide.with(this)
                .asDrawable()
                .load(R.drawable.bg)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        getWindow().setBackgroundDrawable(resource);
                    }
                });
        setHeadText(getHeadViewText());

        String language = Utils.getLanguage();
        if(iv_back!=null){
            // Language "ar" gets the back_btn_ala image; every other language gets the back image.
            if(!"ar".equals(language)){
                Glide.with(this)
                        .load(R.mipmap.back)
                        .into(iv_back);
            }else{
                Glide.with(this)
                        .load(R.mipmap.back_btn_ala)
                        .into(iv_back);
            }
        }

    }

    /**
     * Also registers this activity as the back icon's click listener, so any screen that sets its
     * header gets back navigation.
     */
    public void setHeadText(String headText) {
        if(tv_headview!=null)
            tv_headview.setText(headText);

        if(iv_back!=null){
            iv_back.setOnClickListener(this);
        }
    }


    /**
     * Only the back icon is handled. Calling super.onBackPressed bypasses any subclass override,
     * so the icon still closes a screen such as LaunchActivity, which ignores the back key.
     */
    @Override
    public void onClick(View v) {
        Log.i("BaseFragment","setOnClickListener");
        switch (v.getId()) {
            case R.id.iv_back:
                Log.i("walterTest","onClick");
                super.onBackPressed();
                break;

            default:
                break;
        }
    }



    /**
     * Creates the UltimateBar whose navigation height later sizes the placeholder.
     */
    private void setNavigationBarColor() {
        ultimateBar = new UltimateBar(this);
        ultimateBar.setImmersionBar();
    }

    private void setNavigationBarHeight(){
        if(view_navigation!=null){
            // When the bar is shown, the placeholder is resized only on a change into View.VISIBLE.
            // When it is hidden, it collapses with an animation unless it is already View.GONE.
            if(checkNavigationBarShow()){
                // A hide animation still running would collapse the placeholder again.
                if (mNavigationAnimator != null) {
                    mNavigationAnimator.cancel();
                }
                // Set after cancel() because cancelling runs the end listener at once, and that
                // listener would leave the placeholder GONE.
                view_navigation.setVisibility(View.VISIBLE);
                if(mCurrentNavigationState!=View.VISIBLE){
                    mCurrentNavigationState =View.VISIBLE;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_navigation.getLayoutParams();
                    layoutParams.height = ultimateBar.getNavigationHeight(this);
                    view_navigation.setLayoutParams(layoutParams);
                }

            }else {
                // The state becomes GONE as soon as the animation starts, so layout passes during
                // the 600 ms run do not start it again.
                if(mCurrentNavigationState!=View.GONE){
                    setHeightChangeAnimation(view_navigation,ultimateBar.getNavigationHeight(this),View.GONE);
                }

            }
        }
    }

    /**
     * Animates the height between 0 and height over 600 ms. The target visibility is recorded at
     * once, but it is applied to the view only when the animation ends. The update listener reads
     * params from view_navigation and writes them to view, so both must be the same view, as in
     * the one caller.
     */
    private void setHeightChangeAnimation(View view,int height,int visible) {
        mCurrentNavigationState =visible;
        ValueAnimator valueAnimator;
        if(visible==View.VISIBLE){
            valueAnimator = ValueAnimator.ofInt(0,height);
        }else{
            valueAnimator = ValueAnimator.ofInt(height,0);
        }
        valueAnimator.addUpdateListener(animation -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_navigation.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);

        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // view_navigation can be null here if the bindings were cleared before the
                // animation finished.
                if(view_navigation!=null){
                    view_navigation.setVisibility(visible);
                }
            }
        });

        valueAnimator.setDuration(600);
        valueAnimator.start();
        mNavigationAnimator = valueAnimator;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so layout changes are only tracked while the screen
        // is started.
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Compares the real screen size with the space the window gets. In landscape it compares the
     * real width with the content width; in portrait it compares the real height with the visible
     * frame's bottom. For example, a 1080x2340 portrait screen whose visible frame ends at 2214
     * reports the bar as shown. Any other mismatch, such as a smaller window, also counts as
     * shown.
     */
    public boolean checkNavigationBarShow() {

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = getWindow().getDecorView();
        Configuration conf = getResources().getConfiguration();
        final boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE==conf.orientation;

        if (isLandscape) {
            //horizontal
            View contentView = decorView.findViewById(android.R.id.content);
            return point.x != contentView.getWidth();
        } else {
            //vertical
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            return rect.bottom != point.y;
        }

    }

    @Override
    public void onGlobalLayout() {
        // Skipped while the screen finishes or when its layout has no placeholder.
        if(!isFinishing()&&view_navigation!=null){
            setNavigationBarHeight();
        }
    }

    /**
     * Empty title by default; subclasses return their own bound string.
     */
    public String getHeadViewText() {
        return "";
    }

}
