/*
 * Lists the user's withdrawal accounts and lets them delete one or add a new Alipay or bank card
 * account. loadData fetches the list into mAdapter, and it runs again whenever an event tagged
 * REFRESH_ACCOUNT_LIST arrives; BindAlipayActivity posts that event after a successful bind. The
 * title bar's add button calls getData, which fetches the list again to decide which add options
 * the popup offers. The chosen option opens BindAlipayActivity or BindBankCardActivity. A delete
 * goes through a row's delete icon and removes that row locally once the server confirms.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.adapter.AccountAdapter
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.ChooseWithdrawalWayPop
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseRefActivity
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_bank_manage.*

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class BankManageActivity : NewBaseRefActivity() {

    /**
     * Created only in getAdapter, so loadData and initDatas both rely on getAdapter having run
     * first.
     */
    lateinit var mAdapter: AccountAdapter
    /**
     * Replaced with a new popup on every getData response, so it only ever holds the latest
     * options.
     */
    lateinit var pop: ChooseWithdrawalWayPop

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_manage
    }

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        mAdapter = AccountAdapter(getMContext())
        return mAdapter
    }

    override fun loadData() {
        ShopApi.getInstance().getAccountList(1)
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<BaseListEntity<AccountListEntity>>() {
                override fun _onNext(entity: BaseListEntity<AccountListEntity>) {
                    // The server list replaces the adapter contents; nothing from the previous
                    // load is merged in.
                    setListAndRefresh(mAdapter, entity.list)
                }
            })
    }

    /**
     * The event bus calls this on the main thread for the REFRESH_ACCOUNT_LIST tag. The posted int
     * is ignored and the whole list is reloaded.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_ACCOUNT_LIST")
    fun refresh(value: Int) {
        loadData()
    }

    override fun initDatas() {
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the delete icon of a row reacts; clicks on other child views of the row are
                // ignored.
                if (view.id == R.id.iv_account_modify) {
                    // The row is taken at click time and removed by itself after the request
                    // returns, wherever a refresh or another delete has moved it.
                    val account = mAdapter.data[position]
                    ShopApi.getInstance().deleteAccount(account.id.toString())
                        .compose(bindToLifecycle<Any>())
                        .safeSubscribe(object : LoadingObserver<Any>() {
                            override fun _onNext(entity: Any) {
                                ToastUtils.show("删除成功")
                                mAdapter.remove(account)
                                // Calls empty() once the last row is gone, so the page status
                                // shows that there are no accounts rather than an empty list.
                                if (mAdapter.data.isEmpty())
                                    empty()
                            }
                        })
                }
            }
        })
    }

    override fun initView() {
        // esv_main is registered as the status view and put into loading before any data arrives.
        setEasyStatus(esv_main)
        loading()
        // The add action does not reuse the adapter's rows; it calls getData to fetch a fresh list
        // and builds the option popup from that.
        titleBar!!.setRightText("添加")
            .setRightTextColor(ContextCompat.getColor(getMContext(), R.color.custom_system_bar))
            .setOnRightTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getData()
                }

            })
    }

    /**
     * Builds the add options from the server's current accounts. The types -2 (bank card) and -1
     * (Alipay) mark the made-up option rows and are checked again in choose. An existing account
     * of type 1 counts as a bound Alipay account, which is the type BindAlipayActivity sends.
     * Example: no accounts gives [bank, Alipay]; accounts that include a type 1 give [bank] only;
     * accounts without a type 1 give [Alipay, bank].
     */
    fun getData() {
        ShopApi.getInstance().getAccountList(1)
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<BaseListEntity<AccountListEntity>>() {
                override fun _onNext(accounts: BaseListEntity<AccountListEntity>?) {
                    if (accounts!!.list.isEmpty()) {
                        val account = AccountListEntity()
                        account.name = "添加银行卡提现"
                        account.type = -2
                        account.iconResource = R.drawable.ic_bank

                        val alipayAccount = AccountListEntity()
                        alipayAccount.name = "添加支付宝账号提现"
                        alipayAccount.type = -1
                        alipayAccount.iconResource = R.drawable.ic_alipay

                        val list = ArrayList<AccountListEntity>()
                        list.add(account)
                        list.add(alipayAccount)
                        pop = ChooseWithdrawalWayPop(getMContext(), "添加账户", list, object : ChooseWithdrawalWayPop.OnWayChosenListener {
                            override fun choose(entity: AccountListEntity) {
                                if (entity.type == -1) {
                                    BindAlipayActivity.start(getMContext())
                                } else if (entity.type == -2) {
                                    BindBankCardActivity.start(getMContext())
                                }
                            }
                        })
                    } else {
                        val account = AccountListEntity()
                        account.name = "添加银行卡提现"
                        account.type = -2
                        account.iconResource = R.drawable.ic_bank

                        //查找是否已经绑定过支付宝
                        var bindedAlipay = false
                        // Stops at the first type 1 account, since one is enough to hide the
                        // Alipay option.
                        for (i in accounts.list) {
                            if (i.type == 1) {
                                bindedAlipay = true
                                break
                            }
                        }

                        val list = ArrayList<AccountListEntity>()
                        if (!bindedAlipay) {
                            val alipayAccount = AccountListEntity()
                            alipayAccount.name = "添加支付宝账号提现"
                            alipayAccount.type = -1
                            alipayAccount.iconResource = R.drawable.ic_alipay
                            list.add(alipayAccount)
                        }

                        // The bank option is added in both branches, so more cards can always be
                        // added, while Alipay is offered only while none is bound.
                        list.add(account)
                        pop = ChooseWithdrawalWayPop(getMContext(), "添加账户", list, object : ChooseWithdrawalWayPop.OnWayChosenListener {
                            override fun choose(entity: AccountListEntity) {
                                if (entity.type == -1) {
                                    BindAlipayActivity.start(getMContext())
                                } else if (entity.type == -2) {
                                    BindBankCardActivity.start(getMContext())
                                }
                            }
                        })
                    }
                    // Runs after either branch has assigned pop, so the popup shows the options
                    // that were just built.
                    XPopup.Builder(getMContext()).asCustom(pop).show()
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BankManageActivity::class.java))
        }
    }

}
