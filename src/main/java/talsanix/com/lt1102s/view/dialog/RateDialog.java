/*
 * Simple rating prompt with an optional title and cancel and submit buttons; both buttons close
 * the dialog and report it through one listener. The title and listener are set through chainable
 * setters before the dialog is first shown, because the title is copied into the view only in
 * onCreate.
 */
package talsanix.com.lt1102s.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;

public class RateDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    TextView mTitle;

    /**
     * Empty or null leaves the layout's own title text in place.
     */
    private String mTitleStr = "";

    private OnDlgDismissListener mOnDlgDismissListener = null;

    public interface OnDlgDismissListener{
        void onDismiss();
    }

    public RateDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.tvCancel, R.id.tvSubmit})
    public void onClick(View view){
        // Cancel and submit both close the dialog and then notify the dismiss listener.
        switch (view.getId()){
            case R.id.tvCancel:
            case R.id.tvSubmit:
                dismiss();
                if (mOnDlgDismissListener != null) {
                    mOnDlgDismissListener.onDismiss();
                }
                break;
        }
    }

    public RateDialog setTitleStr(String titleStr) {
        this.mTitleStr = titleStr;
        return this;
    }

    public RateDialog setOnDlgDismissListener(OnDlgDismissListener listener) {
        this.mOnDlgDismissListener = listener;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView so the title view and both buttons exist in the
        // window.
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(mTitleStr))
            mTitle.setText(mTitleStr);

    }

}
