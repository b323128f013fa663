/*
 * Starts the introduction screen under a chosen default locale and checks its six pages, the row
 * of dots that marks the current page, and the spans on the Bluetooth text. start sets the locale
 * and then builds the activity. showPage moves the pager and runs the looper so page-change work
 * is done, and filledDot reads which dot uses the solid drawable. tearDown restores the locale
 * saved when the test object was built, so later tests run under it.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beurer.connect.PainAway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import talsanix.com.lt1102s.view.activity.IntroduActivity;

/**
 * Job 5: the introduction pages, their dots and the styled text of page 3.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroduActivityTest {

    private final Locale mLocale = Locale.getDefault();
    private IntroduActivity mActivity;
    private ViewPager mPager;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
    }

    private void start(Locale locale) {
        // The locale is set first so the activity is created under it.
        Locale.setDefault(locale);
        mActivity = Robolectric.buildActivity(IntroduActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mPager = mActivity.findViewById(R.id.viewPage);
    }

    private void showPage(int page) {
        mPager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The index of the one filled dot. */
    private int filledDot() {
        LinearLayout dots = mActivity.findViewById(R.id.llSelectView);
        // Every dot is checked: exactly one may be solid, and each other dot must use the stroke
        // drawable or the assertion fails. If none is solid, -1 is returned.
        assertEquals(6, dots.getChildCount());
        int filled = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            int resId = shadowOf(dots.getChildAt(i).findViewById(R.id.circleView).getBackground()).getCreatedFromResId();
            if (resId == R.drawable.drawable_circle_solid_white) {
                assertEquals(-1, filled);
                filled = i;
            } else {
                assertEquals(R.drawable.drawable_circle_stroken_white, resId);
            }
        }
        return filled;
    }

    @Test
    public void sixPagesWithDotFollowingPageAndStyledBluetoothText() {
        start(Locale.ENGLISH);
        assertEquals(6, mPager.getAdapter().getCount());
        assertEquals(0, filledDot());
        showPage(4);
        assertEquals(4, filledDot());

        showPage(2);
        assertEquals(2, filledDot());
        TextView text = mActivity.findViewById(R.id.tvIvBlueToothIntroduce);
        Spanned spanned = (Spanned) text.getText();
        String str = spanned.toString();
        // The registered sign must carry exactly one shrinking size span and one superscript span,
        // both covering that single character.
        int mark = str.indexOf("®");
        RelativeSizeSpan[] sizes = spanned.getSpans(mark, mark + 1, RelativeSizeSpan.class);
        assertEquals(1, sizes.length);
        assertTrue(sizes[0].getSizeChange() < 1f);
        assertEquals(mark, spanned.getSpanStart(sizes[0]));
        assertEquals(mark + 1, spanned.getSpanEnd(sizes[0]));
        assertEquals(1, spanned.getSpans(mark, mark + 1, SuperscriptSpan.class).length);
        // The whole text has exactly one style span; it is italic and covers exactly the word
        // Bluetooth.
        StyleSpan[] styles = spanned.getSpans(0, str.length(), StyleSpan.class);
        assertEquals(1, styles.length);
        assertEquals(Typeface.ITALIC, styles[0].getStyle());
        assertEquals("Bluetooth", str.substring(spanned.getSpanStart(styles[0]), spanned.getSpanEnd(styles[0])));
    }

    @Test
    public void arabicMirrorsTheDotIndex() {
        // In Arabic the dots run mirrored and the filled index is 5 minus the page: page 1 fills
        // dot 4, page 5 fills dot 0 and page 0 fills dot 5.
        start(new Locale("ar"));
        showPage(1);
        assertEquals(4, filledDot());
        showPage(5);
        assertEquals(0, filledDot());
        showPage(0);
        assertEquals(5, filledDot());
    }
}
