/*
 * Fills the guide screen's title field from the string resources once the base binding has run; it
 * binds no views or listeners, so it has nothing of its own to clear later.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.beurer.connect.PainAway.R;

public class QuickStartGuideActivity_ViewBinding extends BaseActivity_ViewBinding {

    public QuickStartGuideActivity_ViewBinding(QuickStartGuideActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public QuickStartGuideActivity_ViewBinding(QuickStartGuideActivity target, View source) {
        super(target, source);
        Context context = source.getContext();
        Resources resources = context.getResources();

        target.title = resources.getString(R.string.title_quick_start);
    }
}
