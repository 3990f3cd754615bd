/*
 * Lets the user pick a city from the JSON text named `categorycity.json`, parsed into
 * `ProvinceBean`s and sorted by `nameSort`. A list header shows a grid of hot cities and the
 * location passed in by `start`. Tapping a row posts that bean on EventBus with the tag
 * `CHOOSE_LOCATION` and closes the screen. The letter bar scrolls to a section using the adapter's
 * letter-to-index map. Typing in `et_city` swaps the adapter's list for a filtered copy of `list`,
 * and clearing it restores `list`.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.adapter.ProvinceAdapter
import com.data.yjh.adapter.ProvinceAdapter2
import com.data.yjh.entity.ProvinceBean
import com.data.yjh.view.QuickLocationBar
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.common.util.GetJsonDataUtil
import com.google.gson.Gson
import com.ui.newbase.NewBaseActivity

import java.util.Collections

import kotlinx.android.synthetic.main.activity_choose_city.*

import org.json.JSONArray
import org.simple.eventbus.EventBus

/**
 * 选择城市
 */
class ChooseCityActivity : NewBaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, location: String) {
            val intent = Intent(context, ChooseCityActivity::class.java)
                .putExtra("location", location)
            context.startActivity(intent)
        }
    }

    /**
     * This holds the full sorted city list. The filter always searches it and resets back to it,
     * never to the adapter's current list.
     */
    var list: List<ProvinceBean> = ArrayList()
    var adapter: ProvinceAdapter? = null
    lateinit var hotAdapter: ProvinceAdapter2
    var location: String = ""
    lateinit var headerView: View

    override fun getLayoutId(): Int = R.layout.activity_choose_city

    override fun initDatas() {
        val data = GetJsonDataUtil().getJson(mContext, "categorycity.json")
        //展示省item
        list = parseData(data)
        adapter = ProvinceAdapter(mContext, list)
        rv_content.adapter = adapter
        adapter!!.getCityMap()
        // `rv_content` is used as a ListView, with a header, item clicks and `setSelection`.
        rv_content.dividerHeight = 0

        rv_content.setOnItemClickListener { parent, view, position, id ->
            // position 0 is the header view
            if (position < 1) return@setOnItemClickListener
            // The header shifts every row down by one. Position 3 maps to adapter item 2.
            EventBus.getDefault().post(adapter!!.getItem(position - 1), "CHOOSE_LOCATION")
            finish()
        }
        qlb_bar.setOnTouchLitterChangedListener(object : QuickLocationBar.TouchLetterListener {
            override fun touchLetterChanged(s: String) {
                val cityMap = adapter!!.getCityMap()
                if (cityMap.get(s) !== null) {
                    // The map gives an index inside the adapter, so header rows are added to reach
                    // the list position. If "B" maps to 5 and there is one header, the selection
                    // is 6.
                    rv_content.setSelection(cityMap.get(s)!! + rv_content.headerViewsCount)
                }
            }
        })
        // `rtv_dialog` is passed to the letter bar, which shows the touched letter through it.
        qlb_bar.setTextDialog(rtv_dialog)
        headerView = View.inflate(mContext, R.layout.item_choose_city_header, null);
        rv_content.addHeaderView(headerView)

        // Hot cities keep the sorted order of `list`. A city appears only if its name matches
        // exactly, and names not found in the data are left out.
        val hotCities = ArrayList<ProvinceBean>()
        list.forEach {
            if(it.name == "成都" || it.name == "北京" || it.name == "上海" || it.name == "杭州"
                    || it.name == "深圳" || it.name == "广州" || it.name == "东莞" || it.name == "佛山"
                    || it.name == "天津" || it.name == "武汉" || it.name == "南京" || it.name == "苏州"){
                hotCities.add(it)
            }
        }
        val rv = headerView.findViewById<RecyclerView>(R.id.rv_hot_city)
        val tvLocation = headerView.findViewById<RadiusTextView>(R.id.tv_location)
        // The hot-city grid has four columns.
        rv.layoutManager = GridLayoutManager(mContext, 4)
        hotAdapter = ProvinceAdapter2(mContext)
        rv.adapter = hotAdapter

        hotAdapter.setList(hotCities)
        // If the extra is absent, `toString()` on null gives the text "null", which is then shown.
        location = intent.getStringExtra("location").toString()
        tvLocation.text = location
    }



    override fun initView() {
        et_city.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // An empty query restores the full list.
                if (TextUtils.isEmpty(editable.toString())) {
                    adapter!!.setList(list)
                    adapter!!.notifyDataSetChanged()
                } else {
                    var tempList = ArrayList<ProvinceBean>()
                    list.forEach {
                        // A row matches when its `nameSort` equals the query ignoring case, or its
                        // name contains the query. So "b" matches every entry keyed "B", and "京"
                        // matches "北京".
                        if (it.nameSort.equals(editable.toString(), true) ||
                            it.name.contains(editable.toString())
                        ) {
                            tempList.add(it)
                        }
                    }
                    LogUtils.e(">>>> $tempList")
                    adapter!!.setList(tempList)
                    adapter!!.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun loadData() {

    }

    fun parseData(result: String): ArrayList<ProvinceBean> {
        val list = ArrayList<ProvinceBean>()
        // If the JSON fails partway, the beans already mapped stay in the list, because `mapTo`
        // adds them one at a time. Text that is not a valid array gives an empty list.
        try {
            val data = JSONArray(result)
            val gson = Gson()

            (0 until data.length()).mapTo(list) {
                gson.fromJson(
                    data.optJSONObject(it).toString(),
                    ProvinceBean::class.java
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sorting puts the list in section order, "@" first, then letters, then "#".
        Collections.sort(list, CityComparator())

        return list
    }

    //排序
    internal class CityComparator : Comparator<ProvinceBean> {
        /**
         * "@" always sorts first and "#" last; other keys compare lexically, and equal keys are
         * equal. For example, "@" comes before "A", and "Z" comes before "#".
         */
        override fun compare(lhs: ProvinceBean, rhs: ProvinceBean): Int {
            // Equality is checked first, so two "@" keys or two "#" keys compare as 0 rather than
            // -1 or 1. Other keys fall through to String `compareTo`, which compares by character
            // code.
            return if (lhs.nameSort == rhs.nameSort)
                0
            else if (lhs.nameSort == "@" || rhs.nameSort == "#")
                -1
            else if (lhs.nameSort == "#" || rhs.nameSort == "@")
                1
            else
                lhs.nameSort.compareTo(rhs.nameSort)
        }
    }
}
