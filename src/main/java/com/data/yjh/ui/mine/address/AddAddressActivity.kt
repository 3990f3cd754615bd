/*
 * Builds the screen for entering a delivery address, either adding a new one or editing an
 * existing one, chosen by the integer mode passed to start. initDatas reads the mode and, in mode
 * 2, fills the form and the province, city and region fields from the passed AddressEntity. The
 * save action in the title bar checks the form, calls the add or update request on ShopApi, posts
 * EventBus refresh events and closes the screen. loadData posts to a main-thread Handler, which
 * starts one background thread that reads province.json, builds three parallel nested lists and
 * posts the result back. The picker then reads those lists by the selected positions and writes
 * province, city and region, which the save request sends as they stand.
 */
package com.data.yjh.ui.mine.address

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.data.yjh.R
import com.data.yjh.entity.AddressEntity
import com.data.yjh.entity.JsonBean
import com.data.yjh.http.LoadingObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.ui.JsonDataReader
import com.zaltatia.libs.ui.ToastUtils
import com.google.gson.Gson
import com.ui.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.android.synthetic.main.ac_add_address.*
import org.json.JSONArray
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 新增收货地址
 * 修改收货地址
 */
class AddAddressActivity : NewBaseActivity() {

    /**
     * Mode from the intent: 1 means add and 2 means edit. The save action sends an update for
     * every value other than 1.
     */
    var isEdit = 0
    /**
     * Assigned only in mode 2, from the intent extra. The update and delete requests read its id.
     */
    lateinit var addressEntity: AddressEntity
    /**
     * Stays non-null once the parse thread starts, so further msgLoadData messages do not start a
     * second thread.
     */
    private var loadThread: Thread? = null
    /**
     * Set on the main thread after the lists are complete. showPickerView checks it to decide
     * whether a newly built picker can get the lists at once.
     */
    private var isLoaded = false

    /**
     * 地址选择器相关
     */
    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * what codes for the handler: start the parse, parse finished, parse failed.
     */
    private val msgLoadData = 1
    private val msgDataReady = 2
    private val msgParseError = 3

