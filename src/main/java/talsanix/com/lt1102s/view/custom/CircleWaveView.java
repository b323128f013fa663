/*
 * Draws concentric translucent white circles that pulse outward from the centre of a square view.
 * Until animation starts, onDraw paints four fixed rings. After startAnimator's delayed handler
 * message calls startAnimatorSet, three ValueAnimators played one after another grow
 * mAnimatorRadio1, 2 and 3 through successive ring bands, and onDraw paints a circle for each
 * nonzero radius. The set restarts itself when it ends, as long as isStartAnimation is true and
 * isCover reports the view fully shown. onWindowVisibilityChanged starts the cycle when the window
 * becomes visible and stops it when the window is hidden.
 */
package talsanix.com.lt1102s.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CircleWaveView extends View {
	private static final String TAG = "CircleWaveView";
	private static final int PER_ANIMATOR_DURING = 1000;
	/**
	 * White at decreasing opacity. getCircleColor picks an index from how many animated radii are
	 * still zero.
	 */
	private static final int[] TRANSPARENT_COLOR_ARRAY = new int[]{Color.parseColor("#88FFFFFF"),
			Color.parseColor("#66FFFFFF"), Color.parseColor("#44FFFFFF"), Color.parseColor("#22FFFFFF")};

	/************************ PARAMETERS ************************/
	private Paint mPaint;
	/**
	 * Half the smaller measured side, set in onMeasure. It is also the x and y of the centre.
	 */
	private float mBigCirlRadio;
	private float mPointX,mPointY;

	/**
	 * Current radii of the three growing rings; a value of zero means that ring is not drawn in
	 * this cycle.
	 */
	private float mAnimatorRadio1,mAnimatorRadio2,mAnimatorRadio3;
	//动画是否已开始
	private boolean isStartAnimation = false;

	private AnimatorSet animatorSet;
	/************************ PARAMETERS ************************/


	public CircleWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mAnimatorRadio1 = 0;
		mAnimatorRadio2 = 0;
		mAnimatorRadio3 = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureWidth = measureWidth(widthMeasureSpec);
		int measureHeght = measureHeight(heightMeasureSpec);
		int finalSize = Math.min(measureWidth,measureHeght);
		// finalSize / 2 is integer division, so an odd size such as 301 gives 150.
		mBigCirlRadio = finalSize / 2;
		Log.i(TAG, "mBigCirlRadio----->:" + mBigCirlRadio);
		mPointY = mPointX = mBigCirlRadio;
		// Passes the square size on with the parent's original modes, so the view measures as a
		// square.
		super.onMeasure(MeasureSpec.makeMeasureSpec(finalSize, MeasureSpec.getMode(widthMeasureSpec)),
				MeasureSpec.makeMeasureSpec(finalSize, MeasureSpec.getMode(heightMeasureSpec)));
	}

	private int getCircleColor(){
		// Every circle in one onDraw call gets the same color, and the further the cycle has
		// advanced, the fainter all the rings become.
		if (mAnimatorRadio1 == 0){
			return TRANSPARENT_COLOR_ARRAY[0];
		} else if (mAnimatorRadio2 == 0) {
			return TRANSPARENT_COLOR_ARRAY[1];
		} else if (mAnimatorRadio3 == 0) {
			return TRANSPARENT_COLOR_ARRAY[2];
		}
		return TRANSPARENT_COLOR_ARRAY[3];
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!isStartAnimation) {
			int drawWaveSize = 4;
			for (int i = 0;i < drawWaveSize;i++){
				mPaint.setColor(TRANSPARENT_COLOR_ARRAY[3]);
				// With radius R the rings are at R/3, R/3+2R/9, R/3+4R/9 and R. For example, R=90
				// gives 30, 50, 70 and 90.
				canvas.drawCircle(mPointX, mPointY, mBigCirlRadio/3 + (mBigCirlRadio * 2 / 3 / 3) * i, mPaint);
			}
		} else {
			mPaint.setColor(getCircleColor());
			canvas.drawCircle(mPointX, mPointY, mBigCirlRadio/3, mPaint);

			if (mAnimatorRadio1 != 0){
				mPaint.setColor(getCircleColor());
				canvas.drawCircle(mPointX,mPointY, mAnimatorRadio1, mPaint);
			}
			if (mAnimatorRadio2 != 0){
				mPaint.setColor(getCircleColor());
				canvas.drawCircle(mPointX,mPointY, mAnimatorRadio2, mPaint);
			}
			if (mAnimatorRadio3 != 0){
				mPaint.setColor(getCircleColor());
				canvas.drawCircle(mPointX,mPointY, mAnimatorRadio3, mPaint);
			}
		}
	}

	public void startAnimator(){
		Log.i(TAG, "startAnimator 1");
		// Drops any pending start so that repeated calls schedule only one, which then runs after
		// PER_ANIMATOR_DURING ms.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.sendEmptyMessageDelayed(1,PER_ANIMATOR_DURING);
	}

	public boolean isAniamationPlaying(){
		// Needs animatorSet to have been built by startAnimatorSet.
		return animatorSet.isRunning() || animatorSet.isStarted();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what ==1) {
				startAnimatorSet();
			}
		}
	};

	private void startAnimatorSet() {
		// The set is built only once, using the radius known at that moment; later size changes do
		// not update the animator ranges.
		if (animatorSet == null) {
			// The three animators split R/3..R into equal bands. With R=90 they run 30 to 50, 50
			// to 70 and 70 to 90.
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(mBigCirlRadio / 3, mBigCirlRadio / 3 + (mBigCirlRadio * 2 / 3 / 3));
			valueAnimator.addUpdateListener(animation -> {
				mAnimatorRadio1 = (float) animation.getAnimatedValue();
				invalidate();
			});
			valueAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					// Clears the outer rings at the start of each cycle so the growing inner ring
					// is drawn alone.
					mAnimatorRadio2 = 0;
					mAnimatorRadio3 = 0;
				}
			});

			ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(mBigCirlRadio / 3 + (mBigCirlRadio * 2 / 3 / 3), mBigCirlRadio / 3 + (mBigCirlRadio * 2 / 3 / 3 * 2));
			valueAnimator1.addUpdateListener(animation -> {
				mAnimatorRadio2 = (float) animation.getAnimatedValue();
				invalidate();
			});
			valueAnimator1.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					mAnimatorRadio3 = 0;
				}
			});

			ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(mBigCirlRadio / 3 + (mBigCirlRadio * 2 / 3 / 3 * 2), mBigCirlRadio);
			valueAnimator2.addUpdateListener(animation -> {
				mAnimatorRadio3 = (float) animation.getAnimatedValue();
				invalidate();
			});
			valueAnimator2.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
				}
			});
			animatorSet = new AnimatorSet();
			animatorSet.playSequentially(valueAnimator, valueAnimator1, valueAnimator2);
			// Duration set on the set applies to each child animator, so one full cycle lasts
			// three times PER_ANIMATOR_DURING.
			animatorSet.setDuration(PER_ANIMATOR_DURING);

			animatorSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// Restarts only while animation is still wanted and the view is fully on
					// screen. Zeroing the radii first makes the new cycle begin with the innermost
					// ring's color.
					if (isStartAnimation && !isCover()) {
						mAnimatorRadio1 = 0;
						mAnimatorRadio2 = 0;
						mAnimatorRadio3 = 0;

						startAnimatorSet();
					}
				}
			});
		}
		animatorSet.start();
		// Once this is true, onDraw switches from the four fixed rings to the animated ones.
		isStartAnimation = true;
	}

	public void stopAnimator() {
		// A start still waiting for its delay is dropped even before the set exists.
		mHandler.removeCallbacksAndMessages(null);
		if (animatorSet == null) {
			return;
		}
		if (isAniamationPlaying()) {
			if (animatorSet != null){
				animatorSet.cancel();
			}
			isStartAnimation = false;
		}
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		}else {
			// UNSPECIFIED falls back to 400 pixels.
			result = 400;
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else {
			result = 400;
		}
		return result;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		Log.i(TAG, "onWindowVisibilityChanged:" + visibility);

		if (visibility == View.VISIBLE) {
			if (!isStartAnimation) {
				startAnimator();
				// Marked as started at once, so a second visibility event during the delay does
				// not schedule another start.
				isStartAnimation = true;
			}
		} else if ((visibility == View.INVISIBLE) || (visibility == View.GONE)) {
			if (isStartAnimation) {
				// Cleared before stopAnimator so that the end callback fired by cancel does not
				// restart the set.
				isStartAnimation = false;
				stopAnimator();
			}
		}
	}

	/**
	 * Returns false only when the global visible rect is at least the measured width and height,
	 * meaning the view is not clipped or off screen.
	 */
	private boolean isCover() {
		Rect out = new Rect();
		boolean result = true;
		boolean isVisible = getGlobalVisibleRect(out);
		if (!isVisible) {
			return true;
		}
		if ((out.width() >= getMeasuredWidth()) && (out.height() >= getMeasuredHeight())) {
			// isVisible is true at this point, so this assigns false.
			result = !isVisible;
		} else {
			result = true;
		}
		return result;
	}
}
