/*
 * One eagerly created instance owns the stack. The lookups walk the stack from the top down or
 * straight across. The kill methods finish activities and take them off the stack. killActivity
 * and killOthersActivity loop over an array copy because they remove entries from the stack during
 * the loop.
 */
package com.zaltatia.libs.baselib.framework.tools;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

/**
 * The stack of open activities. The base activities add themselves in onCreate and remove
 * themselves in onDestroy; the top of the stack is the activity opened last.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked. Adding the same activity twice leaves two entries, and
        // remove(Object) takes out only the first.
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity getTopActivity() {
        // lastElement throws on an empty stack, hence the isEmpty check.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The topmost AppCompatActivity, or null when none is open.
     */
    public AppCompatActivity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) instanceof AppCompatActivity) {
                return (AppCompatActivity) activityStack.get(i);
            }
        }
        return null;
    }

    public boolean existActivity(String className) {
        for (Activity activity : activityStack) {
            // Compares the fully qualified name, such as com.example.MainActivity, so a simple
            // class name never matches.
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            // The class must match exactly, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity except the given one.
     */
    public void killOthersActivity(Activity keep) {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity != keep) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void killAllActivity() {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            activity.finish();
        }
        // Cleared after the loop, so activities that later remove themselves in onDestroy find
        // nothing left to remove.
        activityStack.clear();
    }
}
