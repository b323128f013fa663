/*
 * Sets TensDescribeActivity's title from the tenstitle string resource after the base binding
 * runs; it binds no views or listeners, so there is nothing extra to clear.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.beurer.connect.PainAway.R;

public class TensDescribeActivity_ViewBinding extends BaseActivity_ViewBinding {

    public TensDescribeActivity_ViewBinding(TensDescribeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public TensDescribeActivity_ViewBinding(TensDescribeActivity target, View source) {
        super(target, source);
        Context context = source.getContext();
        Resources res = context.getResources();

        target.title = res.getString(R.string.tenstitle);
    }
}
