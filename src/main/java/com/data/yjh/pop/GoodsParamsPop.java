/*
 * A bottom sheet, at most 80% of screen height, listing goods parameters. In onCreate the list
 * given to the constructor is bound to a GoodsParamsAdapter in a vertical RecyclerView, and the
 * confim button closes the sheet.
 */
package com.data.yjh.pop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.adapter.GoodsParamsAdapter;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class GoodsParamsPop extends BottomPopupView {
    Context context;
    List<GoodsDetailsEntity.ParamsEntity> params;
    GoodsParamsAdapter paramsAdapter;

    public GoodsParamsPop(Context context, List<GoodsDetailsEntity.ParamsEntity> params) {
        super(context);
        this.context = context;
        this.params = params;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_goods_params;
    }

    @Override
    protected int getMaxHeight() {
        // For a 2000-pixel-tall screen the cap is (int)(2000 × 0.8) = 1600 pixels.
        return (int) (ScreenUtils.getScreenHeight()*0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        paramsAdapter = new GoodsParamsAdapter();
        RecyclerView paramsList = findViewById(R.id.params_list);
        paramsList.setLayoutManager(new LinearLayoutManager(context));
        paramsList.setAdapter(paramsAdapter);
        paramsAdapter.setList(params);
        findViewById(R.id.confim).setOnClickListener(v-> dismiss());
    }
}
