/*
 * Settings screen that shows the quick start guide layout and supplies its bound title string as
 * the header text.
 */
package talsanix.com.lt1102s.view.activity;

import butterknife.BindString;

import com.beurer.connect.PainAway.R;

public class QuickStartGuideActivity extends BaseSettingActivity {

    @BindString(R.string.title_quick_start)
    String title;

    @Override
    public String getHeadViewText() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_start_guide;
    }
}
