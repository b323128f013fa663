/*
 * Common Dialog parent that only forwards the context and optional theme resource to Dialog.
 */
package talsanix.com.lt1102s.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
