/*
 * Screen that shows the activity_ems_description layout with the tenstitle string as its header
 * title. Unlike the settings screens, it sets no slide transitions.
 */
package talsanix.com.lt1102s.view.activity;

import butterknife.BindString;

import com.beurer.connect.PainAway.R;

public class EmsDescribeActivity extends BaseActivity {
    @BindString(R.string.tenstitle)
    String title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ems_description;
    }

    @Override
    public String getHeadViewText() {
        return title;
    }
}
