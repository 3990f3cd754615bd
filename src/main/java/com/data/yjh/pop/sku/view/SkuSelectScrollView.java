/*
 * Builds a chooser from a list of SKUs and keeps its options in step with the user's choices.
 * setSkuList gathers each attribute key with its distinct values and adds a title and a wrapping
 * row of option views for each key. A tap updates the shared selected map. refresh then restyles
 * every option by testing the stocked SKUs through matches, and the listener receives
 * getSelectedSku.
 */
package com.data.yjh.pop.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SKU chooser: each attribute of the SKUs with its values. A value can be chosen while some
 * SKU in stock has it together with the values already chosen; choosing it again clears it.
 */
public class SkuSelectScrollView extends ScrollView {

    public interface OnSkuListener {
        /**
         * @param sku the SKU of the chosen values, null until every attribute has one
         */
        void onSkuSelected(Sku sku);
    }

    private final LinearLayout content;
    /**
     * Maps an attribute key to its chosen value, at most one per key; getSelectedSku, refresh and
     * matches all read it.
     */
    private final Map<String, String> selected = new HashMap<>();
    private final List<TextView> options = new ArrayList<>();
    private List<Sku> skus = new ArrayList<>();
    /**
     * Keys come in the order first met across the SKUs, and values are deduplicated in first-seen
     * order; this order sets the rows and getFirstUnselectedAttributeName's answer.
     */
    private Map<String, Set<String>> attributes = new LinkedHashMap<>();
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skus) {
        this.skus = skus;
        attributes = new LinkedHashMap<>();
        // Example: SKUs 颜色=红, 尺码=M and 颜色=蓝, 尺码=M give 颜色 with 红 and 蓝, then 尺码 with a single M,
        // since the set drops the repeat.
        for (Sku sku : skus) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (!attributes.containsKey(attribute.getKey())) {
                    attributes.put(attribute.getKey(), new LinkedHashSet<>());
                }
                attributes.get(attribute.getKey()).add(attribute.getValue());
            }
        }
        // Earlier choices and views are dropped, so a second call starts from an empty chooser.
        selected.clear();
        options.clear();
        content.removeAllViews();
        for (Map.Entry<String, Set<String>> entry : attributes.entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(entry.getKey());
            title.setPadding(0, dp(12), 0, dp(4));
            content.addView(title);
            WrapLayout values = new WrapLayout(getContext());
            for (String value : entry.getValue()) {
                TextView option = new TextView(getContext());
                option.setText(value);
                // The tag carries the key and the text carries the value; onOptionClick and
                // refresh read both back, so the shown text must stay the exact value.
                option.setTag(entry.getKey());
                option.setPadding(dp(12), dp(6), dp(12), dp(6));
                option.setOnClickListener(this::onOptionClick);
                options.add(option);
                values.addView(option);
            }
            content.addView(values);
        }
        refresh();
    }

    /**
     * @return the SKU whose attributes are all the chosen values, or null
     */
    public Sku getSelectedSku() {
        // Fewer choices than attributes cannot fix one SKU, so the search is skipped.
        if (selected.size() < attributes.size()) {
            return null;
        }
        // The first SKU whose attributes hold every chosen value wins; stock is not checked here,
        // only in refresh.
        for (Sku sku : skus) {
            if (matches(sku, null, null)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * @return the first attribute with no value chosen, or null when all have one
     */
    public String getFirstUnselectedAttributeName() {
        for (String key : attributes.keySet()) {
            if (!selected.containsKey(key)) {
                return key;
            }
        }
        return null;
    }

    private void onOptionClick(View view) {
        String key = (String) view.getTag();
        String value = ((TextView) view).getText().toString();
        // Tapping the chosen value clears it; tapping another value of the same key replaces the
        // choice.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
        } else {
            selected.put(key, value);
        }
        refresh();
        // Called after every tap, with null while some attribute has no choice.
        if (listener != null) {
            listener.onSkuSelected(getSelectedSku());
        }
    }

    private void refresh() {
        for (TextView option : options) {
            String key = (String) option.getTag();
            String value = option.getText().toString();
            boolean chosen = value.equals(selected.get(key));
            boolean available = false;
            // An option is available when some SKU with stock above zero has its value together
            // with every other chosen value. Its own key takes the option's value in place of the
            // current choice, so with 颜色=红 chosen, 尺码=L needs a stocked 红/L SKU, while 颜色=蓝 stays
            // pickable.
            for (Sku sku : skus) {
                available |= sku.getStockQuantity() > 0 && matches(sku, key, value);
            }
            // A chosen option stays enabled, so it can always be tapped again to clear it.
            option.setEnabled(chosen || available);
            option.setTextColor(chosen ? Color.WHITE : available ? 0xFF333333 : 0xFFBBBBBB);
            option.setBackgroundColor(chosen ? 0xFFE53935 : 0xFFF2F2F2);
        }
    }

    /**
     * Whether the SKU has the chosen values, with value in place of the choice for key.
     */
    private boolean matches(Sku sku, String key, String value) {
        // Works on a copy, so trying a value for key never changes the real choice.
        Map<String, String> wanted = new HashMap<>(selected);
        if (key != null) {
            wanted.put(key, value);
        }
        // Counts attributes equal to their wanted value, and the SKU matches when all wanted pairs
        // were found. Wanted 颜色=红, 尺码=L against a 红/M SKU finds 1 of 2, so false. With nothing
        // chosen and key null, every SKU matches.
        int found = 0;
        for (SkuAttribute attribute : sku.getAttributes()) {
            String wantedValue = wanted.get(attribute.getKey());
            if (wantedValue != null && wantedValue.equals(attribute.getValue())) {
                found++;
            }
        }
        return found == wanted.size();
    }

    private int dp(int value) {
        // Converts density-independent pixels to pixels; at density 2, dp(12) is 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Lays its children out in rows, starting a new row where one is full.
     */
    private static class WrapLayout extends ViewGroup {
        WrapLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // onMeasure and onLayout walk the children the same way, with an 8dp gap after each
            // child and between rows. The two must stay in step so that children land where they
            // were measured.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int x = 0, y = 0, rowHeight = 0, gap = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
                // A new row starts only when the child would pass the width and the row already
                // holds one, so an overwide child gets a row of its own. Example: with width 300,
                // gap 16 and three 100 children, the third would end at 332, so it wraps.
                if (x > 0 && x + child.getMeasuredWidth() > width) {
                    x = 0;
                    y += rowHeight + gap;
                    rowHeight = 0;
                }
                x += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            setMeasuredDimension(width, y + rowHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int x = 0, y = 0, rowHeight = 0, gap = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                    x = 0;
                    y += rowHeight + gap;
                    rowHeight = 0;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
    }
}
