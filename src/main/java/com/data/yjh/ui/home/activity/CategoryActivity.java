/*
 * Shows a category screen with one page per top-level category and a vertical column of tabs.
 * loadData asks the server for categories with argument "0"; a non-empty answer builds a
 * CategoryGroupFragment pager and one tab per category in layout_level_one. Tabs and pages share
 * indexes: each tab's view id is its index, a tab click moves the pager there, and the pager's
 * listener then highlights that tab and scrolls the column to centre it. The three tab view lists
 * are parallel by category index and must be filled by setupTabs before highlightTab or
 * scrollToTab run.
 */
package com.data.yjh.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.data.yjh.binding.CityPagerBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.ui.home.CategoryGroupFragment;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CategoryActivity extends BaseActivty<CityPagerBinding> {
    private List<CategoryEntity> categoryList;
    private LayoutInflater layoutInflater;
    private List<TextView> tabTitleViews;
    private List<View> tabIndicatorViews;
    /**
     * Scroll view height in pixels, measured lazily; 0 means not measured yet, so while the layout
     * still reports 0 it is re-measured on every call.
     */
    private int scrollViewHeight = 0;
    /**
     * Cached half of scrollViewHeight, with the same rule that 0 means compute again.
     */
    private int halfScrollHeight = 0;
    private List<View> tabBackgroundViews;
    /**
     * Last page handled by the page-change listener; it starts at 0, not at initialPosition.
     */
    private int currentPosition = 0;
    /**
     * Page to open at, from the intent extra position. It must be below the category count, or
     * highlightTab throws IndexOutOfBoundsException on the tab lists.
     */
    private int initialPosition;

    /**
     * Opens at page 0, because initDatas falls back to 0 when the intent carries no position
     * extra.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CategoryActivity.class));
    }

    /**
     * position is an index into the category list the server returns, not a category id.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The check avoids calling setCurrentItem with the page the pager already shows.
            if (binding.viewPager.getCurrentItem() != position) {
                binding.viewPager.setCurrentItem(position);
            }

            if (currentPosition != position) {  //点击定位Tabs
                highlightTab(position);
                scrollToTab(position);
            }
            // Stored after the comparison, so selecting the page already recorded does no
            // restyling or scrolling.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    //选中高亮处理
    private void highlightTab(int position) {
        // 修改指示器和背景颜色，使其选中效果
        for (int index = 0; index < tabTitleViews.size(); index++) {
            // Every tab except the chosen one is reset to a white background, dark text and a
            // hidden indicator before the chosen one is styled.
            if (index != position) {
                //修改窗口背景色
                tabBackgroundViews.get(index).setBackgroundColor(Color.parseColor("#ffffff"));
                //修改窗口字体色
                tabTitleViews.get(index).setTextColor(Color.parseColor("#333333"));
                //修改字体粗细
                tabTitleViews.get(index).getPaint().setFakeBoldText(false);
                // 隐藏指示器
                tabIndicatorViews.get(index).setVisibility(View.INVISIBLE);
            }
        }
        // 修改指示器和背景颜色，使其选中效果
        tabIndicatorViews.get(position).setVisibility(View.VISIBLE);
        // 选中项的背景色资源
        tabBackgroundViews.get(position).setBackgroundResource(R.color.category_tab_selected);
        // The chosen tab gets the category_tab_selected background, red text and a visible
        // indicator; the loop above skipped it, so these calls replace whatever style it had.
        tabTitleViews.get(position).setTextColor(Color.parseColor("#ff4646"));
        tabTitleViews.get(position).getPaint().setFakeBoldText(false);
    }

    //TAB定位ScrollView
    private void scrollToTab(int tabPosition) {
        //将选中地方移动至中间
        int tabTop = tabBackgroundViews.get(tabPosition).getTop();
        int halfScrollHeight = getHalfScrollHeight();
        int halfSelectHeight = getViewHeight(tabBackgroundViews.get(tabPosition)) / 2;
        // Puts the tab's centre at the scroll view's centre: with a 1000px scroll view and a 100px
        // tab whose top is 1200, newScrollY = 1200 - 500 + 50 = 750.
        int newScrollY = tabTop - halfScrollHeight + halfSelectHeight;
        binding.scrollView.smoothScrollTo(0, newScrollY);
    }

    private int getHalfScrollHeight() {
        if (halfScrollHeight == 0) {
            halfScrollHeight = getScrollViewHeight() / 2;
        }
        return halfScrollHeight;
    }

    private int getScrollViewHeight() {
        if (scrollViewHeight == 0) {
            // Uses layout bounds, so before layout this is 0 and stays uncached until a later call
            // sees a real height.
            scrollViewHeight = binding.scrollView.getBottom() - binding.scrollView.getTop();
        }
        return scrollViewHeight;
    }

    /**
     * 获取view的高度
     *
     * @return 视图高度
     */
    private int getViewHeight(View view) {
        // Also taken from layout bounds, so it is 0 for a view that has not been laid out yet.
        return view.getBottom() - view.getTop();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_category;
    }

    @Override
    public void initDatas() {
        // Only stored here; setupTabs applies it once the category list has arrived.
        initialPosition = getIntent().getIntExtra("position", 0);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // loadData switches statusView between loading, empty and content; the divider view, cast
        // to EasyStatusView, is handed to the base class for that.
        setEasyStatusView((EasyStatusView) binding.divider);
        binding.viewPager.setNoScroll(true);
    }

    @Override
    public void loadData() {
        // Starts empty so getCount and the tab loop see no entries until the response replaces the
        // list.
        categoryList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(activity);
        statusView.loading();
        // The request runs on the io scheduler and the handler, which touches views, runs on the
        // main thread; bindToLifecycle ties the subscription to this activity's lifecycle.
        ApiConfig.getIns().getService().getCategory("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<BaseEntity<List<CategoryEntity>>>() {
                    @Override
                    public void _onNext(BaseEntity<List<CategoryEntity>> listBaseEntity) {
                        categoryList = listBaseEntity.data;
                        // An empty list shows the empty state and leaves the pager and tabs
                        // unbuilt, so the tab lists stay null.
                        if (categoryList.isEmpty()) {
                            statusView.empty();
                        } else {
                            statusView.content();
                            // The adapter and listener are attached before setupTabs, which then
                            // moves the pager to initialPosition.
                            pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
                            binding.viewPager.setAdapter(pagerAdapter);
                            //监听 解决viewpager页面滑动tab跟着移动
                            binding.viewPager.addOnPageChangeListener(pageChangeListener);
                            setupTabs(categoryList);
                        }
                    }

                });
    }

    /**
     * getCount counts every entry in categoryList; setupTabs gives each a tab, hidden when its showStatus is 0.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is made per call; FragmentPagerAdapter asks for one only when it
            // holds no fragment for that position.
            Fragment fragment = new CategoryGroupFragment();
            Bundle args = new Bundle();
            args.putString("background", categoryList.get(position).getBackground());
            // The cast needs getChildCategoryList to return a Serializable list, such as an
            // ArrayList, or it throws ClassCastException.
            args.putSerializable("list", (Serializable) categoryList.get(position).getChildCategoryList());
            fragment.setArguments(args);
            return fragment;
        }
    }

    private CategoryPagerAdapter pagerAdapter;
    /**
     * A tab's id equals its index, so the id is the page to show; false skips the slide animation,
     * and the page-change listener does the highlighting and scrolling.
     */
    private View.OnClickListener tabClickListener = view -> {
        binding.viewPager.setCurrentItem(view.getId(), false);
    };

    private void setupTabs(List<CategoryEntity> categoryList) {
        LinearLayout navLinearLayout = findViewById(R.id.layout_level_one);
        tabTitleViews = new ArrayList<>();
        tabIndicatorViews = new ArrayList<>();
        tabBackgroundViews = new ArrayList<>();
        // Loops over the field, not the parameter. Every category gets a tab, so the three lists
        // stay aligned with the pages; a category whose showStatus is 0 has its tab hidden.
        for (int i = 0; i < this.categoryList.size(); i++) {
            // Inflated with no parent, so the layout params are the defaults addView gives.
            View tabView = layoutInflater.inflate(R.layout.city_pager_item, null);  //生成TAB布局
            tabView.setVisibility(this.categoryList.get(i).getShowStatus() != 0 ? View.VISIBLE : View.GONE);
            // The id doubles as the page index that tabClickListener reads back.
            tabView.setId(i);
            tabView.setOnClickListener(tabClickListener);
            TextView textView = tabView.findViewById(com.yalantis.ucrop.R.id.text);
            View divider = tabView.findViewById(R.id.view_divider);
            //处理标题
            textView.setText(this.categoryList.get(i).getName());
            textView.setSingleLine();
            // A long title is kept to one line about five ems wide and cut with an ellipsis at the
            // end.
            textView.setMaxEms(5);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            navLinearLayout.addView(tabView);
            //获取控件，以便及时修改UI效果。
            tabTitleViews.add(textView);
            tabIndicatorViews.add(divider);
            tabBackgroundViews.add(tabView);

        }
        //默认选中传入的位置
        highlightTab(initialPosition);
        binding.viewPager.setCurrentItem(initialPosition, false);
    }
}
