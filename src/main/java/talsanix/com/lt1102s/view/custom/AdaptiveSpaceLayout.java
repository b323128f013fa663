/*
 * A LinearLayout that, after each layout pass, spreads its leftover height evenly over its
 * children as equal top and bottom margins.
 */
package talsanix.com.lt1102s.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AdaptiveSpaceLayout extends LinearLayout {
	private static final String TAG = "AdaptiveSpaceLayout";

	public AdaptiveSpaceLayout(Context context) {
		super(context);
	}

	public AdaptiveSpaceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdaptiveSpaceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after super.onLayout so that the children already have their laid-out heights.
		autoSetMargin();
	}

	public void autoSetMargin(){
		int childCount = this.getChildCount();
		if (childCount == 0){
			return;
		}
		//本容器高度
		int mHeight = this.getMeasuredHeight();
		//子元素的总高度
		int totalHeight = 0;
		//得到ViewGroup中每个元素的高度total
		for( int j = 0; j<childCount; j++){
			View childView = this.getChildAt(j);
			int childHeight = childView.getHeight();
			totalHeight += childHeight;
		}
		//得到每个元素需要添加的margin
		int perMargin = (mHeight - totalHeight)/childCount;
		// When the children already fill or overflow the container, the existing margins are left
		// untouched.
		if (perMargin <= 0 ){
			return;
		}
		for (int i = 0; i < childCount; i++) {
			View v = this.getChildAt(i);
			// The cast relies on each child carrying LinearLayout.LayoutParams.
			LinearLayout.LayoutParams params = (LayoutParams) v.getLayoutParams();
			params.topMargin = perMargin/2;
			params.bottomMargin = perMargin/2;
			//更新需要改变的值。
			v.setLayoutParams(params);
		}
	}
}
