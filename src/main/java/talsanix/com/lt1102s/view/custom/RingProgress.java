/*
 * Draws a square progress dial with the current number in the centre and a 300-degree scale, open
 * at the bottom, shown either as 60 tick marks or as a thick arc. Taps, add and reduce all go
 * through setProgress. In line mode it queues tick deltas that onDraw uses one tick per frame,
 * through setCurrentProgressCount and postInvalidateDelayed; in ring mode a ValueAnimator moves
 * the arc's end angle. onMeasure sets the radii that onDraw uses to build the cached tick points,
 * and onSizeChanged drops that cache so the points are built again.
 */
package talsanix.com.lt1102s.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.beurer.connect.PainAway.R;

import java.util.ArrayList;
import java.util.List;

public class RingProgress extends View {

    private static final String TAG = "RingProgress";

    /**
     * 一度对应的弧度
     */
    private static final double PI_VALUE = Math.PI / 180;

    /**
     * 最大进度
     */
    private int mMaxProgress = 60;
    /**
     * 当前进度
     */

    private int mCurrentProgress = 0;

    /**
     * 动画 每一个等级 动画执行的时间
     */

    private static final int PER_LEVEL_DURING_TIME = 100;

    /**
     * 每一个等级 动画执行的时间
     */
    private int mPerLevel = PER_LEVEL_DURING_TIME;

    /**
     * 记录每次增加减少的值
     */
    private List<Integer> mProgressingList = new ArrayList();

    /**
     * 类型  线条还是圆环
     */
    private ProgressType mType = ProgressType.TYPE_LINE;

    /**
     * 在画笔为线条的情况下 已经画了的颜色, 下同理
     */
    private int mLineProgressColor = Color.BLUE;
    /**
     * In line mode this is also the colour of the background arc drawn behind the ticks at the
     * small radius.
     */
    private int mLineDefaultColor = Color.GRAY;
    /**
     * 在画笔为圆环的情况下 已经画了的背景颜色
     */
    private int mRingProgressColor = Color.BLUE;
    /***
     * 在画笔为圆环的情况下 未画的背景颜色
     */
    private int mRingDefaultColor = Color.GRAY;
    /**
     * 字体的颜色
     */
    private int mTextColor = Color.BLACK;
    /**
     * view 中的坐标位置
     */
    private float mCenterX, mCenterY;
    /**
     * 大、中、小圆的半径
     */
    private int mSmallRadio;
    /**
     * Half the measured side, set only in onMeasure: the outer end of every tick and, because the
     * view is square, also the centre coordinate used when building tick points.
     */
    private int mRadio;
    /**
     * The small radius plus 5% of the outer one, e.g. 170 + 10 = 180 when mRadio is 200; ticks run
     * from here out to mRadio, and the ring arc is stroked along this radius.
     */
    private int mMiddleRadio;

    /**
     * 当前是不是(往上画)正向
     */
    private boolean isAdded = true;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 圆环进度的结束角度
     */
    private float mProgressArcAngle = 6 * 5;
    /**
     * drawText needs it for sp2px; the one-argument constructor assigns it after init.
     */
    private Context mContext;

    /**
     * 当前已显示的刻度数
     */
    private int mShowProgressCount = 0;

    /**
     * 当前 刷新时 开始时的 进度值
     */
    private int mCurrentProgressCount = 0;

    /**
     * Optional; only line-mode animation calls it, and the ring animator never reports to it.
     */
    private OnProgressAnimation mOnProgressAnimation;

    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * Built in code there are no XML attributes, so init() picks ring mode and a maximum of 20.
     */
    public RingProgress(Context context) {
        super(context);
        init();
        mContext = context;
    }

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Inner (mMiddleRadio) and outer (mRadio) ends of the 60 ticks, filled in pairs so that equal
     * indices form one tick. Index 0 sits just right of the bottom gap, and the indices run
     * counterclockwise on screen to just left of it.
     */
    private List<Point> mPointMiddleList = new ArrayList();
    private List<Point> mPointLargeList = new ArrayList();

