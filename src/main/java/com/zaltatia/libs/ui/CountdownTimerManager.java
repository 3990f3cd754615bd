/*
 * Runs one-second countdowns for UI code through a process-wide singleton, in two independent
 * ways. The setTimer overloads build an RxJava interval chain kept in the shared subscription
 * field, and startTimer drives an Android CountDownTimer kept in timer. Starting a new setTimer
 * countdown disposes the previous one, and stopTimer cancels both kinds.
 */
package com.zaltatia.libs.ui;

import android.os.CountDownTimer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class CountdownTimerManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile CountdownTimerManager instance = null;
    private CountDownTimer timer;
    public Disposable subscription;

    private CountdownTimerManager() {
    }

    /**
     * @return 返回实例
     */
    public static CountdownTimerManager getInstance() {
        if (instance == null) {
            synchronized (CountdownTimerManager.class) {
                // Checked again under the lock so that two racing first calls create only one
                // instance.
                if (instance == null) {
                    instance = new CountdownTimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置定时器 RxJava
     *
     * @param seconds
     */
    public void setTimer(final int seconds, final CountdownTickListener listener) {
        // Emits at once, then every second; with seconds = 3 the values are 3, 2, 1, 0, four ticks
        // in all. A countdown set before is disposed first.
        if (subscription != null) {
            subscription.dispose();
        }
        // interval runs on RxJava's computation scheduler; take(seconds + 1) ends the stream after
        // the tick for zero, and observeOn delivers each value on the Android main thread.
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // aLong counts ticks from 0, so the value falls by one each second.
                        return seconds - aLong.intValue();
                    }
                })
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread(), false, 100)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        listener.timerFinish(integer);
                    }
                });
    }

    /**
     * 设置定时器 RxJava
     *
     * @param seconds
     */
    public void setTimer(final int seconds, final CountdownListener listener) {
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return seconds - aLong.intValue();
                    }
                })
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread(), false, 100)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // With seconds = 3 the listener gets timerRuning(3), timerRuning(2) and
                        // timerRuning(1), then timerFinish; seconds = 0 gives only timerFinish.
                        if (integer == 0) {
                            listener.timerFinish();
                        } else {
                            listener.timerRuning(integer);
                        }
                    }
                });
    }

    public void startTimer(long seconds, final CountdownListener listener) {
        // An existing timer is restarted as it was built, keeping its first duration and listener,
        // so the seconds and listener passed in this call go unused.
        if (timer == null) {
            timer = new CountDownTimer(seconds * 1000, 1000) {
                public void onFinish() {
                    listener.timerFinish();
                }

                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining time, so 4999 ms left reports 4.
                    int second = (int) (millisUntilFinished / 1000);
                    listener.timerRuning(second);
                }
            };
        }
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Cleared so the next startTimer builds a timer with its new duration and listener.
            timer = null;
        }

        // setTimer disposes each earlier subscription, so this stops the one still running; the field
        // keeps its reference.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public interface CountdownTickListener {
        void timerFinish(int seconds);
    }

    public interface CountdownListener {
        void timerFinish();

        void timerRuning(int second);
    }
}
