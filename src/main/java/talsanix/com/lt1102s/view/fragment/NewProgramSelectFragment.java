/*
 * Shows the program choice screen for one treatment area. The area index from the arguments picks
 * a body-part key, a header label and an image, and the program grid picks one of four program
 * names. Each grid selection stores the program name and calls resetData, which asks
 * DataSourceLogic for the manual text for the current area and program pair and writes it into the
 * first description view. Back handling is routed through NewMainActivity while the fragment is
 * started, and both the toolbar back action and onBackPress return the parent NewTensFragment to
 * its treatment area step.
 */
package talsanix.com.lt1102s.view.fragment;

import android.content.Intent;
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

import talsanix.com.lt1102s.logic.DataSourceLogic;
import talsanix.com.lt1102s.logic.OnMainBackPressed;
import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.view.activity.IntroduActivity;
import talsanix.com.lt1102s.view.activity.NewMainActivity;
import talsanix.com.lt1102s.view.adapter.ProgramSelectAdapter;
import talsanix.com.lt1102s.view.custom.TabGridView;

public class NewProgramSelectFragment extends BaseFragment implements OnMainBackPressed {

    private static final String TAG = NewProgramSelectFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance(int) stores the area index that onViewCreated reads back.
     */
    private static final String BODY_POSITION = "body_position";

    /**
     * Program names used as lookup keys in resetData; grid positions 0 to 3 map to chronic, acute,
     * relaxation and EMS in that order, not the order declared here.
     */
    private static final String PROGRAME_CHRONIC = "Chronic Pain";
    private static final String PROGRAME_ACUTE = "Acute pain";
    private static final String PROGRAME_EMS = "Muscle stimulation (EMS)";
    private static final String PROGRAME_RELAXATION = "Relaxation";

    @BindView(R.id.iv_body_position)
    public ImageView bodyPosition;
    @BindView(R.id.gridView)
    public TabGridView gridView;
    @BindView(R.id.tvDescrip1)
    public TextView tvDescrip1;
    @BindView(R.id.tvDescrip2)
    public TextView tvDescrip2;

    /**
     * Index into Constants.DEFAULT_TREATMENT_AREA; it stays 0 when the fragment has no arguments,
     * as with newInstance().
     */
    private int mCurrentNumber = 0;
    /**
     * The defaults give the arm area with the chronic program, so resetData has a pair to look up
     * before any grid selection.
     */
    private String mPositionName = "Arm";
    private String mProgramName = PROGRAME_CHRONIC;
    private ProgramSelectAdapter programSelectAdapter;


    /**
     * Creates the fragment without arguments, so its area index stays 0 and the key stays "Arm".
     */
    public static NewProgramSelectFragment newInstance() {
        return new NewProgramSelectFragment();
    }

    /**
     * Carries the tapped area index to onViewCreated, which uses it for the image, the header and
     * the manual-text key.
     */
    public static NewProgramSelectFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(BODY_POSITION, position);
        NewProgramSelectFragment instance = new NewProgramSelectFragment();
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public int getFragmentId() {
        return R.layout.new_fragment_select_program;
    }

    /**
     * Casts the parent to NewTensFragment, so this fragment must be hosted as its child; it sends
     * the flow back to the treatment area step.
     */
    @Override
    public void setBackBtClick() {
        ((NewTensFragment) getParentFragment()).gotoFragment(NewTensFragment.FRAGMENT_TREATMENT_AREA);
    }

