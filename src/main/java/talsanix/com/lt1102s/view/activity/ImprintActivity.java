/*
 * Settings screen that shows the activity_imprint layout under the imprint string as its header
 * title, using its base's slide transitions.
 */
package talsanix.com.lt1102s.view.activity;

import butterknife.BindString;

import com.beurer.connect.PainAway.R;

public class ImprintActivity extends BaseSettingActivity {
    @BindString(R.string.imprint)
    String title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_imprint;
    }

    @Override
    public String getHeadViewText() {
        return title;
    }
}
