/*
 * Shows goods for a category list passed in the intent, one HomeCategoryGoodsFragment page per
 * category under a TabLayout, opening at the position extra. The backdrop image follows the
 * current page's background. changeTab switches the title bar, tab strip and search box between an
 * opaque white look with red selected text and a transparent look with white text, rebuilding
 * every tab's custom TextView to match. The page listener chooses the look from the new page's
 * scrollOffset, and the stored selected flag also colours tabs chosen later in onTabSelected.
 * searchBox is set inside the centre action's getData, so changeTab needs that to have run first.
 */
package com.data.yjh.ui.home.activity;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.data.yjh.binding.TitledTabBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.tools.ImageLoader;
import com.data.yjh.ui.home.HomeCategoryGoodsFragment;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.RadiusLinearLayout;
import com.zaltatia.libs.pager.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryWithGoodsActivity extends BaseActivty<TitledTabBinding> {

    /**
     * Read from the Serializable extra; its indexes match those of fragments and titles.
     */
    List<CategoryEntity> categories;

    ViewPagerAdapter pagerAdapter;

    /**
     * Parallel to titles: fragments[i] and titles[i] are both built from categories[i] in
     * initDatas.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    RadiusLinearLayout searchBox ;
    /**
     * list must be Serializable at runtime, for example an ArrayList, or the cast throws; position
     * is the page index to open.
     */
    public static void start(Context context, int position, List<CategoryEntity> list){
        Intent intent = new Intent(context,CategoryWithGoodsActivity.class);
        intent.putExtra("categoryEntities",(Serializable) list);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
    /**
     * Index of the current page; initDatas reads it from the intent and keeps this field's 0 as
     * the default.
     */
    int selectedIndex ;
    /**
     * Which look changeTab last applied, true being the white one; onTabSelected reads it to
     * colour a newly chosen tab.
     */
    boolean selected = true;
    /**
     * true gives white backgrounds and main_text tabs with color_ff4646 for the current one; false
     * gives transparent backgrounds and white text throughout.
     */
    public void changeTab(boolean selected){
        this.selected = selected;
        if (selected){
            binding.tabLayout.setTabTextColors(getResources().getColor(R.color.main_text),getResources().getColor(R.color.color_ff4646));
            binding.titleBar.setBackgroundColor(Color.WHITE);
            binding.tabLayout.setBackgroundColor(Color.WHITE);
            searchBox.setSelected(true);
        }else {
            searchBox.setSelected(false);
            binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
            binding.tabLayout.setTabTextColors(getResources().getColor(R.color.white),getResources().getColor(R.color.white));
            binding.tabLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Every tab's custom view is dropped and rebuilt: the tab at selectedIndex gets 19dip
        // text, the others 16dip, coloured for the chosen look.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            if (selected){
                if (selectedIndex == i){
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
                    tab.setCustomView(null);
                    TextView textView = new TextView(activity);
                    textView.setTextSize(COMPLEX_UNIT_DIP, 19f);
                    textView.setTextColor(getResources().getColor(R.color.color_ff4646));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }else {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    tab.setCustomView(null);
                    TextView textView = new TextView(activity);
                    textView.setTextSize(COMPLEX_UNIT_DIP, 16f);
                    textView.setTextColor(getResources().getColor(R.color.main_text));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }
            }else {
                if (selectedIndex == i){
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
                    tab.setCustomView(null);
                    TextView textView = new TextView(activity);
                    textView.setTextSize(COMPLEX_UNIT_DIP, 19f);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }else {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    tab.setCustomView(null);
                    TextView textView = new TextView(activity);
                    textView.setTextSize(COMPLEX_UNIT_DIP, 16f);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }
            }

        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_category_with_goods;
    }

    @Override
    public void initDatas() {
        selectedIndex = getIntent().getIntExtra("position",selectedIndex);
        categories = (List<CategoryEntity>) getIntent().getSerializableExtra("categoryEntities");
        // Linked before the adapter is set, so the tabs are created from the adapter once it is
        // attached.
        binding.tabLayout.setupWithViewPager(binding.contentPager);
        // Loads the backdrop for the opening category; an empty list or an out-of-range position
        // throws here.
        ImageLoader.loadRectImg(categories.get(selectedIndex).getBackground(),binding.backIcon);
        for (int i = 0; i < categories.size(); i++) {
            Fragment fragment = new HomeCategoryGoodsFragment();
            Bundle bundle = new Bundle();
            String background = categories.get(i).getBackground();
            // The background style string is passed on under the key logo.
            String logo = categories.get(i).getBackgroundStyle();
            bundle.putString("background",background);
            bundle.putString("logo",logo);
            bundle.putInt("id",categories.get(i).getId());
            // Each fragment also gets its own page index besides its category id.
            bundle.putInt("position",i);
            bundle.putSerializable("list",(Serializable) categories.get(i).getChildCategoryList());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(categories.get(i).getName());
        }
        pagerAdapter= new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.contentPager.setAdapter(pagerAdapter);
        // Runs before either listener below is added, so the opening page triggers neither and its
        // tab is styled by hand further down.
        binding.contentPager.setCurrentItem(selectedIndex);
        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ImageLoader.loadRectImg(categories.get(position).getBackground(),binding.backIcon);
                selectedIndex = position;
                // The look follows how far the new page has scrolled: an offset of 150 gives the
                // white look, 100 or less the transparent one.
                changeTab(((HomeCategoryGoodsFragment) fragments.get(position)).scrollOffset>100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The opening tab is drawn in 19dip white text, matching the transparent look, because no
        // listener saw the initial selection.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
        TextView textView = new TextView(activity);
        textView.setTextSize(COMPLEX_UNIT_DIP, 19f);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(tab.getText());
        tab.setCustomView(textView);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A newly chosen tab gets a fresh 19dip TextView coloured by the stored look;
                // unlike changeTab, other tabs are not restyled here.
                tab.setCustomView(null);
                TextView textView = new TextView(activity);
                textView.setTextSize(COMPLEX_UNIT_DIP, 19f);
                textView.setTextColor(getResources().getColor(selected ?  R.color.color_ff4646: R.color.white));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Without a custom view the tab falls back to TabLayout's own text, in the colours
                // last given to setTabTextColors.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout's own titleBar gets the search entrance and back handling below.
        hideTitleBar();
        binding.titleBar.addCenterAction(new TitleBarView.Action(){
            @Override
            public Object getData() {
                // Inflated on each getData call, and searchBox is reassigned to the newest
                // entrance view, which is the one changeTab restyles.
                View view = View.inflate(activity,R.layout.widget_search_layout, null);
                searchBox = view.findViewById(R.id.entrance);
                searchBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchContentActivity.start(activity);
                    }
                });
                return view;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                // Both the entrance view and the action itself open the search screen.
                return view -> {
                    SearchContentActivity.start(activity);
                };
            }
        }).setOnLeftTextClickListener(v -> finish());

    }

    /**
     * Nothing to fetch: every page is built from the intent extras in initDatas.
     */
    @Override
    public void loadData() {

    }
}
