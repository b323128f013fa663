/*
 * Lets the user pick one of three satisfaction faces in a transparent dialog that an outside touch
 * does not close, and hands the choice to a listener. Each face's click goes to onImageViewClick.
 * That method maps the view id to a Satisfaction value, dismisses the dialog and then calls the
 * listener, so the callback runs after dismiss has been called.
 */
package talsanix.com.lt1102s.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.model.Satisfaction;

public class SatisfactionSelectDlg extends BaseDialog {
    private static final String TAG = "SatisfactionSelectDlg";
    public interface OnSatiscationSelect{
        void onSatisfationSelect(Satisfaction satisfaction);
    }

    private OnSatiscationSelect mOnSatiscationSelect;
    public SatisfactionSelectDlg(Context context) {
        super(context, R.style.myCorDialog);
    }

    /**
     * Returns this so it can be chained after the constructor; with no listener set, a choice only
     * closes the dialog.
     */
    public SatisfactionSelectDlg setSatisfactionSelectDlgSelect(OnSatiscationSelect listener){
        this.mOnSatiscationSelect = listener;
        return this;
    }

    @OnClick({R.id.iv_happy, R.id.iv_neutral, R.id.iv_sad})
    public void onImageViewClick(View view) {
        // HAPPY is the fallback when the view id matches none of the three faces.
        Satisfaction satisfaction = Satisfaction.HAPPY;
        switch (view.getId()) {
            case R.id.iv_happy:
                satisfaction = Satisfaction.HAPPY;
                break;
            case R.id.iv_neutral:
                satisfaction = Satisfaction.NEUTRAL;
                break;
            case R.id.iv_sad:
                // Tapping the sad face, for example, passes SAD to the listener.
                satisfaction = Satisfaction.SAD;
                break;
        }

        SatisfactionSelectDlg.this.dismiss();
        if (mOnSatiscationSelect != null){
            mOnSatiscationSelect.onSatisfationSelect(satisfaction);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_satiscation_select);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }
}
