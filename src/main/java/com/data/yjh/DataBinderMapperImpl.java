/*
 * Maps layout resource ids and root-view tags to binding classes for the data-binding runtime. A
 * layout id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and that
 * number selects a switch case. The case checks the root view's tag before building the binding
 * and throws on any mismatch. The reverse direction, from tag string to layout id, goes through
 * InnerLayoutIdLookup, and InnerBrLookup turns binding-variable ids into names. Layouts not listed
 * here yield null, leaving them to the mappers returned by collectDependencies.
 */
package com.data.yjh;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.binding.CityPagerBindingImpl;
import com.data.yjh.binding.DetailPageBindingImpl;
import com.data.yjh.binding.FilterBarBindingImpl;
import com.data.yjh.binding.FormPageBindingImpl;
import com.data.yjh.binding.FrameRefreshRecyclerBinding;
import com.data.yjh.binding.HomeFragmentBindingImpl;
import com.data.yjh.binding.MainPageBindingImpl;
import com.data.yjh.binding.MenuBindingImpl;
import com.data.yjh.binding.PhoneCodeBinding;
import com.data.yjh.binding.PhoneCodeTextBinding;
import com.data.yjh.binding.FrameRefreshListBinding;
import com.data.yjh.binding.RefreshListBindingImpl;
import com.data.yjh.binding.ScanBinding;
import com.data.yjh.binding.SkuSelectBindingImpl;
import com.data.yjh.binding.TabPageBindingImpl;
import com.data.yjh.binding.TabPagerBinding;
import com.data.yjh.binding.WebViewBinding;
import com.data.yjh.binding.CardListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
     * only mean "not handled here". Each number must be unique and have a matching case in
     * getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYCATEGORY = 1;

    private static final int LAYOUT_ACTIVITYCATEGORYWITHGOODS = 2;

    private static final int LAYOUT_ACTIVITYCONFIMORDER = 3;

    private static final int LAYOUT_ACTIVITYGOODSDETAILS = 4;

    private static final int LAYOUT_ACTIVITYLOGIN = 5;

    private static final int LAYOUT_ACTIVITYMAIN = 6;

    private static final int LAYOUT_ACTIVITYREGISTER = 7;

    private static final int LAYOUT_ACTIVITYSCANQRCODE = 8;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

    private static final int LAYOUT_DIALOGPRODUCTSKU = 10;

    private static final int LAYOUT_FRAGMENTCATEGORY = 11;

    private static final int LAYOUT_FRAGMENTHOME = 12;

    private static final int LAYOUT_FRAGMENTMINE = 13;

    private static final int LAYOUT_FRAGMENTNEWHOME = 14;

    private static final int LAYOUT_FRAGMENTSHOPCAR = 15;

    private static final int LAYOUT_LAYOUTHOMEHEADER = 16;

    private static final int LAYOUT_LAYOUTORDERREFANDLOAD = 17;

    private static final int LAYOUT_LAYOUTREFANDLOAD = 18;

    /**
     * The capacity of 18 matches the puts below. Adding a layout means adding a new constant, a
     * put here, a switch case and a tag entry in InnerLayoutIdLookup, all using the same layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

    static {
        // Filled once when the class loads, so the table is complete before any getDataBinder call
        // reads it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_with_goods, LAYOUT_ACTIVITYCATEGORYWITHGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confim_order, LAYOUT_ACTIVITYCONFIMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_details, LAYOUT_ACTIVITYGOODSDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, LAYOUT_ACTIVITYSCANQRCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_sku, LAYOUT_DIALOGPRODUCTSKU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_car, LAYOUT_FRAGMENTSHOPCAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_header, LAYOUT_LAYOUTHOMEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_ref_and_load, LAYOUT_LAYOUTORDERREFANDLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ref_and_load, LAYOUT_LAYOUTREFANDLOAD);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // These mappers cover layouts from other modules; the runtime consults them for ids that
        // this class answers with null.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zaltatia.libs.ZaltatiaDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: an unregistered layout id gives 0, fails the > 0 test and falls through to
        // return null rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root has no tag at all is treated as an error, not as an
            // unknown layout, because without the tag no case can confirm the match.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout/<name>_0 tag. A tag belonging to another
            // layout reaches the throw, whose message names the expected layout and the tag
            // actually received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCATEGORY: {
                    if ("layout/activity_category_0".equals(tag)) {
                        // The binding class built for each layout is fixed here and need not share
                        // the layout's name, as activity_category yielding CityPagerBindingImpl
                        // shows. If either side changes, update the case to match.
                        return new CityPagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCATEGORYWITHGOODS: {
                    if ("layout/activity_category_with_goods_0".equals(tag)) {
                        return new TabPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category_with_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCONFIMORDER: {
                    if ("layout/activity_confim_order_0".equals(tag)) {
                        return new FormPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_confim_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGOODSDETAILS: {
                    if ("layout/activity_goods_details_0".equals(tag)) {
                        return new DetailPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_goods_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new PhoneCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // activity_main, the layout MainActivity returns from getLayout, yields
                        // TabPagerBinding when its root carries the activity_main tag.
                        return new TabPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if ("layout/activity_register_0".equals(tag)) {
                        return new PhoneCodeTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSCANQRCODE: {
                    if ("layout/activity_scan_qrcode_0".equals(tag)) {
                        return new ScanBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new WebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPRODUCTSKU: {
                    if ("layout/dialog_product_sku_0".equals(tag)) {
                        return new SkuSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_product_sku is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCATEGORY: {
                    if ("layout/fragment_category_0".equals(tag)) {
                        // fragment_category, like every other case, either returns its binding or
                        // throws, so control never leaves the switch from a known id.
                        return new RefreshListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new CardListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new MenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWHOME: {
                    if ("layout/fragment_new_home_0".equals(tag)) {
                        return new HomeFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHOPCAR: {
                    if ("layout/fragment_shop_car_0".equals(tag)) {
                        return new FilterBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop_car is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEHEADER: {
                    if ("layout/layout_home_header_0".equals(tag)) {
                        return new MainPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERREFANDLOAD: {
                    if ("layout/layout_order_ref_and_load_0".equals(tag)) {
                        return new FrameRefreshListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_ref_and_load is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTREFANDLOAD: {
                    if ("layout/layout_ref_and_load_0".equals(tag)) {
                        // Last registered layout; the order of the cases does not matter, since
                        // each one is reached only through its own local number.
                        return new FrameRefreshRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ref_and_load is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids that are not in the table, since every listed id either returns or
        // throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Handles layouts with several root views; null or empty input gives null immediately.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // No case is handled for multiple roots. Even a registered id with a tagged first view
        // ends at null; the only error raised is a missing tag on views[0].
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Example: layout/fragment_home_0 returns R.layout.fragment_home, while a tag without the
        // _0 suffix is not a key and gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0 or 1, because SparseArray.get yields null on a
        // miss.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder class whose table is built by normal class initialization the first time
     * convertBrIdToString reads it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);
        static {
            // Only two entries exist, so ids 0 and 1 are the only binding-variable ids that
            // resolve to a name.
            sKeys.put(0, "_all");
            sKeys.put(1, "handleClick");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder: every tag accepted there appears here with the
     * same layout id, and the two must be kept in step.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);
        static {
            sKeys.put("layout/activity_category_0", R.layout.activity_category);
            sKeys.put("layout/activity_category_with_goods_0", R.layout.activity_category_with_goods);
            sKeys.put("layout/activity_confim_order_0", R.layout.activity_confim_order);
            sKeys.put("layout/activity_goods_details_0", R.layout.activity_goods_details);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_scan_qrcode_0", R.layout.activity_scan_qrcode);
            sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
            sKeys.put("layout/dialog_product_sku_0", R.layout.dialog_product_sku);
            sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/fragment_new_home_0", R.layout.fragment_new_home);
            sKeys.put("layout/fragment_shop_car_0", R.layout.fragment_shop_car);
            sKeys.put("layout/layout_home_header_0", R.layout.layout_home_header);
            sKeys.put("layout/layout_order_ref_and_load_0", R.layout.layout_order_ref_and_load);
            sKeys.put("layout/layout_ref_and_load_0", R.layout.layout_ref_and_load);
        }
    }
}
