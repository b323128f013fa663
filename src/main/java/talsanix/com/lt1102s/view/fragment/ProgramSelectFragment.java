/*
 * Shows one treatment area's image and header with an intensity bar and a start button, as a
 * BaseTensFragment. The area index from the arguments selects the entry in
 * Constants.DEFAULT_TREATMENT_AREA for both the image and the header text, and the finished image
 * load starts the postponed enter transition. The fragment listens to the LineProgress bar and
 * shows each progress value as text. The start button shows a loading dialog whose dismissal moves
 * the parent TENS fragment to its treatment step.
 */
package talsanix.com.lt1102s.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.view.custom.AdaptiveSpaceLayout;
import talsanix.com.lt1102s.view.custom.LineProgress;
import talsanix.com.lt1102s.view.dialog.LoadingDlg;

public class ProgramSelectFragment extends BaseTensFragment implements LineProgress.OnProgressChange {

    private static final String TAG = ProgramSelectFragment.class.getSimpleName();
    private static final String BODY_POSITION = "body_position";

    @BindView(R.id.iv_body_position)
    public ImageView bodyPosition;
    @BindView(R.id.lp_intensity)
    public LineProgress lineProgress;
    @BindView(R.id.tv_intensity)
    public TextView intensityTv;
    @BindView(R.id.asl_layout)
    public AdaptiveSpaceLayout adaptiveLayout;
    /**
     * Index into Constants.DEFAULT_TREATMENT_AREA; it is 0 when the fragment is created without
     * arguments.
     */
    private int mCurrentNumber = 0;


    public static ProgramSelectFragment newInstance() {
        return new ProgramSelectFragment();
    }

    public static ProgramSelectFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(BODY_POSITION, position);
        ProgramSelectFragment instance = new ProgramSelectFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_select_program2;
    }

    @Override
    public String getHeadViewText() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early when detached, because the image load needs a context.
        if (getContext() == null) {
            return;
        }
        Log.i(TAG, "onViewCreated-------------->");
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt(BODY_POSITION);
        }
        // The asset path is the entry's image name under treatmentarea; an index outside the list
        // throws at get.
        Glide.with(getContext()).asDrawable().load("file:///android_asset/treatmentarea/" + Constants.DEFAULT_TREATMENT_AREA.get(mCurrentNumber).getImgeUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The bound view can be null once the view is unbound, so a late image is ignored.
                if (ProgramSelectFragment.this.bodyPosition != null) {
                    scheduleStartPostponedTransition(bodyPosition);
                    bodyPosition.setImageDrawable(resource);
                    bodyPosition.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        });


        // The header shows the entry's text as stored, without mapping it to a localized string.
        setHeadText(Constants.DEFAULT_TREATMENT_AREA.get(mCurrentNumber).getText());
        initData();
    }

    /**
     * Recomputes the layout margins each time the fragment becomes visible, once the view is
     * bound.
     */
    @Override
    public void onFragmentVisible(boolean visible) {
        if (visible) {
            if (adaptiveLayout != null) {
                adaptiveLayout.autoSetMargin();
            }
        }
    }

    /**
     * Registers this fragment as the progress listener, and skips this when the bar is not bound.
     */
    private void initData() {
        if (lineProgress != null) {
            lineProgress.setOnProgressChange(this);
        }

    }


    /**
     * The treatment step opens only after the loading dialog is dismissed.
     */
    @OnClick(R.id.bt_start)
    public void startClick() {
        // getTensFragment is called when the dialog is dismissed, not when the button is tapped.
        new LoadingDlg(getContext())
                .setOnDialogDismissListener(() -> getTensFragment().gotoFragment(TensFragment.FRAGMENT_TREATMENT))
                .autoShow(2);

    }


    /**
     * One-shot hook: it removes itself on the first pre-draw, starts the postponed enter
     * transition and lets the frame draw.
     */
    private void scheduleStartPostponedTransition(final View sharedElement) {
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
    }

    /**
     * Called by LineProgress on each change; it writes the value straight into the label, so
     * intensityTv must be bound while the bar can report.
     */
    @Override
    public void onChange(int progress) {
        intensityTv.setText(String.valueOf(progress));

    }

    /**
     * Adds nothing to the parent's back handling.
     */
    @Override
    protected boolean backFragment() {

        return super.backFragment();
    }
}
