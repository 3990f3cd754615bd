/*
 * Shows one category's goods as a paged two-column grid. A header above the grid holds a
 * four-column grid of sibling categories. getAdapter creates the goods adapter that bindViews adds
 * the header to, and bindViews creates the category adapter that loadData fills, so the order
 * getAdapter, bindViews, loadData matters. Scrolling reports to the host CategoryWithGoodsActivity
 * whether the list has moved more than 100 pixels.
 */
package com.data.yjh.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.data.yjh.R;
import com.data.yjh.adapter.CategoryGoodsAdapter;
import com.data.yjh.adapter.ChildCategoryAdapter;
import com.data.yjh.binding.CategoryListBinding;
import com.data.yjh.entity.CategoryEntity.ChildCategoryListEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.http.PlainObserver;
import com.data.yjh.http.ShopApi;
import com.data.yjh.ui.home.activity.CategoryActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.SearchResultActivity;
import com.zaltatia.libs.base.BaseListFragment;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryGoodsFragment extends BaseListFragment<CategoryListBinding> {

    @Override
    protected void loadData() {

        // Requests the page at pageIndex for categoryId; the first argument is the fixed string
        // "65".
        ShopApi.getInstance()
                .getProductGoodsList("65", categoryId, pageIndex)
                .compose(bindToLifecycle())
                .safeSubscribe(new PlainObserver<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<HomeGoodsEntity.ListEntity> item) {
                        loadModeAndRefresh(goodsAdapter, item.list);
                        statusView.content();
                    }
                });


        // More than eight categories: show the first seven plus a "more" entry
        if (categoryList.size() <= 8) {
            categoryAdapter.setList(categoryList);
        } else {
            // For 10 categories, entries 0 to 6 are copied and the marker is added, giving 8
            // entries, or two full rows of the four-column header grid. Each loadData call
            // rebuilds this header list.
            List<ChildCategoryListEntity> list = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                list.add(categoryList.get(i));
            }
            ChildCategoryListEntity more = new ChildCategoryListEntity();
            // The marker entry carries only a type and a name and has no id.
            more.setCategoryType("Android_More");
            more.setName("查看更多");
            list.add(more);
            categoryAdapter.setList(list);
        }
    }


    View headerView;
    CategoryGoodsAdapter goodsAdapter;
    ChildCategoryAdapter categoryAdapter;

    int categoryId = 0, position = 0;
    /**
     * loadData calls size() on this list, so the "list" argument must be present.
     */
    List<ChildCategoryListEntity> categoryList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void setListeners() {
        getArguments().getString("background");
        getArguments().getString("logo");
        categoryList = (List<ChildCategoryListEntity>) getArguments().getSerializable("list");
        categoryId = getArguments().getInt("id");
        // Tab index passed to CategoryActivity when the "more" entry is tapped.
        position = getArguments().getInt("position");

    }

    @Override
    protected void bindViews(View view, @Nullable Bundle savedInstanceState) {
        setEasyStatusView(view.findViewById(R.id.view_status));
        statusView.loading();
        binding.listView.setPadding(0, 0, TitleBarView.dip2px(10.0F), 0);
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up the signed dy values, so scrolling back down lowers the total again. The
                // cast below throws unless the host activity is a CategoryWithGoodsActivity.
                scrollOffset += dy;


                ((CategoryWithGoodsActivity) getActivity()).changeTab(scrollOffset > 100);

            }
        });

        // Inflated with no parent and added as a header, so goodsAdapter must already exist from
        // getAdapter.
        headerView = View.inflate(activity, R.layout.view_goods_category_header, null);
        goodsAdapter.addHeaderView(headerView);
        categoryAdapter = new ChildCategoryAdapter();
        RecyclerView rvCategory = headerView.findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new GridLayoutManager(activity, 4));
        rvCategory.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_item_allCategory_more) {
                    // Uses the fragment's position field, not the tapped position parameter, which
                    // shadows it inside this method.
                    CategoryActivity.start(activity, HomeCategoryGoodsFragment.this.position);
                } else if (view.getId() == R.id.iv_item_allCategory_photo) {
                    // Opens a search using the tapped category's name.
                    SearchResultActivity.start(activity, categoryAdapter.getData().get(position).getName());
                }
            }
        });
    }


    /**
     * Never reset, so it is the total scroll since the listener was added.
     */
    public int scrollOffset;

    @Override
    public BaseQuickAdapter getAdapter() {
        goodsAdapter = new CategoryGoodsAdapter();
        return goodsAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two goods per row below the full-width header.
        return new GridLayoutManager(activity, 2);
    }
}
