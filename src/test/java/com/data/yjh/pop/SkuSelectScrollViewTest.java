/*
 * Tests the SKU chooser view with four colour-and-size SKUs, one of them (red M) with no stock. It
 * clicks option views found by their text and checks which values are enabled, which attribute is
 * still unchosen, the selected SKU and what the listener received. Selection builds up click by
 * click, so the order of the clicks is part of each check.
 */
package com.data.yjh.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;
import com.data.yjh.pop.sku.view.SkuSelectScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SKU chooser's rule: a value is offered only with a SKU in stock, and the SKU is known once every attribute is chosen. */
@RunWith(RobolectricTestRunner.class)
public class SkuSelectScrollViewTest {

    /**
     * Choosing red disables M, since red M has 0 stock; with size unchosen, the size attribute is
     * first unselected and there is no SKU. Choosing S then fixes red S. Clicking red again
     * deselects it: M is enabled again because blue M has stock 3, and colour becomes the unchosen
     * attribute.
     */
    @Test
    public void valuesWithoutStockCantBeChosen() {
        Sku redS = sku("红", "S", 1), redM = sku("红", "M", 0), blueS = sku("蓝", "S", 2), blueM = sku("蓝", "M", 3);
        SkuSelectScrollView view = new SkuSelectScrollView(RuntimeEnvironment.getApplication(), null);
        List<Sku> chosen = new ArrayList<>();
        // Every SKU the view reports is collected; only the last one is checked.
        view.setListener(chosen::add);
        view.setSkuList(Arrays.asList(redS, redM, blueS, blueM));

        option(view, "红").performClick();
        assertFalse(option(view, "M").isEnabled());
        assertEquals("尺码", view.getFirstUnselectedAttributeName());
        assertNull(view.getSelectedSku());

        option(view, "S").performClick();
        assertSame(redS, view.getSelectedSku());
        assertSame(redS, chosen.get(chosen.size() - 1));

        option(view, "红").performClick();
        assertTrue(option(view, "M").isEnabled());
        assertEquals("颜色", view.getFirstUnselectedAttributeName());
    }

    /**
     * Builds a SKU whose attributes are colour then size, with the given stock.
     */
    private static Sku sku(String color, String size, int stock) {
        Sku sku = new Sku();
        sku.setStockQuantity(stock);
        sku.setAttributes(Arrays.asList(attribute("颜色", color), attribute("尺码", size)));
        return sku;
    }

    private static SkuAttribute attribute(String key, String value) {
        SkuAttribute attribute = new SkuAttribute();
        attribute.setKey(key);
        attribute.setValue(value);
        return attribute;
    }

    /**
     * Depth-first search for the first TextView whose text equals text and which has a click
     * listener, so labels with the same text are passed over. It returns null when nothing
     * matches, which makes a following performClick throw.
     */
    private static TextView option(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.hasOnClickListeners()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = option(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
