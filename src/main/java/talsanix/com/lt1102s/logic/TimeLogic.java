/*
 * Runs one shared one-second countdown on a Handler and reports each tick as an mm:ss string to
 * one optional listener. The duration is set in seconds or minutes; startTime posts the first
 * tick, and each handled tick reports, subtracts 1000 ms and reposts itself a second later.
 * pauseTime drops pending ticks but keeps the remaining time, while stopTime also rewinds to the
 * full duration. When the remaining time reaches zero the listener gets onEnd, then a final 00:00,
 * and the countdown resets to the total.
 */
package talsanix.com.lt1102s.logic;

import android.os.Handler;
import android.os.Message;

public class TimeLogic {
    private static TimeLogic mInstance;
    private static final Object mObject = new Object();
    private int totalTime = 30*60*1000;
    private int mCurrentTime = 30*60*1000;
    private OnTimeChangeListener mOnTimeChangeListener = null;
    private boolean isTimeOn = false;

    public static TimeLogic getInstance(){
        if(mInstance == null){
            synchronized (mObject){
                if(mInstance == null){
                    mInstance = new TimeLogic();
                }
            }
        }
        return mInstance;
    }

    public TimeLogic setOnTimeChangeListener(OnTimeChangeListener listener){
        mOnTimeChangeListener = listener;
        return this;
    }

    /**
     * Resets the remaining time to the new total; a countdown that is already running keeps
     * ticking from the new value.
     */
    public void setTimeSecound(int seconds){
        totalTime = seconds * 1000;
        mCurrentTime = totalTime;
    }

    public void setTimeMinute(int min){
        totalTime = min*60*1000;
        mCurrentTime = totalTime;
    }

    public void startTime(){
        // The isTimeOn guard keeps a second call from queuing a parallel chain of ticks.
        if(!isTimeOn){
            mHandler.sendEmptyMessage(1);
            isTimeOn = true;
        }
    }

    public void pauseTime(){
        mHandler.removeCallbacksAndMessages(null);
        isTimeOn = false;
    }

    public void stopTime(){
        pauseTime();
        mCurrentTime = totalTime;
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                // A tick arriving while stopped is dropped only when there is no listener; with a
                // listener it still reports once and then resets below.
                if(mOnTimeChangeListener == null){
                    if(!isTimeOn){
                        return false;
                    }
                }

                if(mCurrentTime <= 0){
                    if(mOnTimeChangeListener != null){
                        mOnTimeChangeListener.onEnd();
                    }
                    isTimeOn = false;
                }


                if(mOnTimeChangeListener != null){
                    mOnTimeChangeListener.onTimeChanged(getTimeStr());
                }

                // the countdown has finished, so stop ticking and rewind for the next session
                if(!isTimeOn){
                    mCurrentTime = totalTime;
                    return false;
                }

                mCurrentTime = mCurrentTime - 1000;
                mHandler.sendEmptyMessageDelayed(1,1000);
            }
            return false;
        }
    });

    private String getTimeStr(){
        StringBuilder sb = new StringBuilder("");
        // Example: 90500 ms gives mm 1 and ss 30, so 01:30; minutes are not capped at 59, so 90
        // minutes prints 90:00.
        int mm = mCurrentTime/1000/60;
        if(mm < 10) sb.append("0");
        sb.append(mm);
        sb.append(":");
        int ss = mCurrentTime/1000 % 60;
        if(ss <10) sb.append("0");
        sb.append(ss);
        return sb.toString();
    }



    public interface OnTimeChangeListener{
        void onTimeChanged(String time);
        void onEnd();
    }
}
