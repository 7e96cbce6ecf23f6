/*
 * Counts down ad intervals like AdTimer and also picks which AdType each expiry is for. In
 * TIMER_TYPE mode _timeCDArray holds interval lengths walked in order with matching types; in
 * PROB_TYPE mode it holds weights, every interval lasts _timerCD seconds, and the type is drawn at
 * random by weight. A daemon java.util.Timer posts a step every 1000 ms to the host's UI thread;
 * on expiry the step passes the current _adType to the callback, then refreshCompleteCount chooses
 * the next interval and type. Lifecycle callbacks pause counting when a foreign activity resumes
 * or the tracked activity stops, and stopTimer overrides them until resumeTimer.
 */
package com.peltetor.adlib.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.ads.customInterface.AdType;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 前后台控制，独立
 */
public class AdTimerEx implements Application.ActivityLifecycleCallbacks {
    /**
     * Selects how refreshCompleteCount and reset choose the next interval and type; None leaves
     * both unchanged apart from a log line.
     */
    public enum TimerType {
        None,
        TIMER_TYPE,     //时间区间控制模型
        PROB_TYPE,      //概率模型

    }
    private TimerType timerType = TimerType.None;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private ICountDownCallBack iCountDownCallBack;
    private String TAG = "AdTimerEx";//私有化
    private int period = 1;
    private int timeNum = 0;
    private int timerCompleteCount = 0;
    public boolean bCheckStopAuto = false;
    public Activity myActivity = null;
    protected long mLastTimeLoad;
    protected Class mMainActClz;
    protected String mAdUnitId;
    protected long loadCdTime = 10 * 1000L;

    private int[] _timeCDArray; //TIMER_TYPE 时为间隔，PROB_TYPE 时为概率
    private AdType[] _timeAdTypeArray;//与_timeCDArray一一对应
    private int _timeSpace = 0; //与_timeCDArray配合==TIMER_TYPE  _timerCD配合==PROB_TYPE
    /**
     * Interval length in seconds for PROB_TYPE, set by the three-argument constructor and 180
     * otherwise.
     */
    private int _timerCD = 180;
    /**
     * Type handed to onTimerEnd at the next expiry; changed by setTimeSpace, refreshCompleteCount
     * and reset.
     */
    private AdType _adType; //this current adType


    public boolean isTimerWorking = true;
    public boolean isTimerWorkingAll = true;

    public boolean isRunTimer = false;
    /**
     * Hash of the last resumed host or IAdTimer activity, or 0 after a foreign activity resumes;
     * onActivityStopped pauses only for the activity matching it.
     */
    public int ResumeActivityHashcode = -1; //自动清理

