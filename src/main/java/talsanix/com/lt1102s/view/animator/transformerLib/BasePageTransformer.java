/*
 * Splits ViewPager's per-page transform into three hooks by page offset. Pages strictly between -1
 * and 0 go to touch2Left, and pages from 0 up to but not including 1 go to touch2Right. Pages
 * beyond one page left, or at least one page right, go to other.
 */
package talsanix.com.lt1102s.view.animator.transformerLib;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1.0F) {
            other(view, position);
        } else if (position < 1.0F) {
            if (position > -1.0F && position < 0.0f) {
                //touch to Left
                touch2Left(view, position);
            } else if (position >= 0f && position < 1f) {
                //touch to Right
                touch2Right(view, position);
            }
        } else if (position >= 1.0F) {
            other(view, position);
        }
    }

    public abstract void touch2Left(View view, float position);

    public abstract void touch2Right(View view, float position);

    public abstract void other(View view, float position);
}
