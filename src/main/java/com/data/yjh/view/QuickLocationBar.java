/*
 * A vertical bar of the letters A to Z. onDraw splits the height into 26 equal cells with one
 * centred letter each. onTouchEvent maps the finger's y to the same cells, and reports a letter to
 * the listener and shows it in textDialog only when the cell changes. Lifting or cancelling the
 * touch hides the dialog and resets the choice.
 */
package com.data.yjh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical bar of the letters A to Z. Touching or sliding over it reports the letter under the
 * finger and shows it in the dialog view until the finger lifts.
 */
public class QuickLocationBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface TouchLetterListener {
        void touchLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TouchLetterListener listener;
    private TextView textDialog;
    /**
     * This is the index last reported, or -1 when no finger is down, so sliding within one cell
     * reports only once.
     */
    private int choose = -1;

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLitterChangedListener(TouchLetterListener listener) {
        this.listener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent plus descent centres each glyph vertically on the middle
            // of its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This maps y to a cell. With a height of 520 each cell is 20, so y 45 gives index 2,
        // which is C. A y past the bottom gives 26 or more and is ignored; a y just above the top
        // truncates toward zero and gives index 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling resets choose, so the next touch reports its letter even if it is
        // the same one.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.GONE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.touchLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        // The event is always consumed, so the view keeps getting the move and up events of the
        // gesture.
        return true;
    }
}
