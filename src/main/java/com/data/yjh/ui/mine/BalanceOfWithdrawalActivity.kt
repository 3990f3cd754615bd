/*
 * Runs the balance withdrawal screen. It loads the user's balance, the wallet config and the saved
 * payout accounts, and shows a live preview and hint while an amount is typed. On submit it checks
 * the amount, makes the chosen account the default, then creates the withdrawal. The three loaded
 * fields (mUserInfoBean, mWalletConfigEntity, mEntity) are shared by the text watcher, the submit
 * handler and the account popup, and each stays null until its request answers. loadData runs
 * again whenever the amount changes while data is missing, and again on the REFRESH_ACCOUNT_LIST
 * event, so the account popup is rebuilt.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.allen.library.SuperTextView
import com.data.yjh.R
import com.data.yjh.entity.AccountListEntity
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.WalletConfigEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.data.yjh.pop.ChooseWithdrawalWayPop
import com.data.yjh.pop.WithdrawalHintPop
import com.data.yjh.tools.DecimalInputFilter
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.EmojiInputFilter
import com.zaltatia.libs.ui.NumberUtils
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 余额提现
 */
class BalanceOfWithdrawalActivity : NewBaseActivity() {

    /**
     * Callers open this screen through start, which launches it with a plain Intent that carries
     * no extras.
     */
    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BalanceOfWithdrawalActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Filled by the getUserInfo response in loadData. Its balance is the upper limit in both the
     * submit checks and the live hint, and while it is null a tap on submit does nothing.
     */
    var mUserInfoBean: LoginInfoEntity.UserInfoBean? = null
    /**
     * Filled by the walletConfig response. Its withdrawRatio is read as a percentage by both the
     * amount preview and the rules text.
     */
    var mWalletConfigEntity: WalletConfigEntity? = null
    /**
     * The account the withdrawal goes to. It is set from the list's default item or from a pick in
     * the popup. Its id is sent to both updateDefaultAccountList and createWithdraw. While it is
     * null, submit shows WithdrawalHintPop instead of calling the server.
     */
    var mEntity: AccountListEntity? = null
    /**
     * Assigned in loadData each time the account list arrives, which replaces any earlier popup.
     * The click handlers check isInitialized before using it.
     */
    lateinit var pop:ChooseWithdrawalWayPop

    override fun getLayoutId(): Int = R.layout.activity_balance_of_withdrawal

    override fun initDatas() {

    }

