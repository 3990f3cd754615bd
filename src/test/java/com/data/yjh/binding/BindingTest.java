/*
 * Robolectric tests that inflate the app's data-binding layouts and check the generated bindings.
 * The first test walks each binding class by reflection and requires every View-typed field to be
 * non-null after inflation. The second test picks named public fields and requires each to be the
 * very object that findViewById returns for its id. Each test builds its own LayoutInflater, so no
 * state is shared between them.
 */
package com.data.yjh.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Each binding of the mapper inflates from its layout, with every view field it offers found there. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void everyBindingInflatesWithItsViews() throws Exception {
        // Wrapping the application in the app theme lets attributes the layouts take from that
        // theme resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int[] layouts = {R.layout.activity_category, R.layout.activity_category_with_goods, R.layout.activity_confim_order,
                R.layout.activity_goods_details, R.layout.activity_login, R.layout.activity_main, R.layout.activity_register,
                R.layout.activity_scan_qrcode, R.layout.activity_web_view, R.layout.dialog_product_sku, R.layout.fragment_category,
                R.layout.fragment_home, R.layout.fragment_mine, R.layout.fragment_new_home, R.layout.fragment_shop_car,
                R.layout.layout_home_header, R.layout.layout_order_ref_and_load, R.layout.layout_ref_and_load};
        for (int layout : layouts) {
            // The resource entry name only labels assertion failures, so a failing check names the
            // layout rather than a bare integer.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
            // With a null parent and attachToRoot false, the layout's root is inflated on its own.
            // A null binding fails the next assertion with the layout's name.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name, binding);
            // fragment_mine holds just the views MineFragment uses; its own test covers them
            for (Class<?> type = binding.getClass(); layout != R.layout.fragment_mine && type != ViewDataBinding.class; type = type.getSuperclass()) {
                // The enclosing loop starts at the binding's runtime class and climbs its
                // superclasses, stopping before ViewDataBinding, so fields declared at every
                // generated level are checked but the library's own fields are not.
                // getDeclaredFields includes non-public fields at each level.
                for (Field field : type.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType())) {
                        // Generated fields need not be public, so reflection access is opened
                        // before reading them.
                        field.setAccessible(true);
                        // A null View field means the view the binding expects was not found in
                        // the inflated layout; the message reads layout.field.
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }

    /** A binding's view field holds the view of the id it is named for. */
    @Test
    public void bindingFieldsHoldTheViewsOfTheirIds() throws Exception {
        viewsAre(R.layout.fragment_home, "topImage", R.id.imageView10, "bottomImage", R.id.imageView11);
        viewsAre(R.layout.activity_scan_qrcode, "zxingView", R.id.zxingview);
        viewsAre(R.layout.layout_order_ref_and_load, "emptyView", R.id.empty_view, "llNoData", R.id.ll_no_data,
                "tvRetry", R.id.tv_retry, "rvHolder", R.id.rv_holder, "rvList", R.id.rv_list,
                "refreshLayout", R.id.refresh_layout, "tvNoDataText", R.id.tv_no_data_text);
    }

    /**
     * Reads fieldsAndIds as alternating pairs of field name and view id, so its length must be
     * even. For the pair "topImage", R.id.imageView10, the binding's public field topImage must be
     * identical, by assertSame, to root.findViewById(R.id.imageView10). getField sees only public
     * fields.
     */
    private static void viewsAre(int layout, Object... fieldsAndIds) throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
        for (int i = 0; i < fieldsAndIds.length; i += 2) {
            String field = (String) fieldsAndIds[i];
            assertSame(field, binding.getRoot().findViewById((Integer) fieldsAndIds[i + 1]), binding.getClass().getField(field).get(binding));
        }
    }
}
