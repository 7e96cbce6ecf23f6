/*
 * Counts down ad intervals in seconds and signals each expiry. A daemon java.util.Timer fires
 * every 1000 ms and posts a step to the host activity's UI thread, which lowers timeNum; once
 * timeNum drops below zero, the step moves to the next interval from the configured array and then
 * calls the callback or the onTime hook. Application lifecycle callbacks pause counting while the
 * host or an IAdTimer activity is in the background, and stopTimer/resumeTimer give an explicit
 * switch that the lifecycle resumes respect. setTimeSpace should run before startTimer, otherwise
 * timeNum and _timeSpace are 0 and every tick ends an interval.
 */
package com.peltetor.adlib.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.ads.customInterface.AdType;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告计时器
 */
public class AdTimer implements Application.ActivityLifecycleCallbacks   {

    /**
     * When set, receives onTimerEnd() at each expiry in place of the overridable onTime() hook.
     */
    private ICountDownCallBack iCountDownCallBack;

    private String TAG = "AdTimer";
    private Timer mTimer;
    private TimerTask mTimerTask;

    private int period = 1;
    /**
     * Seconds left in the current interval; each tick subtracts period, and the interval ends on
     * the tick that takes it below zero.
     */
    private int timeNum = 0;
    /**
     * Count of finished intervals, used as an index into _timeSpaceArray and clamped to its last
     * entry.
     */
    private int timerCompleteCount = 0;
    public boolean bCheckStopAuto=false;
    public Activity mActivity = null;
    protected long mLastTimeLoad;
    protected Class mMainActClz;
    protected String mAdUnitId;
    protected long loadCdTime = 10 * 1000L;

    private int[] _timeSpaceArray;
    private AdType[] _timeAdTypeArray;
    private int _timeSpace=0;

    /**
     * Ticks do nothing while this is false, and lifecycle callbacks toggle it; isTimerWorkingAll,
     * cleared only by stopTimer, keeps onActivityStarted from turning it back on.
     */
    public boolean isTimerWorking = true;
    public boolean isTimerWorkingAll = true;

    public boolean isRunTimer=false;
    // Hash of the last started activity when the timer runs for it, else 0.
    private int mStartedHashcode = 0;

          /**
           * Registering with the Application delivers callbacks for every activity, so each
           * handler filters on mActivity or IAdTimer; mActivity also provides the UI thread for
           * ticks.
           */
          public AdTimer(Activity activity){
        mActivity=activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
     }
  public void setiCountDownCallBack(ICountDownCallBack iCountDownCallBack) {
        this.iCountDownCallBack = iCountDownCallBack;
    }
    /**
     * Example: ({5, 30}, 10) starts the countdown at 5, and later intervals follow the array; a
     * null or empty array sets the interval to defaultV.
     */
    public void setTimeSpace(int[] iCDArr, int defaultV) {
        timerCompleteCount = 0;
        if (iCDArr != null && iCDArr.length > 0) {
            _timeSpaceArray = iCDArr;
            _timeSpace = iCDArr[0];
            timeNum = _timeSpace;
        } else {
            _timeSpace = defaultV;
            timeNum = _timeSpace;
        }
    }
    /**
     * Rejects nulls and length mismatches without touching any state; on success the types array
     * is stored alongside the intervals.
     */
    public void setTimeSpace(int[] iCDArr, AdType[] adTArr, int defaultV) {
        if (iCDArr == null || adTArr == null || iCDArr.length != adTArr.length) {
            LogUtil.d("setTimeSpace param error");
            return;
        }
        timerCompleteCount = 0;
        if (iCDArr.length > 0) {
            _timeSpaceArray = iCDArr;
            _timeAdTypeArray = adTArr;
            _timeSpace = iCDArr[0];
            timeNum = _timeSpace;
        } else {
            _timeSpace = defaultV;
            timeNum = _timeSpace;
        }
    }
    public void setMainActClz(Class vClz) {
        mMainActClz = vClz;
    }

