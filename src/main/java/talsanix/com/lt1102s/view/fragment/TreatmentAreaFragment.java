package talsanix.com.lt1102s.view.fragment;

import android.transition.Fade;
import android.widget.ListView;

import butterknife.BindView;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.adapter.TreatmentAreaAdapter;

/**
 * Lists the treatment areas. Picking one moves to program selection with a shared-element
 * animation.
 */
public class TreatmentAreaFragment extends BaseTensFragment {

    @BindView(R.id.lv_treatment_area)
    public ListView treatmentAreaLv;

    public static TreatmentAreaFragment newInstance() {
        return new TreatmentAreaFragment();
    }

    private static TreatmentAreaFragment treatmentFragment;

    @Override
    public int getFragmentId() {
        return R.layout.fragment_treatment_area;
    }

    @Override
    protected boolean backFragment() {
        return false;
    }

    /**
     * The tabs are shown and the adapter is rebuilt on every start, also when Back returns here
     * from the program step, which hid the tabs. Both are skipped while no context is attached.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getContext() == null) {
            return;
        }
        getTensFragment().setNavigationShow(true);
        TreatmentAreaAdapter adapter = new TreatmentAreaAdapter(getContext()).setOnTreatmentSelected((viewHodler, index) -> {
            // The fade is set before navigating, so this page fades out while the text and image
            // move across as shared elements.
            setExitTransition(new Fade());
            getTensFragment().gotoTreatmentWithShareElement(viewHodler.getTreatmentTv(), viewHodler.getTreatmentImg(), index);
        });
        treatmentAreaLv.setAdapter(adapter);
    }

    @Override
    public String getHeadViewText() {
        return "TREATMENT AREA";
    }

}
