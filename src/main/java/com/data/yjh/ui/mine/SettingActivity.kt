/*
 * Settings screen: initView wires six rows either to other screens or to a ChangeAddressPop popup,
 * and loadData fetches the user's info and fills the right-hand text of the phone and area rows.
 * The phone row shows a masked number when the value passes a simple mobile-number check, and the
 * raw value otherwise. The request is tied to the activity's lifecycle through bindToLifecycle.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.allen.library.SuperTextView
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.ShopApi
import com.data.yjh.http.PlainObserver
import com.data.yjh.pop.ChangeAddressPop
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

/**
 * @description 设置
 */
class SettingActivity : NewBaseActivity(){

    companion object{
        @JvmStatic
        fun start(context: Context){
            // Launches with a plain Intent that carries no extras, so callers only need a Context.
            context.startActivity(Intent(context,SettingActivity::class.java))
        }
    }

    override fun initView() {

        //实名
        findViewById<SuperTextView>(R.id.stv_real_name).setOnClickListener {
            RealNameActivity.start(mContext)
        }

        //编辑资料
        findViewById<SuperTextView>(R.id.stv_edit_profile).setOnClickListener {
            EditProfileActivity.start(mContext)
        }

        //手机号
        findViewById<SuperTextView>(R.id.stv_bind_phone).setOnClickListener {
            // The phone and area rows use the same popup class, told apart only by the title
            // string passed in.
            XPopup.Builder(mContext).asCustom(ChangeAddressPop(mContext,"手机号")).show()
        }

        //地区
        findViewById<SuperTextView>(R.id.stv_switch_address).setOnClickListener {
            XPopup.Builder(mContext).asCustom(ChangeAddressPop(mContext,"所在地")).show()
        }

        //油卡订单
        findViewById<SuperTextView>(R.id.stv_oil_order).setOnClickListener {
            OilOrderActivity.start(mContext)
        }

        //银行卡管理
        findViewById<SuperTextView>(R.id.stv_bank_manage).setOnClickListener {
            BankManageActivity.start(mContext)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initDatas() {

    }

    override fun loadData() {

        ShopApi.getInstance().userInfo
            .compose(bindToLifecycle())
            .safeSubscribe(object : PlainObserver<LoginInfoEntity.UserInfoBean>() {
                // umsMember is asserted non-null at each use, so a response without it throws
                // inside this callback.
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    // The mask keeps the first three and last two characters with six asterisks
                    // between them, so 13800001234 becomes 138******34.
                    if(!TextUtils.isEmpty(entity.umsMember!!.phone) && RegexUtils.isMobileSimple(entity.umsMember!!.phone)){
                        // 只显示前三位和后两位
                        val phone ="${entity.umsMember!!.phone.substring(0,3)}******${entity.umsMember!!.phone.substring(entity.umsMember!!.phone.length-2,entity.umsMember!!.phone.length)}"
                        findViewById<SuperTextView>(R.id.stv_bind_phone).setRightString(phone)
                    }else{
                        findViewById<SuperTextView>(R.id.stv_bind_phone).setRightString(entity.umsMember!!.phone)
                    }

                    // The area is shown as returned, with no check.
                    findViewById<SuperTextView>(R.id.stv_switch_address).setRightString(entity.umsMember!!.area)

                }
            })

    }


}
