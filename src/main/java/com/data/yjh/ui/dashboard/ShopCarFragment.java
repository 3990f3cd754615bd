/*
 * Hosts a two-page cart in a ViewPager, each page a CartFragment, with one bottom bar whose
 * select-all toggle, total label and buttons follow the visible page. The title bar's right text
 * toggles edit mode, which swaps checkout for the delete and clear buttons. currentPosition is
 * kept by the page-change listener and read by the two subscribers, so network results act on
 * whichever page is shown when they arrive. Pages push totals in through onResult, and a page
 * switch recomputes the bar directly from the new page.
 */
package com.data.yjh.ui.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.data.yjh.binding.FilterBarBinding;
import com.data.yjh.http.ShopApi;
import com.data.yjh.tools.TabPagerAdapter;
import com.data.yjh.ui.home.activity.ConfimOrderActivity;
import com.zaltatia.libs.base.BaseFragment;
import com.zaltatia.libs.ui.NumberUtils;

import java.util.ArrayList;

public class ShopCarFragment extends BaseFragment<FilterBarBinding> implements CartFragment.CalculateCallback{
    /**
     * Index equals pager position and currentPosition; index 0 holds the mode-1 page, index 1 the
     * mode-2 page.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    TabPagerAdapter pagerAdapter;

    /**
     * False shows rootLayout and checkout (tabFive); true hides them and shows clear (tabOne) and
     * delete (tabTwo).
     */
    public boolean editMode = false;

    /**
     * Starts at 0 to match the pager's first page and changes only in onPageSelected.
     */
    int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void bindViews(View mRoot, Bundle savedInstanceState) {
        getTitleBar(mRoot.findViewById(R.id.title_bar))
                .setLeftVisible(false)
                .setRightTextColor(getResources().getColor(R.color.color_ff9d00))
                .setTitleMainText("购物车")
                .setRightText("编辑")
                .setOnRightTextClickListener(v->{
                    // Each branch sets the title text and all four visibilities, so the two modes
                    // never mix.
                    if(editMode){
                        editMode = false;
                        getTitleBar(mRoot.findViewById(R.id.title_bar)).setRightText("编辑");
                        binding.rootLayout.setVisibility(View.VISIBLE);
                        binding.tabOne.setVisibility(View.GONE);
                        binding.tabTwo.setVisibility(View.GONE);
                        binding.tabFive.setVisibility(View.VISIBLE);
                    }else{
                        getTitleBar(mRoot.findViewById(R.id.title_bar)).setRightText("完成");
                        binding.rootLayout.setVisibility(View.GONE);
                        binding.tabOne.setVisibility(View.VISIBLE);
                        binding.tabTwo.setVisibility(View.VISIBLE);
                        binding.tabFive.setVisibility(View.GONE);
                        editMode = true;
                    }
                });

        // The mode passed here is what onResult receives, and it must equal position + 1 for the
        // report to be shown.
        fragments.add(CartFragment.newInstance(1));
        fragments.add(CartFragment.newInstance(2));
        // Both pages report their totals back through onResult, from the moment they exist: a
        // page built beside another tab already reloads on REFRESH_SHOP_CAR_NUM.
        ((CartFragment)fragments.get(0)).setCalculateCallBack(this);
        ((CartFragment)fragments.get(1)).setCalculateCallBack(this);
        titles.add("现金");
        titles.add("油滴");
        // titles runs parallel to fragments, one label per page.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),fragments,titles);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabThree.setOnClickListener(v->{
            binding.pager.setCurrentItem(0);
        });
        binding.tabSix.setOnClickListener(v->{
            binding.pager.setCurrentItem(1);
        });
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // onResult drops reports from the hidden page, so the bar is rebuilt here from the
                // newly shown page.
                currentPosition = position;
                binding.tabThree.setSelected(position == 0);
                binding.tabSix.setSelected(position == 1);
                binding.tabFour.setSelected(((CartFragment)fragments.get(position)).isAllSel());
                // Page 1 scales its total by 100: a calculate() of 1.5 is shown as killling(150.0)
                // followed by 油滴.
                binding.labelTwo.setText(position == 0 ? String.format("¥ %s", NumberUtils.killling(((CartFragment)fragments.get(position)).calculate())) :
                        String.format("%s油滴", NumberUtils.killling(((CartFragment)fragments.get(position)).calculate() * 100)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sends the ids selected on the current page; bindToLifecycle ends the subscription with
        // the fragment's lifecycle.
        binding.tabTwo.setOnClickListener(v->{
            //删除
            ShopApi.getInstance()
                    .deleteShopCar(((CartFragment)fragments.get(currentPosition)).getSelIds())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DeleteShopCarSubscriber(this));
        });
        // The request carries no page, yet ClearShopCarSubscriber empties only the page visible on
        // response.
        binding.tabOne.setOnClickListener(v->{
            //清空购物车
            ShopApi.getInstance()
                    .clearShopCar()
                    .compose(bindToLifecycle())
                    .safeSubscribe(new ClearShopCarSubscriber(this));

        });

        binding.tabFour.setOnClickListener(v->{
            // Read before the toggle, so the page's selection becomes the opposite of this value.
            final boolean isSel = ((CartFragment)fragments.get(currentPosition)).isAllSel();
            if(isSel){
                binding.tabFour.setSelected(false);
            }else{
                binding.tabFour.setSelected(true);
            }
            ((CartFragment)fragments.get(currentPosition)).setSel(!isSel);
        });
        // 点击跳转确认订单
        binding.tabFive.setOnClickListener(v->{
            // Passes the page index (0 or 1), not the CartFragment mode.
            ConfimOrderActivity.start(
                    activity,
                    currentPosition,
                    ((CartFragment)fragments.get(currentPosition)).getSelList()
            );
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResult(double result, int mode, boolean isSel) {
        // Both pages report; the bottom bar shows only the visible one (mode 1 is page 0).
        if (mode != currentPosition + 1) return;
        if(mode == 1){
            //现金
            binding.labelTwo.setText(String.format("¥ %s", NumberUtils.killling(result)));
            // A zero total disables checkout and delete and hides labelOne, whatever is selected.
            if(result != 0){
                binding.labelOne.setVisibility(View.VISIBLE);
                binding.tabFive.setEnabled(true);
                binding.tabTwo.setEnabled(true);
            }else{
                binding.tabTwo.setEnabled(false);
                binding.tabFive.setEnabled(false);
                binding.labelOne.setVisibility(View.GONE);
            }
            binding.tabFour.setSelected(isSel);
        }else{
            // Same ×100 scaling as onPageSelected, keeping both paths in agreement.
            binding.labelTwo.setText(String.format("%s油滴", NumberUtils.killling(result * 100)));
            binding.tabFour.setSelected(isSel);
            if(result != 0){
                binding.labelOne.setVisibility(View.VISIBLE);
                binding.tabFive.setEnabled(true);
                binding.tabTwo.setEnabled(true);
            }else{
                binding.tabTwo.setEnabled(false);
                binding.tabFive.setEnabled(false);
                binding.labelOne.setVisibility(View.GONE);
            }

        }

    }
}
