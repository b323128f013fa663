/*
 * Message dialog with an optional title and body and a single OK button; tapping OK dismisses it
 * and then calls the optional listener. Text comes from the constructor or chainable setters and
 * is copied into the views only in onCreate, so it must be set before the dialog is first shown.
 */
package talsanix.com.lt1102s.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;

public class TipDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Empty or null strings keep whatever text the layout defines.
     */
    private String mContentStr = "";
    private String mTitleStr = "";

    private OnDlgDismissListener mOnDlgDismissListener = null;

    public interface OnDlgDismissListener{
        void onDismiss();
    }

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, String content) {
        super(context);
        this.mContentStr = content;
    }

    public TipDialog setContentStr(String contentStr) {
        this.mContentStr = contentStr;
        return this;
    }

    public TipDialog setTitleStr(String titleStr) {
        this.mTitleStr = titleStr;
        return this;
    }

    public TipDialog setOnDlgDismissListener(OnDlgDismissListener listener) {
        this.mOnDlgDismissListener = listener;
        return this;
    }

    @OnClick(R.id.tv_ok)
    public void onOkClick() {
        TipDialog.this.dismiss();
        // Read into a local so the null check and the call use the same listener reference.
        OnDlgDismissListener listener = this.mOnDlgDismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(false);
        // Binding after setContentView fills mContent and mTitle, which the lines below need.
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(mContentStr))
            mContent.setText(mContentStr);

        if (!TextUtils.isEmpty(mTitleStr))
            mTitle.setText(mTitleStr);

    }

}
