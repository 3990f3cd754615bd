/*
 * Pages a two-column grid of exchange goods for the category id passed in the arguments.
 * getAdapter creates the adapter, and bindViews sets its click listener, so getAdapter must run
 * before bindViews. loadData requests the page at pageIndex and gives the items to
 * loadModeAndRefresh. Tapping an item opens its detail screen.
 */
package com.data.yjh.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.data.yjh.R;
import com.data.yjh.adapter.HomeGoodsAdapter;
import com.data.yjh.binding.RefreshRecyclerBinding;
import com.data.yjh.entity.HomeGoodsEntity.ListEntity;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.http.ShopApi;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;
import com.zaltatia.libs.base.BaseListFragment;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;

public class ExchangeGoodsFragment extends BaseListFragment<RefreshRecyclerBinding> {

    @Override
    protected void loadData() {
        // The constant 64 passed here is also passed to OilGoodsDetailsActivity.start on click.
        // The three trailing arguments are empty strings.
        ShopApi.getInstance()
                .getExchangeGoodsList(64, categoryId, pageIndex, "", "", "")
                .compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<BaseListEntity<ListEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<ListEntity> item) {
                        loadModeAndRefresh(exchangeAdapter, item.list);
                        content();
                    }
                });
    }


    HomeGoodsAdapter exchangeAdapter;


    /**
     * Stays 0 when the "id" argument is absent, because Bundle.getInt defaults to 0.
     */
    int categoryId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ref_and_load;
    }

    @Override
    protected void setListeners() {
        categoryId = getArguments().getInt("id");

    }

    @Override
    protected void bindViews(View view, @Nullable Bundle savedInstanceState) {
        setEasyStatusView(view.findViewById(R.id.view_status));
        loading();
        // Pads only the left edge, by 10dp converted to pixels.
        binding.recyclerView.setPadding(TitleBarView.dip2px(10.0F), 0, 0, 0);

        exchangeAdapter.setOnItemClickListener(((adapter, itemView, position) -> {
            // Looks the item up by its adapter position in getData().
            ListEntity entity = exchangeAdapter.getData().get(position);
            OilGoodsDetailsActivity.start(activity, entity.id, 64);

        }));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        exchangeAdapter = new HomeGoodsAdapter();

        return exchangeAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two goods per row.
        return new GridLayoutManager(activity, 2);
    }
}
