/*
 * Base for settings screens: after the common setup it gives the window enter and exit
 * transitions, each inflated separately from the slide_transitions resource. Subclasses still
 * supply their layout through getLayoutId.
 */
package talsanix.com.lt1102s.view.activity;

import android.transition.Transition;
import android.transition.TransitionInflater;

import com.beurer.connect.PainAway.R;

public abstract class BaseSettingActivity extends BaseActivity {

    @Override
    protected void initData() {
        super.initData();
        Transition enterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.slide_transitions);
        getWindow().setEnterTransition(enterTransition);

        Transition exitTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.slide_transitions);
        getWindow().setExitTransition(exitTransition);
    }


}