    public AdTimerEx(Activity activity) {
        myActivity = activity;
        // Seeding with the host's hash lets a stop of the host pause the timer even before any
        // resume event has been seen.
        ResumeActivityHashcode = activity.hashCode();
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Without this constructor timerType stays None, so neither TIMER_TYPE nor PROB_TYPE selection
     * runs.
     */
    public AdTimerEx(Activity activity, TimerType tp, int curCd) {
        timerType = tp;//TIMER_TYPE,PROB_TYPE
        _timerCD = curCd; //当前间隔
        myActivity = activity;
        ResumeActivityHashcode = activity.hashCode();
        activity.getApplication().registerActivityLifecycleCallbacks(this);

    }

    /************************Activity 生命状态通知**********************************/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        LogUtil.d(TAG, "onActivityCreated: activity=" + activity + " className=" + name);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String name = activity.getClass().getName();
        LogUtil.d(TAG, "onActivityStarted: activity=" + activity + " className=" + name + " " + isTimerWorkingAll);
        if (myActivity == activity || activity instanceof IAdTimer) {
            if (isTimerWorkingAll) {
                AdTimerEx.this.resumeTimerForBack();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        int activityHashcode = activity.hashCode();
        String name = activity.getClass().getName();
        LogUtil.d(TAG, "onActivityResumed1: activity=" + activity + " className=" + name + " ,hashCode=" + activityHashcode + ",ResumeActivityHashcode=" + ResumeActivityHashcode + " " + isTimerWorkingAll);
        // Example: the host opens a plain activity C; C's resume pauses counting and sets the hash
        // to 0, so the host's later stop is skipped. If the host opens an IAdTimer activity B
        // instead, the hash becomes B's and counting continues.
        if (myActivity != activity && !(activity instanceof IAdTimer)) {
            ResumeActivityHashcode = 0;
            AdTimerEx.this.stopTimerForBack();
        } else {
            ResumeActivityHashcode = activityHashcode;
            if (isTimerWorkingAll) {
                AdTimerEx.this.resumeTimerForBack();
            }
        }
        LogUtil.d(TAG, "onActivityResumed2: activity=" + activity + " className=" + name + " ,hashCode=" + activityHashcode + ",ResumeActivityHashcode=" + ResumeActivityHashcode + " " + isTimerWorkingAll);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        String name = activity.getClass().getName();
        LogUtil.d(TAG, "onActivityPaused: activity=" + activity + " className=" + name);
        if (myActivity == activity) {

            LogUtil.d(TAG, "onActivityPaused");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String name = activity.getClass().getName();
        LogUtil.d(TAG, "onActivityStopped: activity=" + activity + " className=" + name + " " + activity.hashCode());
        if (myActivity == activity || activity instanceof IAdTimer) {
            LogUtil.d(TAG, "onActivityStopped: ResumeActivityHashcode=" + ResumeActivityHashcode + " className=" + name + " " + activity.hashCode());

            // Going home from the host: the host was the last resumed, so its stop matches the
            // hash and pauses counting.
            if (ResumeActivityHashcode > 0 && ResumeActivityHashcode == activity.hashCode()) {//自动清理之后的后台
                LogUtil.d(TAG, "onActivityStopped");
                AdTimerEx.this.stopTimerForBack();
            } else {
                LogUtil.d(TAG, "onActivityStopped skip");
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {


    }
    /************************ Activity 生命状态通知**********************************/


    public void setiCountDownCallBack(ICountDownCallBack iCountDownCallBack) {
        this.iCountDownCallBack = iCountDownCallBack;
    }

    public void setTimeSpace(int[] cdArr, int defaultV) {
        timerCompleteCount = 0;
        if (cdArr != null && cdArr.length > 0) {
            _timeCDArray = cdArr;
            _timeSpace = cdArr[0]; //timerType==TIMER_TYPE 配合
            timeNum = _timeSpace;
        } else {
            _timeSpace = defaultV;
            timeNum = _timeSpace;
        }
    }

    /**
     * Returns a value in [startNum, endNum] inclusive. range is 0 only when endNum is startNum -
     * 1, which here happens when every weight is 0, and the early return avoids Random.nextInt
     * throwing on a zero bound.
     */
    public int getRandomNum(int startNum, int endNum) {
        int range = endNum - startNum + 1;
        if (range == 0) {
            return startNum;
        }
        Random random = new Random();
        return random.nextInt(range) + startNum;
    }

    /**
     * Weighted pick. Example: weights {30, 70} give totalProb 100 and randProb in 1..100; 30 or
     * less picks index 0, otherwise 30 is subtracted and the remainder, at most 70, picks index 1.
     * Needs the three-argument setTimeSpace to have stored _timeAdTypeArray.
     */
    private AdType getProbAdType() {
        if (_timeAdTypeArray.length == 1) {
            LogUtil.d(TAG, "getProbAdType _timeAdTypeArray[0]=" + _timeAdTypeArray[0]);
            return _timeAdTypeArray[0];
        }
        int totalProb = 0;
        for (int i = 0; i < _timeCDArray.length; i++) {
            totalProb += _timeCDArray[i];
        }
        int randProb = getRandomNum(1, totalProb);
        for (int i = 0; i < _timeCDArray.length; i++) {
            if (randProb <= _timeCDArray[i]) {
                LogUtil.d(TAG, "getProbAdType totalProb=" + totalProb + ",randProb=" + randProb + ",i=" + i + ",_adType=" + _timeAdTypeArray[i]);
                return _timeAdTypeArray[i];
            }
            randProb -= _timeCDArray[i];
        }
        // Reached only when randProb exceeds every remaining weight, as when all weights are 0 and
        // randProb is 1; the last type is then returned.
        LogUtil.d(TAG, "getProbAdType totalProb1=" + totalProb + ",randProb=" + randProb + ",_adType=" + _timeAdTypeArray[_timeCDArray.length - 1]);
        return _timeAdTypeArray[_timeCDArray.length - 1];
    }

    /**
     * Rejects nulls and length mismatches without changing state. In PROB_TYPE the first interval
     * is _timerCD instead of cdArr[0] and the first type is drawn by weight; two empty arrays fall
     * back to defaultV and leave _adType as it was.
     */
    public void setTimeSpace(int[] cdArr, AdType[] adTArr, int defaultV) {
        if (cdArr == null || adTArr == null || cdArr.length != adTArr.length) {
            LogUtil.d("setTimeSpace param error");
            return;
        }
        LogUtil.d(TAG, "setTimeSpace cd:" + cdArr.length + ",tArr:" + adTArr.length + "," + defaultV + ",timerType=" + timerType);

        timerCompleteCount = 0;
        if (cdArr.length > 0) {
            _timeCDArray = cdArr;
            _timeAdTypeArray = adTArr;

            _timeSpace = cdArr[0];
            timeNum = _timeSpace;
            _adType = adTArr[0];

            if (timerType == TimerType.PROB_TYPE && cdArr.length == adTArr.length) {//概率类型
                timeNum = _timerCD;
                _timeSpace = _timerCD;
                _adType = getProbAdType();
            }
        } else {
            _timeSpace = defaultV;
            timeNum = _timeSpace;
        }
    }

    public void setMainActClz(Class vClz) {
        mMainActClz = vClz;
    }

    /**
     * Meant to run once per instance: java.util.Timer throws IllegalStateException when the same
     * TimerTask is scheduled again. The first tick runs at once because the delay is 0.
     */
    public void startTimer() {
        isRunTimer = true;
        if (mTimer == null)
            mTimer = new Timer("AdTimerEx", true);//守护线程

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    if (myActivity != null) {
                        myActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isTimerWorking) {
                                    return;
                                }
                                // One second per tick; an interval of N ends on tick N + 1, when
                                // timeNum becomes -1.
                                timeNum = timeNum - period;
                                if (TextUtils.isEmpty(mAdUnitId)) {
                                    LogUtil.d(TAG, "timeNum==========AdTimerEx= " + String.valueOf(timeNum));
                                } else {
                                    LogUtil.d(TAG, "timeNum==========AdTimerEx= " + mAdUnitId + "：" + timeNum);
                                }
                                if (timeNum < 0) {
                                    //控制免广告则不再启动广告
                                    if (!bCheckStopAuto || !RemoveAdMgr.getInstance().bRemoveAdInTime) {
                                        if (iCountDownCallBack != null) {
                                            // Unlike AdTimer, the callback fires before
                                            // refreshCompleteCount, so it receives the type of the
                                            // interval that just ended.
                                            iCountDownCallBack.onTimerEnd(_adType); //注意_adType 与具体显示广告
                                        } else
                                            AdTimerEx.this.onTime();
                                    }
                                    // Advances after the callback; in PROB_TYPE _timeSpace stays
                                    // _timerCD and only the type is redrawn.
                                    refreshCompleteCount();
                                    timeNum = _timeSpace;
                                } else {
                                    return;
                                }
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
     * Restarts the current interval without advancing. TIMER_TYPE reloads the length and type at
     * timerCompleteCount, clamped to the last entry, while PROB_TYPE restarts at _timerCD with a
     * freshly drawn type.
     */
    public void reset() {
        LogUtil.d(TAG, "reset _timeSpace:" + _timeSpace + ",timeNum:" + timeNum + ",_adType:" + _adType + ",timerCompleteCount:" + timerCompleteCount);
        if (timerType == TimerType.TIMER_TYPE) {
            if (_timeCDArray != null) {
                if (timerCompleteCount < _timeCDArray.length) {
                    timeNum = _timeCDArray[timerCompleteCount];
                    _adType = _timeAdTypeArray[timerCompleteCount];
                } else {
                    timeNum = _timeCDArray[_timeCDArray.length - 1];
                    _adType = _timeAdTypeArray[_timeAdTypeArray.length - 1];
                }
            } else
                timeNum = _timeSpace;
        } else if (timerType == TimerType.PROB_TYPE) {
            timeNum = _timerCD;
            _timeSpace = _timerCD;
            _adType = getProbAdType();

        }
        LogUtil.d(TAG, "next reset _timeSpace:" + _timeSpace + ",timeNum:" + timeNum + ",_adType:" + _adType + ",timerCompleteCount:" + timerCompleteCount);
    }

    /**
     * TIMER_TYPE example with {60, 120, 180}: the index goes 0, 1, 2, then wraps to 1, so the
     * first entry is used only once; a one-entry array stays at 0. Nothing happens before a
     * non-empty array has been set.
     */
    public void refreshCompleteCount() {
        if (_timeCDArray != null && _timeCDArray.length > 0) {
            if (timerType == TimerType.TIMER_TYPE) {
                timerCompleteCount++;
                if (timerCompleteCount >= _timeCDArray.length) {
                    if (_timeCDArray.length == 1) {
                        timerCompleteCount = 0;
                    } else {
                        timerCompleteCount = 1;
                    }
                }
                LogUtil.d(TAG, "_timeSpace:" + _timeSpace + ",_adType:" + _adType + ",timerCompleteCount:" + timerCompleteCount);
                // Reads _timeAdTypeArray at the same index, so the three-argument setTimeSpace
                // must have supplied it.
                _timeSpace = _timeCDArray[timerCompleteCount];
                _adType = _timeAdTypeArray[timerCompleteCount];//根据时间排列的顺序切换
                LogUtil.d(TAG, "next _timeSpace:" + _timeSpace + ",_adType:" + _adType + ",timerCompleteCount:" + timerCompleteCount);
            } else if (timerType == TimerType.PROB_TYPE) {
                _adType = getProbAdType();
            } else {
                LogUtil.d(TAG, "TimerType error:" + timerType);
            }
        }
    }

    public void stopTimer() {
        // Sets both flags off so lifecycle callbacks cannot restart counting until resumeTimer;
        // ticks still arrive but return early, freezing timeNum.
        LogUtil.d(TAG, "stopTimer");
        isTimerWorkingAll = false;
        isTimerWorking = false;
    }

    public void resumeTimer() {
        LogUtil.d(TAG, "resumeTimer");
        isTimerWorkingAll = true;
        isTimerWorking = true;
    }

    public void stopTimerForBack() {
        // Lifecycle pause only; it leaves isTimerWorkingAll, so a later qualifying start or resume
        // can continue counting.
        LogUtil.d(TAG, "stopTimerForBack");
        isTimerWorking = false;
    }

    public void resumeTimerForBack() {
        LogUtil.d(TAG, "resumeTimerForBack");
        isTimerWorking = true;
    }


}
