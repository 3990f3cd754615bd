// Stand-in for AndroidEventBus (org.simple.eventbus): a small replacement written from this app's callers.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method that receives the events posted under tag, on the thread of mode.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * Unlike AndroidEventBus, tag and mode have no defaults here.
     */
    String tag();

    ThreadMode mode();
}
