/*
 * Shows the activity_tens_description layout, with the bound tenstitle string as its header text.
 */
package talsanix.com.lt1102s.view.activity;

import butterknife.BindString;

import com.beurer.connect.PainAway.R;

public class TensDescribeActivity extends BaseActivity {

    @BindString(R.string.tenstitle)
    String title;

    @Override
    public String getHeadViewText() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tens_description;
    }
}
