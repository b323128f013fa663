/*
 * Shows two checkboxes that gate a next button, which is enabled only while both are ticked.
 * Tapping next opens MainActivity with a shared logo transition and closes this screen. On setup
 * it loads the logo image and requests the manifest permissions, ignoring the outcome.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.util.runtimepermissions.PermissionsManager;
import talsanix.com.lt1102s.util.runtimepermissions.PermissionsResultAction;

public class UserProtocolSelectActivity extends BaseActivity {
    @BindView(R.id.checkbox1)
    public CheckBox checkBox1;
    @BindView(R.id.checkbox2)
    public CheckBox checkBox2;
    @BindView(R.id.tv_next)
    public TextView nextBt;
    @BindView(R.id.iv_logo)
    public ImageView logoIv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocal_select ;
    }

    /**
     * Back is swallowed here, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void initData() {
        super.initData();
        Glide.with(this).load(R.drawable.logo).into(logoIv);
        initPermissions();
    }
    @OnCheckedChanged({R.id.checkbox1, R.id.checkbox2})
    public void onCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.checkbox1:
            case R.id.checkbox2:
                // Both boxes are read on every change, not just the one that fired, so unticking
                // either one disables next again.
                if (checkBox1.isChecked()&&checkBox2.isChecked()){
                    nextBt.setEnabled(true);
                }else {
                    nextBt.setEnabled(false);
                }
                break;
        }
    }
    @OnClick(R.id.tv_next)
    public void nextClick(){
        // The logo is the shared element, matched by the loading_img_transition_tomain transition
        // name.
        ActivityCompat.startActivity(this, new Intent(this, MainActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(this, logoIv, getString(R.string.loading_img_transition_tomain)).toBundle());
        // finish removes this screen, so pressing back from MainActivity does not return here.
        finish();
    }
    protected void initPermissions() {
        PermissionsManager mPerMgr = PermissionsManager.getInstance();
        // Both callbacks are empty, so granting or denying a permission has no effect on this
        // screen.
        mPerMgr.requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }
}
