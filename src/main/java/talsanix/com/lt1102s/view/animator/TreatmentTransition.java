package talsanix.com.lt1102s.view.animator;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Shared element transition between the treatment pages: bounds, transform and image together.
 */
public class TreatmentTransition extends TransitionSet {

    public TreatmentTransition() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
