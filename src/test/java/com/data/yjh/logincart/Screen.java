/*
 * Adds to the shared Screens helper a wait for the next explicit activity start, used by the tests
 * to follow the app from screen to screen.
 */
package com.data.yjh.logincart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.yjh.Screens;

import java.util.function.BooleanSupplier;

/** Test helper of the login and cart tests: waits for the app's calls, finds and taps what a screen shows. */
final class Screen extends Screens {
    /** Waits for the next activity that from starts by its class (other intents aside), and checks the class. */
    static Intent started(Activity from, Class<?> to) {
        Intent[] next = new Intent[1];
        // Takes started intents off the queue until one names a component. Intents without a
        // component are passed over and not seen again.
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(to.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
