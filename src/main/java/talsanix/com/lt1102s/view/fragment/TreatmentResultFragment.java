/*
 * Shows the post-treatment page. Retry goes back through the base back navigation, the session
 * button jumps to the treatment-area page, and this page's own back override always returns true.
 */
package talsanix.com.lt1102s.view.fragment;

import android.view.View;

import butterknife.BindString;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;

public class TreatmentResultFragment extends BaseTensFragment {

    @BindString(R.string.treatment_result)
    String treatment_result;

    public static TreatmentResultFragment newInstance() {
        return new TreatmentResultFragment();
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_treatment_result;
    }

    @Override
    public String getHeadViewText() {
        return treatment_result;
    }

    @OnClick({R.id.tv_retry, R.id.tv_session})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                // Calls the base implementation directly, because this class's own override only
                // returns true.
                super.backFragment();
                break;
            case R.id.tv_session:
                getTensFragment().gotoFragment(TensFragment.FRAGMENT_TREATMENT_AREA);
                break;
        }
    }

    @Override
    public boolean backFragment() {
        // Returns true without navigating, unlike TreatmentFragment, which asks the base class.
        return true;
    }
}
