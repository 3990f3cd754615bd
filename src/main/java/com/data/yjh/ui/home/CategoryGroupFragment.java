/*
 * Shows a fragment's category list as groups, built once from a serialized list passed in the
 * arguments, over a background image. setListeners reads the arguments, and bindViews creates the
 * adapter and puts the status view into loading. loadData needs both of these, so it must run
 * after them. It skips hidden entries, groups the rest by category type, sorts the groups by size
 * and shows them.
 */
package com.data.yjh.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.data.yjh.R;
import com.data.yjh.adapter.CategoryAdapter;
import com.data.yjh.binding.CategoryListBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.CategoryEntity.ChildCategoryListEntity;
import com.data.yjh.tools.ImageLoader;
import com.zaltatia.libs.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CategoryGroupFragment extends BaseFragment<CategoryListBinding> {


    /**
     * Created in bindViews; loadData calls setList on it, so it must not run before bindViews.
     */
    CategoryAdapter categoryAdapter;

    /**
     * Read from the "list" argument in setListeners; loadData calls size() on it without a null
     * check.
     */
    List<ChildCategoryListEntity> categories;

    String background = "";

    @Override
    protected void loadData() {
        // Group visible categories by type; those without a type go under "其他"
        Map<String, List<ChildCategoryListEntity>> map = new TreeMap<>();
        // First pass only collects the distinct group keys; entries whose showStatus is 0 are
        // skipped here and again in the second pass. TreeMap keeps the keys in natural String
        // order.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getShowStatus() == 0) {
                continue;
            }
            if (!map.containsKey(TextUtils.isEmpty(categories.get(i).getCategoryType()) ? "其他" : categories.get(i).getCategoryType())) {
                map.put(TextUtils.isEmpty(categories.get(i).getCategoryType()) ? "其他" : categories.get(i).getCategoryType(), new ArrayList<>());
            }
        }

        List<CategoryEntity> list = new ArrayList<>();

        for (String s : map.keySet()) {
            CategoryEntity entity = new CategoryEntity();
            entity.setChildCategoryList(new ArrayList<>());
            entity.setName(s);
            list.add(entity);
        }

        // Second pass walks every category once per group, adding each visible entry to the group
        // whose name equals its key. Each visible entry therefore lands in exactly one group.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < categories.size(); j++) {
                if (categories.get(j).getShowStatus() == 0) {
                    continue;
                }
                if (list.get(i).getName().equals(TextUtils.isEmpty(categories.get(j).getCategoryType()) ? "其他" : categories.get(j).getCategoryType())) {
                    list.get(i).getChildCategoryList().add(categories.get(j));
                }
            }
        }
        // Sorts largest group first. For groups A with 3 and B with 5 children, compare(A, B) =
        // -(3 - 5) = 2, so B comes before A. Collections.sort is stable, so groups of equal size
        // keep their TreeMap key order.
        Collections.sort(list, new Comparator<CategoryEntity>() {
            @Override
            public int compare(CategoryEntity o1, CategoryEntity o2) {
                return -(o1.getChildCategoryList().size() - o2.getChildCategoryList().size());
            }
        });
        // Leaves the loading state even when every entry was hidden and the list is empty.
        statusView.content();
        categoryAdapter.setList(list);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void setListeners() {
        // getArguments() must be non-null; a missing "background" key gives null.
        background = getArguments().getString("background");
        ImageLoader.loadRectImg(background, binding.backImage);
        categories = (List<ChildCategoryListEntity>) getArguments().getSerializable("list");
    }

    @Override
    protected void bindViews(View view, @Nullable Bundle savedInstanceState) {
        categoryAdapter = new CategoryAdapter(activity);
        binding.listView.setLayoutManager(new LinearLayoutManager(activity));
        binding.listView.setAdapter(categoryAdapter);
        setEasyStatusView(view.findViewById(R.id.view_status));
        statusView.loading();
        // With both refresh and load-more off, the list is filled only once.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }


}
