// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small replacement written from this app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second, each shown when its type flag is true and
 * labelled with its label. 确定 reports the chosen time, kept within the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final String[] labels;
    private final Calendar selected;
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, Calendar startDate, Calendar endDate, int textSizeSp, int textColorCenter) {
        super(context, "", textSizeSp, textColorCenter);
        this.listener = listener;
        this.labels = labels;
        this.startDate = startDate;
        this.endDate = endDate;
        selected = clamp((Calendar) (date != null ? date : Calendar.getInstance()).clone());
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = addWheel();
        }
        setRange(0, startDate != null ? startDate.get(Calendar.YEAR) : 1900,
                endDate != null ? endDate.get(Calendar.YEAR) : 2100);
        // The month and day wheels always span the whole year and month, even in the range's first
        // and last year. Android-PickerView narrows those wheels to the range, while this stub
        // only clamps the result at 确定.
        setRange(1, 0, 11);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2) wheels[i].setValue(selected.get(FIELDS[i]));
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        setDays();
        wheels[2].setValue(selected.get(Calendar.DAY_OF_MONTH));
        wheels[0].setOnValueChangedListener((wheel, oldValue, newValue) -> setDays());
        wheels[1].setOnValueChangedListener((wheel, oldValue, newValue) -> setDays());
    }

    /** Values min to max of wheel i, shown with its label; months are shown from 1. */
    private void setRange(int i, int min, int max) {
        String[] texts = new String[max - min + 1];
        for (int value = min; value <= max; value++) {
            texts[value - min] = (FIELDS[i] == Calendar.MONTH ? value + 1 : value) + (labels[i] != null ? labels[i] : "");
        }
        NumberPicker wheel = wheels[i];
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
    }

    /** The day wheel follows the number of days in the chosen month. */
    private void setDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue(), 1);
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar time) {
        if (startDate != null && time.before(startDate)) return (Calendar) startDate.clone();
        if (endDate != null && time.after(endDate)) return (Calendar) endDate.clone();
        return time;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        Calendar time = (Calendar) selected.clone();
        time.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            time.set(FIELDS[i], wheels[i].getValue());
        }
        listener.onTimeSelect(clamp(time).getTime(), confirmButton);
    }
}
