package com.data.yjh.tools.k.c;

import android.app.Activity;

/**
 * Base for a payment task: subclasses hold request data of type T, implement run, and receive a
 * result of type R through callback.
 */
public abstract class BasePayTask<T,R> {
    protected T data;
    protected Activity activity;

    protected BasePayTask(T data){
        this.data = data;
    }
    protected abstract void run();

    protected void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void callback(R data);
}