    override fun initView() {

        // The right-hand title text opens CashRecordActivity, the list of past withdrawals.
        titleBar!!
            .setLeftTextDrawable(R.mipmap.gray_back)
            .setRightText("提现记录")
            .setRightTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            .setRightTextColor(Color.parseColor("#4d4d4d"))
            .setOnRightTextClickListener(View.OnClickListener {
                CashRecordActivity.start(mContext)
            } )

        findViewById<SuperTextView>(R.id.stv_choose_way).setOnClickListener {
            // the popup only exists once the account list has loaded
            if(!::pop.isInitialized){
                return@setOnClickListener
            }
            XPopup.Builder(mContext).asCustom(pop).show()
        }

        // Once an account is shown, tapping its row opens the same popup so another account can be
        // picked.
        findViewById<LinearLayout>(R.id.llayout_choose_result).setOnClickListener {
            if(!::pop.isInitialized){
                return@setOnClickListener
            }
            XPopup.Builder(mContext).asCustom(pop).show()
        }

        // Input is limited by the emoji and decimal filters, and the checks below parse it with
        // toDouble.
        findViewById<EditText>(R.id.et_money).filters = arrayOf(EmojiInputFilter(),DecimalInputFilter())
        // Submit checks run in a fixed order: a parsable amount, loaded user info, a multiple of
        // 10, within balance, at most 10000, and a chosen account. The first check that fails
        // shows its toast and stops the submit.
        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener {
            val money = findViewById<EditText>(R.id.et_money).text.toString()
            if(money.toDoubleOrNull() == null){
                ToastUtils.show("请输入提现金额")
                return@setOnClickListener
            }
            // A tap before the balance has loaded is ignored.
            if(mUserInfoBean == null) return@setOnClickListener
            // The remainder is taken on a Double, so 20.5 gives 0.5 and is rejected, and 25 gives
            // 5 and is rejected. Only whole multiples such as 30 pass.
            if(money.toDouble()%10!=0.0){
                ToastUtils.show("亲，提现金额为10的整数倍")
                return@setOnClickListener
            }
            // The balance check comes before the 10000 cap. With a balance of 20000 and an amount
            // of 10010, this passes and the next check rejects it.
            if(money.toDouble()> mUserInfoBean!!.balance){
                ToastUtils.show("亲，已超出可提现金额")
                return@setOnClickListener
            }
            if(money.toDouble()>10000){
                ToastUtils.show("亲，单笔不能超过10000")
                return@setOnClickListener
            }
            // With no account chosen, a hint popup appears and nothing is sent.
            if(mEntity==null){
                XPopup.Builder(mContext).asCustom(WithdrawalHintPop(mContext)).show()
                return@setOnClickListener
            }
            // The two requests are chained. createWithdraw is only sent from inside the _onNext of
            // the default-account update, so if that update never delivers a value, no withdrawal
            // is created.
            ShopApi.getInstance().updateDefaultAccountList(mEntity!!.id).compose(bindToLifecycle<Any>()).safeSubscribe(object : PlainObserver<Any>() {
                override fun _onNext(entity: Any) {
                    // The amount goes to the server as the text the user typed, and the account id
                    // is sent as a string.
                    ShopApi.getInstance().createWithdraw(money,mEntity!!.id.toString(),"1").compose(bindToLifecycle<Any>()).safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(entity: Any) {
                            ToastUtils.show("提现成功，预计24小时到账")
                            // After a success, 1 is posted under the tag REFRESH_CASH_DATA so that
                            // subscribers can reload, and then this screen closes.
                            EventBus.getDefault().post(1,"REFRESH_CASH_DATA")
                            finish()
                        }
                    })
                }
            })

        }



        // Each edit refreshes the preview and the hint. The hint uses the same order of checks as
        // submit, so it names the same problem the submit toast would.
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // If either the balance or the config is still missing, the data is requested
                // again and the preview is left as it was.
                if(mUserInfoBean==null || mWalletConfigEntity==null){
                    loadData()
                    return
                }
                val money = findViewById<EditText>(R.id.et_money).text.toString()
                // Empty text or a lone point (left when the digits before it are deleted) is no amount.
                if(money.toDoubleOrNull() == null){
                    findViewById<SuperTextView>(R.id.stv_withdrawal_money).rightString = "0.00元"
                }else{
                    val amount = money.toDouble()
                    // The preview is amount × withdrawRatio / 100. For example, 200 with a ratio
                    // of 5 shows 10.
                    findViewById<SuperTextView>(R.id.stv_withdrawal_money).rightString ="${NumberUtils.doubleString(amount * mWalletConfigEntity!!.withdrawRatio / 100) }元"
                    // Only the first failing rule is shown. An amount of 15 shows the
                    // multiple-of-10 hint even when it is also above the balance.
                    if(amount%10!=0.0){
                        findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_hint).text = "亲，提现金额为10的整数倍"
                    }else{
                        if(amount>mUserInfoBean!!.balance){
                            findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_hint).text = "亲，已超出可提现金额"
                        }else{
                            if(amount>10000){
                                findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_hint).text = "亲，单笔不能超过10000"
                            }else{
                                // The hint is hidden only when the amount passes all three checks.
                                findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

    }

    /**
     * Three requests run on their own and may answer in any order. Each response writes only its
     * own field and views, so the screen fills in piece by piece.
     */
    override fun loadData() {
        ShopApi.getInstance().getUserInfo().compose(bindToLifecycle<LoginInfoEntity.UserInfoBean>())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    mUserInfoBean = entity
                    findViewById<TextView>(R.id.tv_balance).text = "可提现金额  ${NumberUtils.doubleString(entity.balance)}元"
                }
            })
        ShopApi.getInstance().walletConfig.compose(bindToLifecycle<WalletConfigEntity>()).safeSubscribe(object : PlainObserver<WalletConfigEntity>() {
            override fun _onNext(entity: WalletConfigEntity) {
                mWalletConfigEntity = entity
                // The rules text puts in withdrawRatio as the fee percentage, formatted by
                // NumberUtils.killling.
                findViewById<TextView>(R.id.tv_sxf).text = "1.单笔提现金额10元的整数倍\n2.单笔提现金额不超过10000\n3.提现将收取${NumberUtils.killling(entity.withdrawRatio)}%的手续费\n4.每月1号，15号审批提现共两次"
            }
        })
        // The account list is requested with argument 1, and the popup is built from what comes
        // back.
        ShopApi.getInstance().getAccountList(1).compose(bindToLifecycle<BaseListEntity<AccountListEntity>>()).safeSubscribe(object : PlainObserver<BaseListEntity<AccountListEntity>>() {
            override fun _onNext(entity: BaseListEntity<AccountListEntity>?) {
                // When saved accounts exist, the popup lists them first and then the add-account
                // entries.
                if(entity!!.list.isNotEmpty()){
                    //底部
                    val bankAccountEntity = AccountListEntity()
                    bankAccountEntity.name = "添加银行卡提现"
                    bankAccountEntity.type = -2
                    bankAccountEntity.iconResource = R.mipmap.icon_add_bankcard
                    val alipayAccountEntity = AccountListEntity()
                    alipayAccountEntity.name = "添加支付宝账号提现"
                    alipayAccountEntity.type = -1
                    alipayAccountEntity.iconResource = R.mipmap.icon_addalipay
                    val list = ArrayList<AccountListEntity>()
                    // The real accounts are copied in first, so the add entries land below them.
                    list.addAll(entity.list)

                    // The first account marked isDefault becomes the selection, and break stops
                    // the scan there. If none is marked, mEntity keeps whatever value it had
                    // before this response.
                    for (item in entity.list) {
                        if(item.isDefault){
                            mEntity = item
                            findViewById<LinearLayout>(R.id.llayout_choose_result).visibility = View.VISIBLE
                            findViewById<SuperTextView>(R.id.stv_choose_way).visibility = View.GONE
                            // Type 1 is shown with the Alipay icon and title. Every other type is
                            // shown as a bank card, with its headImg and bankAbbreviation.
                            if(item.type == 1){
                                findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.icon_addalipay)
                                findViewById<TextView>(R.id.tv_acount_title).text = "支付宝账号"
                                findViewById<TextView>(R.id.tv_acount_num).text = StringBuilder()
                                    .append("（尾号")
                                    .append(
                                        if(mEntity!!.alipayAccount.length<=4){
                                            mEntity!!.alipayAccount
                                        }else{
                                            // Only the last four characters are kept, so
                                            // "6222021234" is shown as "（尾号1234）". An account of
                                            // four characters or fewer is shown whole.
                                            mEntity!!.alipayAccount.substring(mEntity!!.alipayAccount.length - 4 , mEntity!!.alipayAccount.length )
                                        }
                                    )
                                    .append("）")
                                    .toString()
                            }else{
                                ImageLoader.loadRoundImg(mContext,mEntity!!.headImg,findViewById(R.id.iv_icon))
                                findViewById<TextView>(R.id.tv_acount_title).text = mEntity!!.bankAbbreviation
                                findViewById<TextView>(R.id.tv_acount_num).text = StringBuilder()
                                    .append("（尾号")
                                    .append(
                                        if(mEntity!!.bankAccount.length<=4){
                                            mEntity!!.bankAccount
                                        }else{
                                            mEntity!!.bankAccount.substring(mEntity!!.bankAccount.length - 4 , mEntity!!.bankAccount.length )
                                        }
                                    )
                                    .append("）")
                                    .toString()
                            }
                            break
                        }
                    }

                    // contain becomes true if any saved account has type 1. The Alipay add entry
                    // is offered only when contain is false, while the bank add entry is always
                    // added last.
                    var contain = false
                    entity.list.forEach {
                        if(it.type == 1){
                            contain = true
                            return@forEach
                        }
                    }
                    if(!contain){
                        list.add(alipayAccountEntity)
                    }
                    list.add(bankAccountEntity)
                    // Picking entry -1 or -2 opens the matching binding screen and leaves the
                    // selection unchanged. Picking a real account makes it mEntity and redraws the
                    // chosen-account row the same way as the default above.
                    pop = ChooseWithdrawalWayPop(mContext,"",list,object :ChooseWithdrawalWayPop.OnWayChosenListener{
                        override fun choose(entity: AccountListEntity) {
                            if(entity.type == -1){
                                //绑定支付宝
                                BindAlipayActivity.start(mContext)
                            }else if(entity.type == -2){
                                //绑定银行卡类型 ：-2
                                BindBankCardActivity.start(mContext)
                            }else{
                                // Alipay accounts (type 1) are shown with the fixed icon and the
                                // last four characters of alipayAccount.
                                if(entity.type == 1){
                                    mEntity = entity
                                    findViewById<LinearLayout>(R.id.llayout_choose_result).visibility = View.VISIBLE
                                    findViewById<SuperTextView>(R.id.stv_choose_way).visibility = View.GONE
                                    findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.icon_addalipay)
                                    findViewById<TextView>(R.id.tv_acount_title).text = "支付宝账号"
                                    findViewById<TextView>(R.id.tv_acount_num).text = StringBuilder()
                                        .append("（尾号")
                                        .append(
                                            if(entity.alipayAccount.length<=4){
                                                entity.alipayAccount
                                            }else{
                                                entity.alipayAccount.substring(entity.alipayAccount.length - 4 , entity.alipayAccount.length )
                                            }
                                        )
                                        .append("）")
                                        .toString()
                                }else{
                                    // Any other real account is shown as a bank card, with its
                                    // image, short bank name and the last four characters of
                                    // bankAccount.
                                    mEntity = entity
                                    findViewById<LinearLayout>(R.id.llayout_choose_result).visibility = View.VISIBLE
                                    findViewById<SuperTextView>(R.id.stv_choose_way).visibility = View.GONE
                                    ImageLoader.loadRoundImg(mContext,entity.headImg,findViewById(R.id.iv_icon))
                                    findViewById<TextView>(R.id.tv_acount_title).text = entity.bankAbbreviation
                                    findViewById<TextView>(R.id.tv_acount_num).text = StringBuilder()
                                        .append("（尾号")
                                        .append(
                                            if(entity.bankAccount.length<=4){
                                                entity.bankAccount
                                            }else{
                                                entity.bankAccount.substring(entity.bankAccount.length - 4 , entity.bankAccount.length )
                                            }
                                        )
                                        .append("）")
                                        .toString()
                                }
                            }
                        }
                    })
                }else{//空
                    // With no saved accounts, the popup holds only the two add entries, bank card
                    // first. Its listener reacts only to -1 and -2, so mEntity is not changed
                    // here.
                    val bankAccountEntity = AccountListEntity()
                    bankAccountEntity.name = "添加银行卡提现"
                    bankAccountEntity.type = -2
                    bankAccountEntity.iconResource = R.mipmap.icon_add_bankcard
                    val alipayAccountEntity = AccountListEntity()
                    alipayAccountEntity.name = "添加支付宝账号提现"
                    alipayAccountEntity.type = -1
                    alipayAccountEntity.iconResource = R.mipmap.icon_addalipay
                    val list = ArrayList<AccountListEntity>()
                    list.add(bankAccountEntity)
                    list.add(alipayAccountEntity)
                    pop = ChooseWithdrawalWayPop(mContext,"",list,object :ChooseWithdrawalWayPop.OnWayChosenListener{
                        override fun choose(entity: AccountListEntity) {
                            if(entity.type == -1){
                                BindAlipayActivity.start(mContext)
                            }else if(entity.type == -2){
                                //绑定银行卡类型 ：-2
                                BindBankCardActivity.start(mContext)
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * On the main thread, a REFRESH_ACCOUNT_LIST event reruns all three requests. This rebuilds
     * the popup, so a newly bound account can appear in it and become the default.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "REFRESH_ACCOUNT_LIST")
    fun refresh(index : Int){
        loadData()
    }
}
