/*
 * initViewPagerScroll puts this scroller into a ViewPager's private mScroller field by reflection.
 * From then on, each scroll the pager starts through startScroll, including animated
 * setCurrentItem calls, runs for mScrollDuration whatever duration the pager asks for.
 */
package talsanix.com.lt1102s.view.animator.transformerLib;

import android.content.Context;
import android.util.Log;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A Scroller with a fixed duration, set into a ViewPager to slow its page switches.
 */
public class ViewPagerScroller extends Scroller {

    private static final String TAG = "ViewPagerScroller";

    /**
     * Given in milliseconds and read at each startScroll, so it can be changed before or after
     * initViewPagerScroll.
     */
    private int mScrollDuration = 2000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // If the field is absent or cannot be set, the error is only logged and the pager
            // keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            Log.e(TAG, "initViewPagerScroll: " + e.getMessage());
        }
    }
}
