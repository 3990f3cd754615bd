/*
 * A bottom sheet, at most 80% of window height and full window width, listing after-sale reasons
 * in a RecyclerView with single-choice selection. The constructor stores the list, and onCreate
 * binds it to an ApplyAfterSaleReasonAdapter. The child-click handler clears every item's select
 * flag, marks the tapped one, refreshes the list, passes the item to OnReasonChosenListener and
 * dismisses. It inflates the same layout and list view id as the withdrawal-way picker.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.data.yjh.R;
import com.data.yjh.adapter.ApplyAfterSaleReasonAdapter;
import com.data.yjh.entity.ApplyAfterSaleReasonEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChooseRefundReasonPop extends BottomPopupView {
    Context context;
    List<ApplyAfterSaleReasonEntity> reasons;
    /**
     * Holds the last reason tapped; only the click handler sets it.
     */
    ApplyAfterSaleReasonEntity selectedReason;
    ApplyAfterSaleReasonAdapter reasonAdapter;
    RecyclerView reasonList;
    OnReasonChosenListener callback;

    public ChooseRefundReasonPop(Context context, String title, List<ApplyAfterSaleReasonEntity> reasons, OnReasonChosenListener callback) {
        super(context);
        this.context = context;
        this.reasons = reasons;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choose_withdrawal_way;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8);
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Makes the sheet container transparent, so only the inflated layout draws a background.
        bottomPopupContainer.setBackgroundColor(Color.TRANSPARENT);
        reasonList = findViewById(R.id.reason);
        reasonAdapter = new ApplyAfterSaleReasonAdapter();
        reasonList.setLayoutManager(new LinearLayoutManager(context));
        reasonList.setAdapter(reasonAdapter);

        reasonAdapter.setList(reasons);
        reasonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is reset before the tapped one is set. For example,
                // tapping position 2 of 4 leaves only item 2 selected, and notifyDataSetChanged
                // redraws all rows because more than one can change.
                for(int i=0;i<reasonAdapter.getData().size();i++){
                    reasonAdapter.getItem(i).setSelect(false);
                }
                reasonAdapter.getItem(position).setSelect(true);
                reasonAdapter.notifyDataSetChanged();
                selectedReason = reasonAdapter.getItem(position);
                // The listener is called before dismiss, and it is not null-checked.
                callback.choose(selectedReason);
                dismiss();
            }
        });
    }

    public interface OnReasonChosenListener{

        void choose(ApplyAfterSaleReasonEntity reason);
    }
}
