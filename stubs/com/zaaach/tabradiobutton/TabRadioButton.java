/* Stand-in for the TabRadioButton library (com.zaaach.tabradiobutton), which no registry serves:
 * a radio button of the main screen's tab bar. Written from the app's use only. */
package com.zaaach.tabradiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TabRadioButton extends RadioButton {

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
