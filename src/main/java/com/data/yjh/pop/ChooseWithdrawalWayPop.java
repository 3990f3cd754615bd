/*
 * A full-width bottom sheet, at most 80% of window height, listing withdrawal accounts under a
 * visible title and divider. onCreate fills an AccountAdapter2 from the constructor's list and
 * handles child clicks. An ordinary item becomes the only selected entry, while items of type -1
 * or -2 leave the selection flags as they are. In every case the tapped item goes to
 * OnWayChosenListener and the sheet is dismissed.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.data.yjh.R;
import com.data.yjh.adapter.AccountAdapter2;
import com.data.yjh.entity.AccountListEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChooseWithdrawalWayPop extends BottomPopupView {
    Context context;
    List<AccountListEntity> accounts;
    AccountListEntity selectedAccount;
    AccountAdapter2 accountAdapter;
    RecyclerView accountList;
    OnWayChosenListener callback;
    String titleText;
    TextView titleView;

    public ChooseWithdrawalWayPop(Context context, String title, List<AccountListEntity> accounts, OnWayChosenListener callback) {
        super(context);
        this.context = context;
        this.accounts = accounts;
        this.callback = callback;
        titleText = title;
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
        bottomPopupContainer.setBackgroundColor(Color.TRANSPARENT);
        accountList = findViewById(R.id.reason);
        titleView= findViewById(R.id.title);
        // The reason picker also inflates this layout; here the divider and title are forced
        // visible.
        findViewById(R.id.view_line).setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        // With a null or empty title, the title view keeps the text from the layout.
        if(!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        accountAdapter = new AccountAdapter2();
        accountList.setLayoutManager(new LinearLayoutManager(context));
        accountList.setAdapter(accountAdapter);

        accountAdapter.setList(accounts);
        accountAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 类型为-1和-2的条目不改变选中状态
                if(accountAdapter.getItem(position).getType()!=-1
                        &&accountAdapter.getItem(position).getType()!=-2){
                    // Clears every item and then marks the tapped one, so at most one item keeps
                    // the flag. For example, tapping index 1 after index 3 moves the flag from 3
                    // to 1.
                    for(int i=0;i<accountAdapter.getData().size();i++){
                        accountAdapter.getItem(i).setSelect(false);
                    }
                    accountAdapter.getItem(position).setSelect(true);
                    accountAdapter.notifyDataSetChanged();
                }
                // This runs for every type, including -1 and -2, so the listener must handle those
                // entries itself, and tapping them still closes the sheet.
                selectedAccount = accountAdapter.getItem(position);
                callback.choose(selectedAccount);
                dismiss();
            }
        });
    }

    public interface OnWayChosenListener{

        void choose(AccountListEntity account);
    }
}