    public RingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the value: it neither clamps mCurrentProgress nor redraws, and later setProgress
     * calls scale against the new maximum.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    /**
     * Attributes are read by index into the RingProgress styleable. The same two indices fill both
     * the line and the ring colour pairs, so XML gives both modes the same colours.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContext = context;
        TypedArray a;
        if (defStyleAttr == 0) {
            a = context.obtainStyledAttributes(attrs, R.styleable.RingProgress);
        } else {
            a = context.obtainStyledAttributes(attrs, R.styleable.RingProgress, defStyleAttr, 0);
        }
        try {
            int type = a.getInt(3, 0);  // 0(line), otherwise ring
            if (type == 0) {
                mType = ProgressType.TYPE_LINE;
            } else {
                mType = ProgressType.TYPE_RING;
            }
            mMaxProgress = a.getInteger(2, 60);
            mLineDefaultColor = a.getColor(0, Color.GRAY);
            mLineProgressColor = a.getColor(1, Color.BLUE);
            mRingDefaultColor = a.getColor(0, Color.GRAY);
            mRingProgressColor = a.getColor(1, Color.BLUE);
            mTextColor = a.getColor(6, Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }
    }

    public RingProgress setOnProgressAnimation(OnProgressAnimation progressAnimation) {
        mOnProgressAnimation = progressAnimation;
        return this;
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    /**
     * Stores the number only, with no redraw, and leaves the line-mode tick target alone;
     * setProgress compares against this value and, in ring mode, animates from it.
     */
    public void setCurrentProgress(int progress) {
        mCurrentProgress = progress;
    }

    /**
     * A sum above the maximum is ignored, not clamped; e.g. at 18 of 20, add(3) does nothing.
     */
    public void add(int num) {
        int progress = mCurrentProgress + num;
        if (progress <= mMaxProgress) {
            setProgress(progress);
        }
    }

    /**
     * Likewise ignored when the result would fall below zero.
     */
    public void reduce(int num) {
        int progress = mCurrentProgress - num;
        if (progress >= 0) {
            setProgress(progress);
        }
    }

    /**
     * Delay in milliseconds between line-mode frames, so each tick takes this long; the default is
     * 100.
     */
    public void setPerLevelTime(int time) {
        mPerLevel = time;
    }

    /**
     * Like the colour setters below, this only stores the value and returns this for chaining;
     * nothing is invalidated, so the change appears on the next draw.
     */
    public RingProgress setType(ProgressType type) {
        mType = type;
        return this;
    }

    public RingProgress setLineProgressColor(int lineProgressColor) {
        mLineProgressColor = lineProgressColor;
        return this;
    }

    public RingProgress setLineDefaultColor(int lineDefaultColor) {
        mLineDefaultColor = lineDefaultColor;
        return this;
    }

    public RingProgress setRingProgressColor(int ringProgressColor) {
        mRingProgressColor = ringProgressColor;
        return this;
    }

    public RingProgress setRingDefaultColor(int ringDefaultColor) {
        mRingDefaultColor = ringDefaultColor;
        return this;
    }

