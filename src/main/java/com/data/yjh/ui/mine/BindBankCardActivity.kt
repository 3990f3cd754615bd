/*
 * Lets the user bind a bank card as a payment account: it checks the entered card number with a
 * Luhn check digit, asks for an SMS code and picks the bank from a list fetched from the server. A
 * bank-name click fetches the list, and a later click opens the picker. Picking a bank fills the
 * shared fields bankName, bankColor and bankImg, which the commit handler validates and sends with
 * the form. On success it posts a refresh event and closes after a confirm dialog.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.UpdateApkEntity
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.common.widget.dialog.DialogUtils
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.baselib.widget.view.SendCodeButton
import com.zaltatia.libs.ui.ToastUtils
import com.ui.newbase.NewBaseActivity
import org.simple.eventbus.EventBus

class BindBankCardActivity : NewBaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindBankCardActivity::class.java))
        }
    }

    var bankName = ""
    var bankColor = ""
    var bankImg = ""

    /**
     * Splits off the last character as the given check digit and compares it with the one computed
     * from the rest; for "7992739871" plus '3' the result is true. The caller must pass a
     * non-empty string, because substring(0, length - 1) throws on "".
     */
    fun checkBankCard(cardId: String): Boolean {
        val bankCards: String = cardId.substring(0, cardId.length - 1)
        val bankCardCheckCode: Char = getBankCardCheckCode(bankCards)
        return if (bankCardCheckCode != 'N') {
            cardId[cardId.length - 1] == bankCardCheckCode
        } else {
            false
        }
    }


    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */

    fun getBankCardCheckCode(nonCheckCodeCardId: String): Char {
        // Walks the digits from right to left; j counts positions, so the rightmost digit (j = 0)
        // and every second one after it are doubled.
        val trim = nonCheckCodeCardId.trim { it <= ' ' }
        val chars = trim.toCharArray()
        var luhmSum = 0
        var i = chars.size - 1
        var j = 0
        while (i >= 0) {
            var k = chars[i] - '0'
            if (j % 2 == 0) {
                k *= 2
                // A doubled digit above 9 is reduced to its digit sum, e.g. 8 -> 16 -> 1 + 6 = 7.
                k = k / 10 + k % 10
            }
            luhmSum += k
            i--
            j++
        }
        // For "7992739871" the sum is 67, 67 % 10 = 7, and 10 - 7 = 3, so the character code 3 +
        // '0' gives '3'; a sum already divisible by 10 gives '0'.
        return if (luhmSum % 10 == 0) ('0') else ((10 - luhmSum % 10).toChar() + '0'.toInt())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_bank_card
    }

    override fun initDatas() {
    }

    override fun initView() {
        titleBar!!.setLeftTextDrawable(R.drawable.back)
        findViewById<SendCodeButton>(R.id.scb_get_code).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val phoneStr = findViewById<EditText>(R.id.et_phone).text.toString()
                if (!RegexUtils.isMobileSimple(phoneStr)) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }
                // The button's start() runs only after the server confirms the code was sent, so a
                // failed request leaves it clickable.
                ShopApi.getInstance().getCode(phoneStr).compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<Any>(){
                        override fun _onNext(entity: Any) {
                            ToastUtils.show("验证码发送成功")
                            findViewById<SendCodeButton>(R.id.scb_get_code).start()
                        }
                    })
            }

        })
        findViewById<TextView>(R.id.tv_bank_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The first click only fetches the list and shows no picker; the user must click
                // again once bankList is filled.
                if (bankList.isEmpty()) {
                    loadData()
                } else {
                    showPickerView()
                }
            }

        })
        findViewById<RadiusTextView>(R.id.rtv_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bankAccount = findViewById<EditText>(R.id.et_bank_card_no).text.toString()
                val code = findViewById<EditText>(R.id.et_code).text.toString()
                val identityId = findViewById<EditText>(R.id.et_id_num).text.toString()
                val name = findViewById<EditText>(R.id.et_real_name).text.toString()
                val phone = findViewById<EditText>(R.id.et_phone).text.toString()

                // Checks run in form order and stop at the first failure, so only one toast
                // appears. The card is checked for emptiness before checkBankCard, which cannot
                // take an empty string.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入身份证姓名")
                    return
                }
                if (TextUtils.isEmpty(identityId)) {
                    ToastUtils.show("请输入身份证号")
                    return
                }
                if (!RegexUtils.isIDCard18Exact(identityId)) {
                    ToastUtils.show("请输入正确的身份证号码")
                    return
                }
                if (TextUtils.isEmpty(bankAccount)) {
                    ToastUtils.show("请输入银行卡号")
                    return
                }
                if (!checkBankCard(bankAccount)) {
                    ToastUtils.show("请输入正确的银行卡号")
                    return
                }
                // bankName stays empty until a bank is picked in showPickerView.
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.show("请选择银行")
                    return
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号码")
                    return
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show("请输入正确的手机号码")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码")
                    return
                }
                val map = hashMapOf<String, Any>()
                map["bankAbbreviation"] = bankName
                map["bankColor"] = bankColor
                map["bankImg"] = bankImg
                map["bankAccount"] = bankAccount
                map["code"] = code
                map["identityId"] = identityId
                map["name"] = name
                map["phone"] = phone
                map["isDefault"] = 1 /*默认账户*/
                map["type"] = 2  /*银行卡账户*/
                ShopApi.getInstance().bindAliPayAccountOrBank(map)
                    .compose(bindToLifecycle())
                    .safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(entity: Any) {
                            // Posts 1 under the tag "REFRESH_ACCOUNT_LIST" so that any subscriber
                            // to that tag can reload its accounts.
                            EventBus.getDefault().post(1, "REFRESH_ACCOUNT_LIST")
                            // The dialog cannot be dismissed by touching outside it or by Back, so
                            // the activity closes only through its button.
                            DialogUtils.show(
                                mContext,
                                "绑定成功",
                                "确定",
                                DialogInterface.OnClickListener { dialogInterface, i ->
                                    finish()
                                }
                            ).setCanceledOnTouchOutside(false).setCancelable(false)
                        }
                    })
            }

        })
    }

    /**
     * Stays empty until loadData succeeds; a failed request keeps it empty, so the next bank-name
     * click fetches again.
     */
    private var bankList: List<UpdateApkEntity> = ArrayList()

    override fun loadData() {
        ShopApi.getInstance().bankList
            .compose(bindToLifecycle())
            .safeSubscribe(object : LoadingObserver<List<UpdateApkEntity>>() {
                override fun _onNext(entity: List<UpdateApkEntity>) {
                    // Only replaces the list; the picker is not opened here.
                    bankList = entity
                }
            })
    }

    var pvOptions: OptionsPickerView<Any>? = null

    fun showPickerView() { // 弹出选择器
        // The picker is built once and given the bankList of that moment; later calls only show
        // the same instance.
        if (pvOptions == null) {
            pvOptions = OptionsPickerBuilder(
                this,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) { //返回的分别是三个级别的选中位置
                        // options1 indexes bankList directly, because the picker was filled from
                        // that same list and only the first level is used.
                        val tx: String = bankList[options1].pickerViewText
                        bankColor = bankList[options1].color
                        bankImg = bankList[options1].headImg
                        val tv: TextView = findViewById<TextView>(R.id.tv_bank_name)
                        tv.text = tx
                        bankName = tx
                    }
                }).setTitleText("银行选择")
                .setDividerColor(mContext!!.resources.getColor(R.color.divide_line))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build()
            pvOptions?.setPicker(bankList)
        }
        pvOptions!!.show()
    }
}
