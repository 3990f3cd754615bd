/*
 * Runs a search screen: the user types a keyword or taps a past or popular tag, and each of these
 * paths stores the keyword in a disk cache, redraws the history tags and opens
 * SearchResultActivity with it. Search history lives in the cache under "key_word" as a JSON list.
 * saveKeyword rewrites that list, and initDatas reads it back into the shared mSearchEntities
 * sorted newest first. Popular terms come from ShopApi in loadData and fill a second tag layout.
 * Both tag binders inflate through mInflater, which is set in initView, so initView must run
 * before either loads data.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.entity.HomePlatformCostEntity
import com.data.yjh.entity.SearchHistoryEntity
import com.data.yjh.http.PlainObserver
import com.data.yjh.http.ShopApi
import com.zaltatia.libs.common.cache.disk.CacheHelper
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.flowlayout.FlowLayout
import com.zaltatia.libs.baselib.widget.flowlayout.TagAdapter
import com.zaltatia.libs.baselib.widget.flowlayout.TagFlowLayout
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.zaltatia.libs.ui.StatusBarUtils
import com.zaltatia.libs.ui.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ui.newbase.NewBaseActivity
import java.io.IOException
import java.lang.reflect.Type
import java.util.Collections
import java.util.Comparator
import java.util.Date

class SearchContentActivity : NewBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_search_content
    }
    lateinit var mInflater: LayoutInflater
    var tagHistoryAdapter: TagAdapter<SearchHistoryEntity>? = null
    var tagHotAdapter: TagAdapter<HomePlatformCostEntity>? = null
    /**
     * Keyword passed in by start(context, key); initView shows it only as the edit box hint, and
     * when no extra was sent it holds the text "null".
     */
    var key: String = ""
    /**
     * Disk cache, created on first use by saveKeyword or initDatas, whichever runs first.
     */
    var helper: CacheHelper? = null
    /**
     * Replaced wholesale on each cache read; saveKeyword keeps it in insertion order while
     * initDatas reorders it newest first for display only.
     */
    var mSearchEntities: MutableList<SearchHistoryEntity> = ArrayList()//首页搜索历史
    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchContentActivity::class.java))
        }
        // Passes key as the "key" extra, which initView reads back to set the hint.
        @JvmStatic

        fun start(context: Context, key: String) {
            val intent = Intent(context, SearchContentActivity::class.java).putExtra("key", key)
            context.startActivity(intent)
        }
    }

    private class SearchHistoryComparator : Comparator<SearchHistoryEntity> {
        override fun compare(
            o1: SearchHistoryEntity,
            o2: SearchHistoryEntity,
        ): Int {
            // Sorts descending by creatTime: times 200 and 100 give -1, so 200 comes first and the
            // latest search heads the list.
            return if (o1.creatTime > o2.creatTime) -1 else if (o1.creatTime < o2.creatTime) 1 else 0
        }
    }

    override fun initView() {
        getTitleBar()!!.visibility = View.GONE
        StatusBarUtils.setTranslucentForImageView(mContext, findViewById<LinearLayout>(R.id.llayout_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val key = findViewById<RadiusEditText>(R.id.ret_content).text.toString()
            if(TextUtils.isEmpty(findViewById<RadiusEditText>(R.id.ret_content).hint.toString())){
                ToastUtils.show("请输入搜索关键字")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(key)) {
                ToastUtils.show("请输入搜索内容")
                return@setOnClickListener
            }
            // Each search path runs the same three steps: store the keyword, reload and rebind
            // history so the new tag shows on return, then open the results screen.
            saveKeyword(key)
            initDatas()
            SearchResultActivity.start(mContext, key)
        }
        mInflater = LayoutInflater.from(mContext)
        findViewById<RadiusEditText>(R.id.ret_content).setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            // only react once per key press, not on both down and up
            if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode== KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_DOWN) {
                val key = findViewById<RadiusEditText>(R.id.ret_content).text.toString()
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show("请输入搜索关键字")
                    // Returning false lets the editor handle the key as usual even when the search
                    // is refused.
                    return@OnKeyListener false
                }
                //搜索
                saveKeyword(key)
                initDatas()
               SearchResultActivity.start(mContext, key)
            }
            // The listener returns false on every path, so the key event is never consumed here.
            false
        })

        findViewById<TagFlowLayout>(R.id.fl_content).setOnTagClickListener { view, position, parent ->
            val mEditText = findViewById<RadiusEditText>(R.id.ret_content)
            // The tapped history entry's keyword is copied into the edit box first, and that box
            // text is what gets stored and searched.
            mEditText.setText((tagHistoryAdapter!!.getItem(position))!!.search_key_word)

            saveKeyword(mEditText.text.toString())
            initDatas()
           SearchResultActivity.start(mContext, mEditText.text.toString())
            return@setOnTagClickListener false

        }

        findViewById<TagFlowLayout>(R.id.rv_recommend).setOnTagClickListener { view, position, parent ->
            val mEditText = findViewById<RadiusEditText>(R.id.ret_content)
            // Same flow as the history tags, but the text comes from the hot entry's content
            // field.
            mEditText.setText((tagHotAdapter!!.getItem(position))!!.content)

            saveKeyword(mEditText.text.toString())
            initDatas()
            SearchResultActivity.start(mContext, mEditText.text.toString())
            return@setOnTagClickListener false
        }
        // getStringExtra gives null when no key was passed, and calling toString on that null
        // yields the string "null", which the next check filters out.
        key = (intent.getStringExtra("key") as String?).toString()
        if (!TextUtils.isEmpty(key) && "null" != key) {
            findViewById<RadiusEditText>(R.id.ret_content).hint = key
        }
    }

    private fun bindHistoryTags(tagLayout: TagFlowLayout, list: List<SearchHistoryEntity>?) {
        // A null list leaves the previous adapter and tags in place.
        list?:return
        tagHistoryAdapter = object : TagAdapter<SearchHistoryEntity>(list) {
            override fun getView(parent: FlowLayout, position: Int, entity: SearchHistoryEntity): View {
                val radiusTextView = mInflater
                    .inflate(R.layout.custom_item_tools, tagLayout, false) as RadiusTextView
                radiusTextView.text = entity.search_key_word
                return radiusTextView
            }
        }
        // Setting the adapter redraws all tags; tagHistoryAdapter is kept so the click listener
        // can look up the tapped entry by position.
        tagLayout.adapter = tagHistoryAdapter
    }

    private fun bindHotTags(tagLayout: TagFlowLayout, list: List<HomePlatformCostEntity>) {
        tagHotAdapter = object : TagAdapter<HomePlatformCostEntity>(list) {
            override fun getView(parent: FlowLayout, position: Int, entity: HomePlatformCostEntity): View {
                val radiusTextView = mInflater
                    .inflate(R.layout.custom_item_tools, tagLayout, false) as RadiusTextView
                radiusTextView.text = entity.content
                return radiusTextView
            }
        }
        tagLayout.adapter = tagHotAdapter
    }
    /**
     * Loads the stored list, refreshes or appends the keyword, and writes the whole list back as
     * JSON under "key_word".
     */
    private fun saveKeyword(key: String) {
        try {
            if (helper == null) {
                helper = CacheHelper(mContext)
            }
            val data = helper!!.getAsString("key_word")
            if (!TextUtils.isEmpty(data)) {
                // A TypeToken carries the generic list type so Gson builds SearchHistoryEntity
                // items rather than plain maps.
                val type: Type = object : TypeToken<List<SearchHistoryEntity?>?>() {}.type
                mSearchEntities = Gson().fromJson<MutableList<SearchHistoryEntity>>(data, type)
            }
            if (mSearchEntities.isNotEmpty()) {
                var isHave: Boolean = false
                for (bean in mSearchEntities) {
                    // A repeated keyword only gets a new creatTime, so it moves to the front of
                    // the sorted history without making a duplicate.
                    if (bean.search_key_word == key) {
                        bean.creatTime = Date().time
                        isHave = true
                        break
                    }
                }
                if (!isHave) {
                    //新增一条，超过10条时移除第一条
                    mSearchEntities.add(SearchHistoryEntity(key, Date().time))
                    // Entries stay in insertion order here, so index 0 is the earliest added; with
                    // 10 stored, an 11th makes size 11 and the first is dropped, leaving 10.
                    if (mSearchEntities.size > 10) {
                        mSearchEntities.removeAt(0)
                    }
                }
            } else { //如果暂时没有历史数据，则直接创建
                // With nothing cached, the keyword is appended to whatever mSearchEntities already
                // holds in memory.
                mSearchEntities.add(SearchHistoryEntity(key, Date().time))
            }
            helper!!.put("key_word", Gson().toJson(mSearchEntities))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun initDatas() {

        // Reset first so a missing or unreadable cache shows an empty history instead of stale
        // entries.
        mSearchEntities = ArrayList()
        try {
            if (helper == null) {
                helper = CacheHelper(mContext)
            }
            val data = helper!!.getAsString("key_word")
            if (!TextUtils.isEmpty(data)) {
                val type: Type = object : TypeToken<List<SearchHistoryEntity?>?>() {}.type
                mSearchEntities = Gson().fromJson<MutableList<SearchHistoryEntity>>(data, type)
            }
            LogUtils.e(">>>>>>>" + mSearchEntities)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(">>>>>>>" + e.message)
        }
        if (mSearchEntities.isNotEmpty()) {
            // Sorting changes only this in-memory copy; the cached JSON keeps its insertion order.
            Collections.sort(mSearchEntities, SearchHistoryComparator())
        }
        bindHistoryTags(findViewById<TagFlowLayout>(R.id.fl_content), mSearchEntities)
    }

    override fun loadData() {
        // Hot searches come from the server; _onNext binds the returned list to the recommendation
        // layout.
        ShopApi.getInstance().topSearch().safeSubscribe(object :
            PlainObserver<BaseListEntity<HomePlatformCostEntity>>() {

            override fun _onNext(entity: BaseListEntity<HomePlatformCostEntity>) {

                bindHotTags(
                    findViewById<TagFlowLayout>(R.id.rv_recommend),
                    entity.list
                )
            }
        })
    }
}
