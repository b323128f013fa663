/*
 * A horizontal slider drawn as a rounded translucent track, a white filled part and a white
 * circular thumb, whose position is a whole step from 0 to mMaxPrgress. On each pass, onDraw works
 * out the pixel width of one step from the measured width. Drag events turn the touch x back into
 * a step through calProgress, redraw, and report the new step to the OnProgressChange listener.
 * setCurrentProgress sets the step from code without notifying the listener.
 */
package talsanix.com.lt1102s.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import talsanix.com.lt1102s.util.Utils;

public class LineProgress extends View {
	private Paint mPaint;
	/**
	 * Thumb radius in pixels. The track is inset by this amount at both ends so the thumb stays
	 * inside the view.
	 */
	private float mRadio = 40;
	private float mLineHeight;
	private float mDownX;
	private int mMaxPrgress;
	private int mCurrentProgress;
	private OnProgressChange mOnProgressChange;
	/**
	 * Stays -1 until the first onDraw; calProgress uses the value set there.
	 */
	private float mPerProgressWidth;
	private Context mContext;

	public interface OnProgressChange{
		void onChange(int currentProgress);
	}

	public LineProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaxPrgress = 10;
		mCurrentProgress = 0;
		mOnProgressChange = null;
		mPerProgressWidth = -1;
		mContext = context;
		mPaint = new Paint();
		mLineHeight = 10;
		init();
	}

	public LineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mMaxPrgress = 10;
		mCurrentProgress = 0;
		mOnProgressChange = null;
		mPerProgressWidth = -1;
		mContext = context;
		mPaint = new Paint();
		mLineHeight = 10;
		init();
	}

	private void init() {
		// Converts the 10 dp default into pixels once, so mLineHeight holds pixels from then on.
		mLineHeight = Utils.dip2px(mContext, mLineHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec) {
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
		// Caps the height at 50 dp, converted to pixels.
		return result > Utils.dip2px(mContext, 50) ? Utils.dip2px(mContext, 50) : result;
	}

	public LineProgress setOnProgressChange(OnProgressChange listener) {
		this.mOnProgressChange = listener;
		return this;
	}

	@Override
	public void onDraw(Canvas canvas) {
		final int viewHeight = getMeasuredHeight();
		final float measureWidth = getMeasuredWidth();
		// Example: a width of 480 with mRadio 40 and 10 steps gives (480-80)/10 = 40 px per step.
		mPerProgressWidth = (measureWidth -2*mRadio)/ mMaxPrgress;
		final float middle = viewHeight / 2;
		float heightMiddle = mLineHeight /2;

		// start
		mPaint.setColor(Color.parseColor("#77ffffff"));
		// Fills a left half-disc of the line's height, which forms the track's rounded left end.
		drawArc(canvas, mRadio, middle, heightMiddle,0,180);
		float leftside = mRadio;
		float top = middle - heightMiddle;
		float rightSide = measureWidth - mRadio;
		float bottom = middle + heightMiddle;
		canvas.drawRect(leftside,top,rightSide,bottom, mPaint);
		// Fills the matching right half-disc at the far end of the track.
		drawArc(canvas, measureWidth - mRadio, middle, heightMiddle, 180,360);

		float currentProgress = mRadio + mPerProgressWidth*mCurrentProgress;
		mPaint.setColor(Color.WHITE);
		// The thumb is a full circle of radius mRadio centred on the current step. For example,
		// step 3 with 40 px steps sits at 40 + 120 = 160.
		drawArc(canvas, currentProgress, middle, mRadio, 0,360);

		// The white fill and its left cap are drawn only past step 0, so at 0 only the thumb is
		// white.
		if (mCurrentProgress > 0) {
			canvas.drawRect(leftside,top,currentProgress,bottom, mPaint);
			drawArc(canvas, mRadio, middle, heightMiddle, 0,180);
		}
	}

	private void drawArc(Canvas canvas, float x, float y,float radio,float startAngle,float endAngle){
		Path path = new Path();
		RectF rectF = new RectF(x - radio, y - radio, x + radio, y + radio);
		// Angles are offset by 90 so that 0 is the bottom of the circle. A range of 0..180 then
		// sweeps clockwise through the left side, and 180..360 through the right side.
		path.addArc(rectF, 90 + startAngle, endAngle - startAngle);
		canvas.drawPath(path, mPaint);
	}

	public void setMaxPrgress(int maxPrgress) {
		this.mMaxPrgress = maxPrgress;
	}

	public void setCurrentProgress(int currentProgress) {
		this.mCurrentProgress = currentProgress;
		Log.i("walterTest", "setCurrentProgress:" + currentProgress);
		invalidate();
	}

	private void setProgressAnimation(final int to) {
		if (mCurrentProgress == to) {
			return;
		}
		ValueAnimator valueAnimator = ValueAnimator.ofInt(mCurrentProgress, to);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		// 200 ms per step, so moving from 3 to 7 takes 800 ms.
		valueAnimator.setDuration(Math.abs((mCurrentProgress - to) * 200));
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setCurrentProgress((int) animation.getAnimatedValue());
			}
		});
		valueAnimator.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// 屏幕点击
			case MotionEvent.ACTION_DOWN: {
				// Consuming DOWN is what lets the view receive the MOVE events that follow.
				return true;
			}
			// 屏幕拖动
			case MotionEvent.ACTION_MOVE: {
				mDownX = event.getX();
				Log.i("walterTest", "ACTION_MOVE:" + mDownX);
				int moveProgress = calProgress(mDownX);
				Log.i("walterTest", "moveProgress:" + moveProgress);
				// The listener fires only when the step actually changes, not on every move.
				if (moveProgress != mCurrentProgress) {
					setCurrentProgress(moveProgress);
					if (mOnProgressChange != null) {
						mOnProgressChange.onChange(moveProgress);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	private int calProgress(float x) {
		// The cast truncates toward zero. With mRadio 40 and 40 px steps, x=175 gives 135/40 = 3,
		// and touches left of the track give 0 or a negative value.
		int progress = (int) ((x - mRadio) / mPerProgressWidth);
		// keep the progress inside [0, mMaxPrgress] when dragging past the track ends
		return Math.max(0, Math.min(mMaxPrgress, progress));
	}
}
