/*
 * Serves a fixed list of prebuilt views as pager pages, adding each to the pager when it is
 * instantiated and removing it when destroyed. The page at position 2 has its intro text restyled
 * each time it is instantiated: the registered sign is shrunk and raised, and the word Bluetooth
 * is set in italics. isViewFromObject compares views directly, which works because instantiateItem
 * returns the page view itself as the key.
 */
package talsanix.com.lt1102s.view.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beurer.connect.PainAway.R;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private List<View> mViewList = new ArrayList<>();

    /**
     * 初始化数据源
     * @param viewList
     */
    public MyPagerAdapter(List<View> viewList) {
        // A null list keeps the empty default, so getCount() returns 0 instead of throwing.
        if (viewList != null){
            mViewList = viewList;
        }
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(View container, final int position) {
        Log.i("INFO", "instantiate item:" + position);

        View childView = mViewList.get(position);
        if (position == 2){
            // If the third view has no view with this id, the lookup returns null and the styling
            // is skipped.
            TextView textView = childView.findViewById(R.id.tvIvBlueToothIntroduce);
            if (textView != null) {
                String str = childView.getContext().getString(R.string.treatment_3_introuduce1);
                SpannableString spannableString = new SpannableString(str);
                int idx = str.indexOf("®");

                // shrink and raise the registered trademark sign
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
                // Both spans cover one character, idx to idx + 1, end exclusive, so only the sign
                // itself is resized and raised.
                spannableString.setSpan(relativeSizeSpan, idx, idx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new SuperscriptSpan(), idx,idx+ 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                idx = str.indexOf("Bluetooth");
                // idx + 9 spans the nine letters of "Bluetooth"; for example, if the word starts
                // at 20, the italic covers 20 to 29, end exclusive.
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), idx, idx + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        }

        ((ViewPager) container).addView(childView,0);
        return childView;

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        Log.i("INFO", "destroy item:" + position);
        ((ViewPager) container).removeView(mViewList.get(position));
    }
}
