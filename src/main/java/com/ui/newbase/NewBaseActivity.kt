/*
 * An abstract base screen that builds each page inside a shared container layout, runs a fixed
 * setup sequence for subclasses and publishes its lifecycle for RxLifecycle-bound streams.
 * onCreate registers the activity with AppManager, locks portrait, inflates getLayoutId() into the
 * container's content frame, then calls beforeInitView, wires the title bar when the layout has
 * one, and calls initView and initDatas in that order. loadData first runs on the first onResume.
 * Every lifecycle override pushes its event into one BehaviorSubject, which bindToLifecycle,
 * bindUntilEvent and lifecycle all read.
 */
package com.ui.newbase

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.baselib.widget.progress.LoadingDialog
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.EasyStatusView
import com.zaltatia.libs.status.EasyStatusHelper
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import com.yalantis.ucrop.R

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import org.simple.eventbus.EventBus

abstract class NewBaseActivity : AppCompatActivity(), LifecycleProvider<ActivityEvent> {
    // The subclasses read both also as getMContext() and getTitleBar(), hence the renamed getters.
    @get:JvmName("mContext") lateinit var mContext: Activity
    var easyStatusView: EasyStatusView? = null
    @get:JvmName("titleBarView") var titleBar: TitleBarView? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Cleared by the first onResume, which then calls loadData, so data loads once per instance
     * unless a subclass sets it back to true.
     */
    var mIsFirstShow = true
    /**
     * A BehaviorSubject replays its latest event, so a stream bound after CREATE still learns the
     * current lifecycle state.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()
    private val loadingTheme = 1

    /**
     * Compares the touch point with the field's window rectangle using strict bounds. For a field
     * at left 100 with width 200, x = 50 returns true and x = 150 returns false if y is also
     * inside. A null or non-EditText view returns false.
     */
    protected fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Keeps the layout's default text when the message is null or empty, and its default image
     * when image is 0. easyStatusView must already be set through setEasyStatus.
     */
    protected open fun showEmptyMessage(message: String?, image: Int) {
        val title = easyStatusView!!.emptyView.findViewById<TextView>(R.id.txt_title)
        val imgv_empty = easyStatusView!!.emptyView.findViewById<ImageView>(R.id.imgv_empty)
        if (!TextUtils.isEmpty(message)) {
            title.text = message
        }
        if (image != 0) {
            imgv_empty.setImageResource(image)
        }
    }

    @SuppressLint("NewApi")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard hides at most once per gesture, and the
        // event still reaches super either way.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, event)) {
                try {
                    showKeyboard(false)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun checkTitleActionbar(view: View?) {
        // The lookup runs on the activity's own views, so the view argument does not change the
        // result.
        titleBar = findViewById(R.id.v_titlebar)
        if (titleBar != null) {
            initTitleBar()
            setTitleBarTitle(titleBar!!)
        }
    }

    /**
     * 隐藏或弹出虚拟键盘
     *
     * @param show 显示或隐藏
     */
    fun showKeyboard(show: Boolean) {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            // toggleSoftInput flips the keyboard's state rather than only opening it.
            inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                0
            )
        } else {
            val view = currentFocus
            // With nothing focused, the token passed is null.
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    protected open fun initImmersionBar() {
        findViewById<View>(R.id.activity_base).fitsSystemWindows = true
        findViewById<View>(R.id.activity_base).setBackgroundColor(Color.WHITE)
        // Throws unless checkTitleActionbar found a title bar first.
        titleBar!!.setImmersible(this, true, true, false)
    }

    abstract fun getLayoutId(): Int

    fun getMContext(): Activity = mContext

    fun getTitleBar(): TitleBarView? = titleBar

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Rescales resources so the screen width counts as 375 units.
        return AdaptScreenUtils.adaptWidth(resources,375)
    }

    abstract fun initView()

    open fun setEasyStatus(easyStatusView: View) {
        val statusView = easyStatusView as EasyStatusView
        this.easyStatusView = statusView
        // The retry click returns the status view to its loading state and reruns loadData.
        EasyStatusHelper.checkEasyStatusView(statusView, View.OnClickListener { v: View? ->
            easyStatusView.loading()
            loadData()
        })
    }

    abstract fun initDatas()

    open fun beforeInitView() {}

    abstract fun loadData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, because showLoading and subclasses use mContext.
        mContext = this
        AppManager.getInstance().addActivity(this)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.container)
        var inflate = View.inflate(this, getLayoutId(), null)
        // The subclass layout goes into the container's content frame, so its views exist before
        // beforeInitView and initView run.
        findViewById<FrameLayout>(R.id.content).addView(inflate)
        beforeInitView()
        BarUtils.setStatusBarLightMode(this, true)
        val containerView = findViewById<View>(android.R.id.content)
        // The title bar is set up before initView, so a subclass can still change its title or
        // listeners there.
        checkTitleActionbar(containerView.rootView)
        initView()
        initDatas()
    }

    /**
     * Results of BaseActivty.requestPresmision reach its callback from these screens too.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        BaseActivty.dispatchPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        AppManager.getInstance().remove(this)
        // DESTROY is emitted before super.onDestroy, so streams bound to this activity finish
        // while it still exists.
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mIsFirstShow) {
            mIsFirstShow = false
            // loadData runs before RESUME is emitted.
            loadData()
        }
        lifecycleSubject.onNext(ActivityEvent.RESUME)
        // This registration repeats on every resume, while unregistering happens only in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // Each stream ends at the event paired with the one current when it subscribed. For
        // example, a stream bound after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject)
    }

    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    override fun lifecycle(): Observable<ActivityEvent> {
        // hide() exposes the events read-only, so callers cannot push their own.
        return lifecycleSubject.hide()
    }

    fun initTitleBar() {
        titleBar!!.setLeftTextDrawable(R.mipmap.btn_arrow_left)
        titleBar!!.setOnLeftTextClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    open fun setTitleBarTitle(titleBar: TitleBarView) {
        // Shows the activity's title text in the title bar.
        titleBar.setTitleMainText(title)
    }

    open fun hideLoading() {
        // Does nothing before the first showLoading has created the dialog.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    open fun showLoading() {
        // Builds the dialog once and reuses it. It can be closed with back but not by touching
        // outside, and a call while it is already showing returns early.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mContext, loadingTheme)
            loadingDialog!!.setMessage("加载中")
            loadingDialog!!.setLoadingColor(Color.BLACK)
            loadingDialog!!.setTextColor(Color.BLACK)
            loadingDialog!!.setBgColor(Color.WHITE)
            loadingDialog!!.setCancelable(true)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setBgRadius(8f)
        } else if (loadingDialog!!.isShowing) {
            return
        }
        loadingDialog!!.show()
    }
}
