/*
 * Turns a text view into a one-shot countdown control. start() saves the current text, disables
 * the view and runs a CountDownTimer that rewrites the text every second. end() cancels that timer
 * and restores the saved text and the enabled state, and onFinish reaches the same end() path.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: start() disables it and counts down 60 seconds ("60s" ... "1s"); at the
 * end, or on end(), it shows its first text again and can be tapped again.
 */
public class SendCodeButton extends AppCompatTextView {
    private static final int SECONDS = 60;
    /**
     * The text shown before the countdown began; end() puts it back.
     */
    private CharSequence idleText;
    /**
     * Non-null exactly while a countdown runs, so it doubles as the running flag for start() and
     * end().
     */
    private CountDownTimer timer;

    public SendCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A running countdown is left alone, so idleText is never overwritten with a text such as
        // "42s".
        if (timer != null) {
            return;
        }
        idleText = getText();
        setEnabled(false);
        setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 29 001 ms left, (29001 + 999) / 1000 gives 30,
                // so the text reads "30s", not "29s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Finishing goes through end(), so the text and the enabled state come back the
                // same way as on a manual stop.
                end();
            }
        }.start();
    }

    public void end() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        // Cleared before the text is restored, so a later start() is not blocked by the check at
        // its top.
        timer = null;
        setText(idleText);
        setEnabled(true);
    }

    public void stopConut() {
        end();
    }
}
