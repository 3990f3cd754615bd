// Stand-in for AndroidEventBus (org.simple.eventbus): a small replacement written from this app's callers.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread: at once when posted there, else queued to it. */
    MAIN,
    /** On the posting thread. */
    POST,
    /** On a new background thread. */
    ASYNC
}
