/*
 * Gates ViewPager touch handling with a flag. After setScrollble(false), both the intercept and
 * the touch handler return false, so swipes neither start nor move the pager. Code can still
 * change pages with setCurrentItem.
 */
package talsanix.com.lt1102s.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be locked with setScrollble(false).
 */
public class MyViewPager extends ViewPager {

    private boolean mScrollable = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollable) {
        this.mScrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            // Not intercepting leaves touches to the child pages, so their own clicks keep working
            // while swiping is locked.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