    @Override
    public String getHeadViewText() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stops early when detached, because Glide and getString need a context.
        if (getContext() == null) {
            return;
        }
        Log.i(TAG, "onViewCreated-------------->");
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt(BODY_POSITION);
        }
        // Maps the index to the area key used in resetData; an index outside 0 to 4 keeps the
        // previous key, which is "Arm" by default.
        switch (mCurrentNumber) {
            case 0:
                mPositionName = "Arm";
                break;
            case 1:
                mPositionName = "Body";
                break;
            case 2:
                mPositionName = "Back";
                break;
            case 3:
                mPositionName = "Joint";
                break;
            case 4:
                mPositionName = "Leg";
                break;
        }
        // Fills the manual text for the area with the default or last chosen program before the
        // grid is built.
        resetData();
        // Loads the area image from the app assets; the image name comes from the same list entry
        // as the header text further down.
        Glide.with(getContext()).asDrawable().load("file:///android_asset/treatmentarea/" + Constants.DEFAULT_TREATMENT_AREA.get(mCurrentNumber).getImgeUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The view binding's unbind sets bodyPosition to null, so an image that arrives
                // after that is ignored.
                if (NewProgramSelectFragment.this.bodyPosition != null) {
                    // Registers the pre-draw hook before setting the drawable, so
                    // startPostponedEnterTransition runs on the next draw, which includes this
                    // image.
                    scheduleStartPostponedTransition(bodyPosition);
                    bodyPosition.setImageDrawable(resource);
                    bodyPosition.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        });


        programSelectAdapter = new ProgramSelectAdapter(getContext());
        programSelectAdapter.setItemSelected(new ProgramSelectAdapter.OnItemSelect() {
            @Override
            public void onSelect(int postion) {
                // Only position 3 (EMS) switches the second description to the EMS text; positions
                // 0 to 2 show the TENS text, and any other position changes nothing.
                switch (postion) {
                    case 0:
                        mProgramName = PROGRAME_CHRONIC;
                        resetData();
                        tvDescrip2.setText(getString(R.string.description_program_tens));
                        break;
                    case 1:
                        mProgramName = PROGRAME_ACUTE;
                        resetData();
                        tvDescrip2.setText(getString(R.string.description_program_tens));
                        break;
                    case 2:
                        mProgramName = PROGRAME_RELAXATION;
                        resetData();
                        tvDescrip2.setText(getString(R.string.description_program_tens));
                        break;
                    case 3:
                        mProgramName = PROGRAME_EMS;
                        resetData();
                        tvDescrip2.setText(getString(R.string.description_program_ems));
                        break;
                }
            }
        });
        gridView.setAdapter(programSelectAdapter);
        // The header uses the list entry's own text, mapped to a localized string; a text with no
        // matching case is shown unchanged.
        String positionName = Constants.DEFAULT_TREATMENT_AREA.get(mCurrentNumber).getText();
        switch (positionName) {
            case "Arm":
                positionName = getString(R.string.arm);
                break;
            case "Body":
                positionName = getString(R.string.body);
                break;
            case "Back":
                positionName = getString(R.string.back);
                break;
            case "Joint":
                positionName = getString(R.string.jiont);
                // The joint area drops the EMS program from the grid.
                programSelectAdapter.removeEms();
                break;
            case "Leg":
                positionName = getString(R.string.leg);
                break;
        }
        setHeadText(positionName);
    }


    /**
     * Back presses reach this fragment only between onStart and onStop, and the host activity must
     * be NewMainActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((NewMainActivity) getActivity()).registerMainBackPress(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        ((NewMainActivity) getActivity()).unregisterMainBackPress(this);

    }

    /**
     * Opens IntroduActivity when the introduction label is tapped.
     */
    @OnClick({R.id.tvIntroduce})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvIntroduce:
                Intent intent = new Intent(getContext(), IntroduActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads the manual text for the current area and program keys; it runs on view creation and on
     * each grid selection.
     */
    private void resetData() {
        tvDescrip1.setText(DataSourceLogic.getInstance().getMunual(mPositionName, mProgramName));
    }

    /**
     * One-shot hook: it removes itself on the first pre-draw, starts the postponed enter
     * transition and returns true so that frame still draws.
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
     * Returns true to report the back press as handled after going back to the area step.
     */
    @Override
    public boolean onBackPress() {
        setBackBtClick();
        return true;
    }
}
