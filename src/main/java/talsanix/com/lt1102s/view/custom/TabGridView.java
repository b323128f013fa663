/*
 * Lets a GridView grow to the full height of all its rows instead of fitting the height it is
 * offered.
 */
package talsanix.com.lt1102s.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TabGridView extends GridView {

    public TabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGridView(Context context) {
        super(context);
    }

    public TabGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
     * MeasureSpec, and AT_MOST lets GridView measure every row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不限高度，显示全部子项
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