    /**
     * A TimerTask can be scheduled only once, so this is meant to run once per instance;
     * java.util.Timer throws IllegalStateException when the same task is scheduled again. The
     * first tick fires immediately because the delay is 0.
     */
    public void startTimer() {
        isRunTimer=true;
        if (mTimer == null)
            mTimer = new Timer("AdTimerEx", true);//守护线程

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isTimerWorking) {
                                    return;
                                }
                                // With timeNum 5 the first tick gives 4 and the sixth gives -1, so
                                // the first expiry comes about five seconds after start.
                                timeNum = timeNum - period;
                                if (TextUtils.isEmpty(mAdUnitId)) {
                                    LogUtil.d("timeNum==========AdTimer=", String.valueOf(timeNum));
                                } else {
                                    LogUtil.d("timeNum==========AdTimer=", mAdUnitId + "：" + timeNum);
                                }
                                if (timeNum < 0) {

                                    // The count and _timeSpace advance before the callback runs,
                                    // so the callback already sees the next interval's length.
                                    refreshCompleteCount();
                                    //控制免广告则不再启动广告
                                    if (!bCheckStopAuto || !RemoveAdMgr.getInstance().bRemoveAdInTime) {
                                        if( iCountDownCallBack != null){
                                            iCountDownCallBack.onTimerEnd();
                                        }else
                                            AdTimer.this.onTime();
                                    }
                                    timeNum = _timeSpace;
                                }else
                                    return;
                            }
                        });
                    }
                }
            };
        }


        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    public void onTime() {

    }
    /**
     * Restores the full length of the current interval without advancing the count;
     * _timeSpaceArray is non-null only after a non-empty array was set, so the last-index read
     * stays in range.
     */
    public void reset(){

        if(_timeSpaceArray != null){
            if(timerCompleteCount < _timeSpaceArray.length)
                 timeNum = _timeSpaceArray[timerCompleteCount];
            else{
                timeNum =  _timeSpaceArray[_timeSpaceArray.length-1];
            }
        }
        else
            timeNum =_timeSpace;
    }

    /**
     * With {5, 30}: the first expiry makes the count 1 and _timeSpace 30, and every later expiry
     * keeps 30, the last entry.
     */
    public void refreshCompleteCount(){
        timerCompleteCount++;
        if( _timeSpaceArray !=null && _timeSpaceArray.length > 0){
            if(timerCompleteCount < _timeSpaceArray.length){
                _timeSpace = _timeSpaceArray[timerCompleteCount];
            }else{
                _timeSpace = _timeSpaceArray[_timeSpaceArray.length-1];
            }
        }

    }
    /************************Activity 生命状态通知**********************************/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedHashcode = 0;
        // Starting any other activity clears the hash, so when the host then stops,
        // onActivityStopped pauses the timer; an IAdTimer activity records its own hash instead.
        if (mActivity==activity || activity instanceof IAdTimer) {
            mStartedHashcode = activity.hashCode();
            LogUtil.d(TAG, "onActivityStarted resumeTimer " + mAdUnitId);
            if (isTimerWorkingAll) {
                AdTimer.this.resumeTimerForBack();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mActivity==activity || activity instanceof IAdTimer) {
            // A stop that comes after another such activity has started (the host opening an
            // IAdTimer activity) leaves the timer running.
            if (mStartedHashcode == 0 || mStartedHashcode == activity.hashCode())
                AdTimer.this.stopTimerForBack();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
    /************************ Activity 生命状态通知**********************************/

    public void stopTimer() {
        // Clears both flags, so lifecycle starts cannot revive counting until resumeTimer;
        // scheduled ticks keep arriving but return at once.
        LogUtil.d(TAG, "stopTimer " + mAdUnitId);
        isTimerWorkingAll = false;
        isTimerWorking = false;//立即停止计时
    }
    public void resumeTimer() {
        LogUtil.d(TAG, "resumeTimer " + mAdUnitId);
        isTimerWorkingAll = true;
        isTimerWorking = true;
    }
    public void stopTimerForBack() {
        // Pauses only the lifecycle flag and leaves isTimerWorkingAll, so the next qualifying
        // start resumes counting.
        LogUtil.d(TAG, "stopTimerForBack " + mAdUnitId);
        isTimerWorking = false;
    }
    public void resumeTimerForBack() {
        LogUtil.d(TAG, "resumeTimerForBack " + mAdUnitId);
        isTimerWorking = true;
    }


}
