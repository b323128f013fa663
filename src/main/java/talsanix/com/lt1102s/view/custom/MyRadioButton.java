/*
 * Adds no behaviour; only the XML inflation constructor exists, so it is created from layouts.
 */
package talsanix.com.lt1102s.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The More tab button.
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
