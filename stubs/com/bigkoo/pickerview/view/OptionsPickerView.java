// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small replacement written from this app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Up to three linked wheels: the second lists options2Items[first], the third
 * options3Items[first][second]. 确定 reports the three positions.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<? extends List<? extends T>> options2Items;
    private List<? extends List<? extends List<? extends T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textSizeSp,
                             int textColorCenter) {
        super(context, title, textSizeSp, textColorCenter);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((wheel, oldValue, newValue) -> fillSecond());
        wheel2.setOnValueChangedListener((wheel, oldValue, newValue) -> fillThird());
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** The nested lists are read only, so any lists of T's subtypes do (the app passes lists of String). */
    public void setPicker(List<T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setTexts(wheel1, texts(options1Items));
        fillSecond();
    }

    private void fillSecond() {
        int first = wheel1.getValue();
        setTexts(wheel2, texts(options2Items != null && first < options2Items.size() ? options2Items.get(first) : null));
        fillThird();
    }

    private void fillThird() {
        int first = wheel1.getValue();
        int second = wheel2.getValue();
        List<? extends T> third = null;
        if (options3Items != null && first < options3Items.size() && second < options3Items.get(first).size()) {
            third = options3Items.get(first).get(second);
        }
        setTexts(wheel3, texts(third));
    }

    private static List<String> texts(List<?> items) {
        if (items == null) return Collections.emptyList();
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), confirmButton);
    }
}