    public RingProgress setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    /**
     * Uses the smaller offered size as the side of a square and derives every radius from it; e.g.
     * 400 by 600 gives side 400, mRadio 200, mSmallRadio 170 and mMiddleRadio 180.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure");
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        int result = Math.min(width, height);
        mRadio = result / 2;
        mSmallRadio = (int) (mRadio * 0.85);
        mMiddleRadio = (int) (mSmallRadio + mRadio * 0.15 / 3);
        mCenterX = mRadio;
        mCenterY = mRadio;
        Log.i(TAG, "mRadio:" + mRadio);
        setMeasuredDimension(result, result);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i(TAG, "onSizeChanged");
        mPointMiddleList.clear();
        mPointLargeList.clear();
    }

    /**
     * Takes the offered size under AT_MOST or EXACTLY, and 400 px when unspecified.
     */
    private int measureWidth(int pWidthMeasureSpec) {

        int width;

        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = 400;
        }
        return width;
    }

    /**
     * Same rule as measureWidth.
     */
    private int measureHeight(int pHeightMeasureSpec) {

        int height;

        int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
        int heightSize = MeasureSpec.getSize(pHeightMeasureSpec);

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = 400;
        }
        return height;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLUE);
        mCurrentProgress = 0;
        mType = ProgressType.TYPE_RING;
        setMaxProgress(20);
    }

    /**
     * Each finger lift moves progress by one and bounces at the ends: at the maximum it steps down
     * and switches to decreasing, and at zero it steps up and switches back to increasing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "onTouchEvent setProgress");
                if (isAdded) {
                    if (mCurrentProgress < mMaxProgress) {
                        setProgress(mCurrentProgress + 1);
                    } else {
                        setProgress(mCurrentProgress - 1);
                        isAdded = false;
                    }
                } else {
                    if (mCurrentProgress > 0) {
                        setProgress(mCurrentProgress - 1);
                    } else {
                        setProgress(mCurrentProgress + 1);
                        isAdded = true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.STROKE);
        drawText(canvas);
        if (mType == ProgressType.TYPE_LINE) {
            //圆到散点
            Log.i(TAG, "onDraw:" + mPointMiddleList.size());
            // Built once per size: 12 + 18 + 18 + 12 slots of 5 degrees, each tick in the middle
            // of its slot (+2.5), together covering 300 degrees around the circle.
            if (mPointMiddleList.size() == 0) {
                // Angle counted from the bottom toward the right, so sin gives x and cos gives y,
                // which grows downward; this covers 30 to 90 degrees, from bottom-right up to the
                // right edge.
                for (int angle = 6 * 5; angle < 90; angle += 5) {
                    mPointMiddleList.add(new Point((int) (mRadio + Math.sin((angle + 2.5) * PI_VALUE) * mMiddleRadio), (int) (mRadio + Math.cos((angle + 2.5) * PI_VALUE) * mMiddleRadio)));
                    mPointLargeList.add(new Point((int) (mRadio + Math.sin((angle + 2.5) * PI_VALUE) * mRadio), (int) (mRadio + (Math.cos((angle + 2.5) * PI_VALUE) * mRadio))));
                }
                // Angle counted from the right edge upward, so y is reduced by sin.
                for (int angle = 0; angle < 90; angle += 5) {
                    mPointMiddleList.add(new Point((int) (mRadio + Math.cos((angle + 2.5) * PI_VALUE) * mMiddleRadio), (int) (mRadio - Math.sin((angle + 2.5) * PI_VALUE) * mMiddleRadio)));
                    mPointLargeList.add(new Point((int) (mRadio + Math.cos((angle + 2.5) * PI_VALUE) * mRadio), (int) (mRadio - Math.sin((angle + 2.5) * PI_VALUE) * mRadio)));
                }
                // Angle counted from the top toward the left.
                for (int angle = 0; angle < 90; angle += 5) {
                    mPointMiddleList.add(new Point((int) (mRadio - Math.sin((angle + 2.5) * PI_VALUE) * mMiddleRadio), (int) (mRadio - Math.cos((angle + 2.5) * PI_VALUE) * mMiddleRadio)));
                    mPointLargeList.add(new Point((int) (mRadio - Math.sin((angle + 2.5) * PI_VALUE) * mRadio), (int) (mRadio - Math.cos((angle + 2.5) * PI_VALUE) * mRadio)));
                }
                // Angle counted from the left edge downward, stopping 30 degrees short of the
                // bottom to leave a gap that mirrors the first loop.
                for (int angle = 0; angle < 60; angle += 5) {
                    mPointMiddleList.add(new Point((int) (mRadio - Math.cos((angle + 2.5) * PI_VALUE) * mMiddleRadio), (int) (mRadio + Math.sin((angle + 2.5) * PI_VALUE) * mMiddleRadio)));
                    mPointLargeList.add(new Point((int) (mRadio - Math.cos((angle + 2.5) * PI_VALUE) * mRadio), (int) (mRadio + Math.sin((angle + 2.5) * PI_VALUE) * mRadio)));
                }
            }
            mPaint.setColor(mLineDefaultColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);
            // Background arc at the small radius over the same 300 degrees as the ticks.
            drawArc(canvas, mCenterX, mCenterY, mSmallRadio, 30, 330, mPaint);
            drawLine(canvas);
            // While deltas remain, keep redrawing every mPerLevel ms; each frame advances one tick
            // in drawLine.
            if (mProgressingList.size() > 0) {
                postInvalidateDelayed(mPerLevel);
            }
        } else if (mType == ProgressType.TYPE_RING) {
            drawRingArc(canvas);
        }

    }

    /**
     * 圆环类型
     *
     * @param canvas
     */
    private void drawRingArc(Canvas canvas) {
        mPaint.setStrokeWidth(30);
        mPaint.setStyle(Paint.Style.STROKE);
        // A full-span background arc is drawn first, then the progress arc from 30 to
        // mProgressArcAngle on top of it; nothing is drawn when the maximum is 0.
        if (mMaxProgress != 0) {
            mPaint.setColor(mRingDefaultColor);
            drawArc(canvas, mCenterX, mCenterY, mMiddleRadio, 30, 330, mPaint);
        }
        if (mMaxProgress != 0) {
            mPaint.setColor(mRingProgressColor);
            drawArc(canvas, mCenterX, mCenterY, mMiddleRadio, 30, mProgressArcAngle, mPaint);
        }
    }

    private void drawText(Canvas canvas) {
        mPaint.setTextSize(sp2px(mContext, 60));//要设置在这里，不然会把此大小设置到其他Paint
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // top is negative and bottom positive, so the baseline moves down by half their sum; e.g.
        // with top -60 and bottom 16 it lands 22 px below the centre.
        int baseLineY = (int) (mCenterY - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        canvas.drawText(mCurrentProgress + "", mCenterX, baseLineY, mPaint);
    }

    /**
     * 如果有动画,会有一个定时器去循环判断mProgressingList值
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Unchanged or out-of-range values are dropped, so nothing is queued or animated.
        if (progress == mCurrentProgress || progress < 0 || progress > mMaxProgress) {
            return;
        }
        Log.i(TAG, "setProgress:" + progress);
        int dueProgress = progress; //圆环
        if (progress == 0) {
            dueProgress = 0;
        } else {
            // Scales to the 60 ticks and rounds up, so any nonzero progress lights at least one;
            // e.g. 7 of 20 gives ceil(21.0) = 21, and 1 of 7 gives ceil(8.57) = 9.
            dueProgress = (int) Math.ceil((((float) progress) / mMaxProgress) * 60);
        }
        if (mType == ProgressType.TYPE_LINE) {
            // The number changes at once, while the ticks catch up frame by frame.
            mCurrentProgress = progress;
            if (dueProgress > 60) {
                dueProgress = 60;
            }
            // The delta is measured from the tick target already queued, not from what is drawn
            // now, so calls stack up: going 0 to 21 and then to 9 queues +21 and then -12.
            int duringProgress = dueProgress - mShowProgressCount;
            Log.i(TAG, "mShowProgressCount:" + mShowProgressCount);
            Log.i(TAG, "showProgressCount:" + dueProgress);
            Log.i(TAG, "duringProgress:" + duringProgress);
            mShowProgressCount += duringProgress;
            // The newest delta goes to the front and setCurrentProgressCount takes from the back,
            // so deltas play in the order of the calls.
            mProgressingList.add(0, duringProgress);
            //如果第一次动画,启动一次
            if (mProgressingList.size() == 1) {
                if (mOnProgressAnimation != null) {
                    mOnProgressAnimation.onAnimationStart();
                    Log.i(TAG, "onAnimationStart:");
                }
                invalidate();
            }
        } else {
            // Both angles use 330 - (max - progress) * 300 / max, which maps 0 to 30 and the
            // maximum to 330; e.g. with max 60, progress 15 gives 105. The start uses the progress
            // value from before this call.
            float startAngle = 330 - ((mMaxProgress - mCurrentProgress) * 300.0F / mMaxProgress);
            mCurrentProgress = progress;
            float endAngle = 330 - ((mMaxProgress - mCurrentProgress) * 300.0F / mMaxProgress);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(startAngle, endAngle);
            // Each call starts its own one-second animator, and every frame stores the angle and
            // redraws through postInvalidate.
            valueAnimator.setDuration(1000);
            // 添加监听器 获取动画过程中的值
            valueAnimator.addUpdateListener(animation -> {
                // 当前圆弧的结束角度
                mProgressArcAngle = (float) animation.getAnimatedValue();
                Log.i(TAG, "mProgressArcAngle:" + mProgressArcAngle);
                postInvalidate();
            });
            valueAnimator.start();
        }
    }

    /**
     * Moves the line animation on by one tick: the oldest delta steps one toward zero, and
     * mCurrentProgressCount, the number of lit ticks, follows it. A delta that reaches zero fires
     * onAnimationEnd and stays queued until the next call removes it, so onDraw schedules one more
     * frame.
     */
    private void setCurrentProgressCount() {
        if (mProgressingList.size() == 0) {
            return;
        }
        int delta = mProgressingList.get(mProgressingList.size() - 1);
        Log.i(TAG, "drawLine:" + delta);
        boolean isInc = true;
        // A spent delta is removed and the next one is stepped in the same frame; if that one is
        // also zero, as happens when a call did not change the tick target, it is left for the
        // next call to remove.
        if (delta == 0) {
            //删除
            mProgressingList.remove(mProgressingList.size() - 1);
            if (mProgressingList.size() == 0) {
                return;
            }
            int index = mProgressingList.size() - 1;
            delta = mProgressingList.get(index);
            if (delta == 0) {
                return;
            }
            if (delta > 0) {
                isInc = true;
                delta--;
                mProgressingList.set(index, delta);
                mCurrentProgressCount++;
            } else {
                isInc = false;
                delta++;
                mProgressingList.set(index, delta);
                mCurrentProgressCount--;
            }
            if (delta == 0) {
                if (mOnProgressAnimation != null) {
                    mOnProgressAnimation.onAnimationEnd(isInc);
                }
            }
            return;
        }
        if (delta > 0) {
            isInc = true;
            delta--;
            mProgressingList.set(mProgressingList.size() - 1, delta);
            mCurrentProgressCount++;
        } else {
            isInc = false;
            delta++;
            mProgressingList.set(mProgressingList.size() - 1, delta);
            mCurrentProgressCount--;
        }
        if (delta == 0) {
            if (mOnProgressAnimation != null) {
                mOnProgressAnimation.onAnimationEnd(isInc);
            }
        }
    }

    /**
     * 绘制直线类型
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        // The animation state is moved on before painting, so this frame already shows the new
        // count.
        setCurrentProgressCount();
        int size = mPointMiddleList.size();
        mPaint.setStyle(Paint.Style.FILL);
        Log.i(TAG, " drawLine size:" + size);
        // Skips drawing when the points are not built yet or the two lists differ in size, since a
        // tick pairs the same index in both.
        if (size == 0 || size != mPointLargeList.size()) {
            return;
        }
        while (size > 0) {
            // The top mCurrentProgressCount indices, the ones nearest the bottom-left end, are
            // lit, so progress fills clockwise from the bottom-left just as the ring arc does;
            // e.g. with 21 lit, indices 39 to 59 light up.
            if (size > 60 - mCurrentProgressCount) {
                mPaint.setStrokeWidth(5);
                mPaint.setColor(mLineProgressColor);
            } else {
                mPaint.setStrokeWidth(5);
                mPaint.setColor(mLineDefaultColor);
            }
            Point point1 = mPointMiddleList.get(size - 1);
            Point point2 = mPointLargeList.get(size - 1);
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, mPaint);
            size--;
        }
    }

    /**
     * 绘制圆弧
     *
     * @param canvas    画布
     * @param centerX   圆心横坐标
     * @param centerY   圆心纵坐标
     * @param radius    半径
     * @param startAngle 起始角度（相对底部）
     * @param endAngle   结束角度（相对底部）
     * @param paint     画笔
     */
    private void drawArc(Canvas canvas, float centerX, float centerY, float radius, float startAngle, float endAngle, Paint paint) {
        // Angles are counted from the bottom, so 90 is added to Android's angles, which start at 3
        // o'clock and grow clockwise; e.g. 30 to 330 becomes a start of 120 with a 300-degree
        // sweep.
        Path path = new Path();
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        path.addArc(rectF, 90 + startAngle, endAngle - startAngle);
        canvas.drawPath(path, paint);
    }

    /**
     * sp转px
     *
     * @param context
     * @param spValue
     * @return
     */
    private int sp2px(Context context, float spValue) {
        // Multiplies by the font scale and adds 0.5 so the int cast rounds to the nearest pixel;
        // e.g. 60 sp at scale 2.0 gives 120.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Picks between tick marks animated frame by frame and a smoothly animated arc.
     */
    public enum ProgressType {
        /**
         * 线条
         */
        TYPE_LINE,
        /**
         * 圆环
         */
        TYPE_RING
    }

    /**
     * Only line mode calls it: onAnimationStart when a delta enters an empty queue, and
     * onAnimationEnd with its direction each time a queued delta reaches zero.
     */
    public interface OnProgressAnimation {
        void onAnimationStart();

        /**
         * @param isInc true 增加 false 减少
         */
        void onAnimationEnd(boolean isInc);
    }
}