    /**
     * Chosen in the picker or preset from the entity in edit mode. In add mode they stay empty
     * until the user picks.
     */
    var province = ""
    var city = ""
    var region = ""
    /**
     * Parallel lists: options2Items[i] holds the city names of province i, and options3Items[i][c]
     * holds the areas of city c in that province. The background thread fills them.
     */
    private var options1Items: List<JsonBean> = ArrayList()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, mode: Int, addressEntity: AddressEntity?) {
            val intent = Intent(context, AddAddressActivity::class.java)
                .putExtra("isEdit", mode)
                .putExtra("addressEntity", addressEntity)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ac_add_address
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        titleBar.setRightText("保存")
            .setOnRightTextClickListener {
                // Checks run in order (name, phone, detail address), and the first one that fails
                // shows a toast and stops the save.
                val nickName = et_nick_name.text.toString()
                val phoneNumber = et_phone.text.toString()
                val detailsAddress = et_details_address.text.toString()
                if (nickName.trim().isEmpty()) {
                    ToastUtils.show("请输入收货人姓名")
                    return@setOnRightTextClickListener
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("请输入收货人手机号码")
                    return@setOnRightTextClickListener
                } else {
                    // A non-empty number must still match RegexUtils' simple mobile pattern.
                    if (!RegexUtils.isMobileSimple(phoneNumber)) {
                        ToastUtils.show("请输入正确的收货人手机号码")
                        return@setOnRightTextClickListener
                    }
                }

                if (detailsAddress.trim().isEmpty()) {
                    ToastUtils.show("请输入详细地址")
                    return@setOnRightTextClickListener
                }

                // 新增地址
                val setDefaultAddress = if (stv_set_default.getSwitchIsChecked()) 1 else 0

                if (isEdit == 1) {
                    ShopApi.getInstance().addAddress(
                        nickName,
                        phoneNumber,
                        province,
                        city,
                        region,
                        detailsAddress,
                        setDefaultAddress
                    ).safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(result: Any) {
                            ToastUtils.show("添加成功")
                            // Listeners with this tag reload the list. This activity's own refresh
                            // subscriber for the same tag only logs.
                            EventBus.getDefault().post(1, "REFRESH_ADDRESS_LIST")
                            finish()
                        }
                    })
                } else {
                    // 编辑地址
                    ShopApi.getInstance().updateAddress(
                        addressEntity.id,
                        nickName,
                        phoneNumber,
                        province,
                        city,
                        region,
                        detailsAddress,
                        setDefaultAddress
                    ).safeSubscribe(object : LoadingObserver<Any>() {
                        override fun _onNext(result: Any) {
                            ToastUtils.show("修改成功")
                            // Copies the saved values into the local entity so that
                            // REFRESH_EDIT_ADDRESS_LIST subscribers receive them. defaultStatus is
                            // not updated here.
                            addressEntity.name = nickName
                            addressEntity.phoneNumber = phoneNumber
                            addressEntity.province = province
                            addressEntity.city = city
                            addressEntity.region = region
                            addressEntity.detailAddress = detailsAddress
                            EventBus.getDefault().post(1, "REFRESH_ADDRESS_LIST")
                            EventBus.getDefault().post(addressEntity, "REFRESH_EDIT_ADDRESS_LIST")
                            finish()
                        }
                    })
                }
            }
    }

    override fun initDatas() {
        // Falls back to 0 when the extra is absent.
        isEdit = intent.getIntExtra("isEdit", 0)
        if (isEdit == 2) {
            addressEntity = intent.getSerializableExtra("addressEntity") as AddressEntity
            et_nick_name.setText(addressEntity.name)
            et_phone.setText(addressEntity.phoneNumber)
            // Shows the three parts joined with no separator, e.g. province "A", city "B", region
            // "C" show as "ABC".
            stv_choose_city.setLeftString("${addressEntity.province}${addressEntity.city}${addressEntity.region}")
            et_details_address.setText(addressEntity.detailAddress)
            stv_set_default.setSwitchIsChecked(addressEntity.defaultStatus == 1)

            // Preset so that saving without reopening the picker keeps the old region.
            province = addressEntity.province
            city = addressEntity.city
            region = addressEntity.region
        }

        // Only an existing address can be deleted, so the delete row appears in mode 2 only.
        if (isEdit == 1) {
            stv_delete.visibility = View.GONE
            titleBar!!.setTitleMainText("新增地址")
        } else if (isEdit == 2) {
            stv_delete.visibility = View.VISIBLE
            titleBar!!.setTitleMainText("编辑地址")
        }

    }

    override fun initView() {
        et_details_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Displays the current length against 100, e.g. 12 characters give "12/100". This
                // watcher does not limit input.
                tv_details_num.text = "${s.toString().length.toString()}/100"
            }
        })

        stv_choose_city.setOnClickListener {
            showPickerView()
        }

        // Asks for confirmation before deleting. The request uses addressEntity.id, so it relies
        // on the entity set in mode 2.
        stv_delete.setOnClickListener {
            XPopup.Builder(mContext)
                .asConfirm("提示", "是否删除收货地址", "取消", "确认",
                    OnConfirmListener {
                        ShopApi.getInstance().deleteAddress(addressEntity.id)
                            .safeSubscribe(object : LoadingObserver<Any>() {
                                override fun _onNext(result: Any) {
                                    ToastUtils.show("删除成功")
                                    EventBus.getDefault().post(1, "REFRESH_ADDRESS_LIST")
                                    // Also posts the deleted entity itself under a separate tag.
                                    EventBus.getDefault().post(addressEntity, "REFRESH_DELETE_ADDRESS_STATUS")
                                    finish()
                                }
                            })
                    }, OnCancelListener {

                    }, false)
                .show()
        }

    }

    override fun loadData() {
        // Starting the parse through the handler means handleMessage decides, on the main thread,
        // whether a thread already exists.
        handler.sendEmptyMessage(msgLoadData)
    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Only the first msgLoadData starts the thread.
                msgLoadData -> if (loadThread == null) {
                    loadThread = Thread(Runnable { loadOptionsData() }).apply {
                        start()
                    }
                }
                // A picker opened before the parse finished gets the parsed lists now.
                msgDataReady -> {
                    isLoaded = true
                    pvOptions?.setPicker(options1Items, options2Items, options3Items)
                }
                // Nothing is done on failure. The lists stay empty, or partly filled, and
                // msgDataReady still follows.
                msgParseError -> {
                }
            }
        }
    }

    /**
     * 选项数据
     */
    private fun loadOptionsData() {
        // Runs on the background thread, reading the text of province.json through JsonDataReader.
        val ret: String = JsonDataReader().getJson(this, "province.json")
        // If parsing fails, this gets the entries parsed so far (possibly none), so the loop below
        // can run zero times.
        options1Items = parseData(ret)
        for (i in options1Items.indices) { // 遍历省份
            
            val cityNames: ArrayList<String> = ArrayList()

            val provinceAreas: ArrayList<ArrayList<String>> = ArrayList()

            
            // For each city, stores its name at the second level and a copy of its area list at
            // the third, keeping the indexes aligned with options1Items.
            for (c in options1Items[i].cityList.indices) { //遍历该省份的所有城市
                val name_city: String = options1Items[i].cityList[c].name
                cityNames.add(name_city) //添加城市
                val cityAreas: ArrayList<String> = ArrayList()
                cityAreas.addAll(options1Items[i].cityList[c].area) //添加该城市所有地区数据
                provinceAreas.add(cityAreas)
            }

            
            options2Items.add(cityNames)
            options3Items.add(provinceAreas)
        }
        // Posts back so that isLoaded and setPicker are handled on the main thread.
        handler.sendEmptyMessage(msgDataReady)
    }

    /**
     * 解析数据
     */
    fun parseData(result: String?): ArrayList<JsonBean> { // Gson 解析
        // Entries parsed before an exception are kept and returned.
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity =
                    gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Called from the parse thread; the handler delivers the message on the main thread.
            handler.sendEmptyMessage(msgParseError)
        }
        return detail
    }

    @Subscriber(tag = "REFRESH_ADDRESS_LIST", mode = ThreadMode.MAIN)
    fun refresh(value: Int) {
        // Only logs; it updates nothing on this screen.
        LogUtils.e(">>>  消息")
    }

    fun showPickerView() {
        // The picker is built on first open and reused afterwards. Before the parse ends it is built
        // empty, and the parse's end (msgDataReady) hands it the lists.
        if (pvOptions == null) {
            // This local shadows the field until it is stored below.
            val pvOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    val opt1tx = if (options1Items.size > 0) options1Items[options1].pickerViewText else ""
                    val opt2tx =
                        if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][option2] else ""
                    val opt3tx =
                        if (options2Items.size > 0 && options3Items[options1].size > 0 && options3Items[options1][option2].size > 0)
                            options3Items[options1][option2][options3] else "" //任意一级数据有空，则定位为“”

                    // Parts are concatenated without separators, the same way initDatas shows a
                    // preset address.
                    val tx = opt1tx + opt2tx + opt3tx //选中位置拼装
                    province = opt1tx
                    city = opt2tx
                    region = opt3tx
                    stv_choose_city.setLeftString(tx)
                    stv_choose_city.setLeftTextColor(ContextCompat.getColor(mContext, R.color.color_333))
                })
                .setTitleText("城市选择")
                .setDividerColor(mContext!!.resources.getColor(R.color.style_color_divider))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build<Any>()
            this.pvOptions = pvOptions
            // When the parse is not done yet, the picker stays empty here.
            if (isLoaded) pvOptions?.setPicker(options1Items, options2Items, options3Items) //三级选择器
        }

        // Both the first open and later opens end here with the same instance.
        pvOptions!!.show()
    }

}
