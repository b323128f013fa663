/*
 * Lists the treatment areas. When one is tapped, the list fades out and the parent NewTensFragment
 * opens program select for that area, with the row's text and image as shared elements.
 */
package talsanix.com.lt1102s.view.fragment;

import android.transition.Fade;
import android.widget.ListView;

import butterknife.BindView;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.adapter.TreatmentAreaAdapter;

public class NewTreatmentAreaFragment extends BaseFragment {

    @BindView(R.id.lv_treatment_area)
    public ListView treatmentAreaLv;

    private ProgramSelectFragment mProgramSelectFragment;
    private static NewTreatmentAreaFragment treatmentFragment;

    public static NewTreatmentAreaFragment newInstance() {
        return new NewTreatmentAreaFragment();
    }


    @Override
    public int getFragmentId() {
        return R.layout.fragment_treatment_area;
    }

    /**
     * Back from this first step is passed to the activity.
     */
    @Override
    public void setBackBtClick() {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Override
    public String getHeadViewText() {
        return getString(R.string.treatmentarea);
    }

    /**
     * The adapter is rebuilt on each start, so the list gets a fresh selection listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getContext() == null) {
            return;
        }
        TreatmentAreaAdapter adapter = new TreatmentAreaAdapter(getContext());
        adapter.setOnTreatmentSelected((holder, currentNumber) ->
        {
            // The exit fade is set just before the parent commits its replace, so this fragment
            // fades out as it leaves.
            setExitTransition(new Fade());
            ((NewTensFragment) getParentFragment()).gotoTreatmentWithShareElement(holder.getTreatmentTv(), holder.getTreatmentImg(), currentNumber);
        });
        treatmentAreaLv.setAdapter(adapter);
    }
}
