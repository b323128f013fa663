/*
 * Settings screen that shows the activity_data_protection layout with the protection string as its
 * header title, sliding in through its base's transitions.
 */
package talsanix.com.lt1102s.view.activity;

import butterknife.BindString;

import com.beurer.connect.PainAway.R;

public class DataProtectionActivity extends BaseSettingActivity {
    @BindString(R.string.protection)
    String title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_protection;
    }

    @Override
    public String getHeadViewText() {
        return title;
    }
}
