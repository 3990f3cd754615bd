/*
 * Base fragment that mirrors each lifecycle callback into a BehaviorSubject so Rx streams can be
 * bound to the fragment's life. It inflates its root view once and reuses that same view whenever
 * the fragment's view is recreated. On the first onViewCreated it runs beforeInitView, then
 * initView, then initData, and on the first onResume it runs loadData2 once. It also holds a
 * status view, wired so that a failed load can be retried, and a loading dialog that is built on
 * first use and reused after that.
 */
package com.ui.newbase

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zaltatia.libs.baselib.widget.progress.LoadingDialog
import com.zaltatia.libs.baselib.widget.view.EasyStatusView
import com.zaltatia.libs.status.EasyStatusHelper
import com.jlt.mll.R
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.simple.eventbus.EventBus

abstract class BaseLifecycleFragment : Fragment() {
    private val dialogTheme = 1
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a stream bound partway
     * through the lifecycle still knows the current state.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()
    var mContext: Activity? = null
    var easyStatusView: EasyStatusView? = null
    var convertView: View? = null
    private var emptyViewEnabled = true
    /**
     * Set by tryLoad after the first loadData2, so that later resumes do not load again.
     */
    private var dataLoaded = false
    /**
     * Guards the one-time setup, because onViewCreated runs again every time the cached
     * convertView is handed back.
     */
    private var viewInitialized = false
    private var loadingDialog: LoadingDialog? = null

    /**
     * 当页面数据加载失败后是否可以点击刷新，默认可以刷新
     */
    private var retryEnabled = true

    /**
     * 布局Id
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化布局文件
     *
     * @param view     视图
     * @param savedInstanceState bundle
     */
    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    /**
     * 初始化本地数据
     */
    protected abstract fun initData()

    /**
     * 加载页面数据
     */
    protected abstract fun loadData2()

    /**
     * 在初始化布局之前调用
     */
    protected open fun beforeInitView() {

    }

    open fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // RxLifecycleAndroid pairs each event with its closing event, e.g. a stream subscribed
        // after RESUME ends on PAUSE, and one subscribed after CREATE_VIEW ends on DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    open fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        // The stream ends when the given event is emitted, whatever event was current when it
        // subscribed.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    open fun lifecycle(): Observable<FragmentEvent> {
        // hide() returns the stream without the subject, so callers cannot cast it back and push
        // events.
        return lifecycleSubject.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout is inflated only once per fragment instance, so view state survives a
        // back-stack return, and CREATE_VIEW is emitted only for that first inflate.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), container, false)
            lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
            mContext = activity
        }
        // The cached view may still be attached to its old container, and a View can have only one
        // parent, so it is detached before being returned.
        val parent = convertView!!.parent as ViewGroup?
        parent?.removeView(convertView)
        return convertView
    }

    override fun onDestroy() {
        // Teardown events are emitted before super and setup events after it, so bound streams end
        // before the framework tears the fragment down.
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
        // Runs after onViewCreated, so loadData2 sees an initialized view.
        tryLoad()
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
        // Registered on every start and unregistered only in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewInitialized) {
            viewInitialized = true
            mContext = activity
            // Runs before initView so a subclass can wrap convertView first, as BaseRefFragment
            // does with RefreshHelper.
            beforeInitView()
            initView(view, savedInstanceState)
            initData()
        }
    }


    /**
     * Does nothing unless emptyViewEnabled is true (its default) and a status view is set; a null
     * argument throws.
     */
    open fun setEasyStatusNullViewImg(img: Int?) {
        if (easyStatusView != null && emptyViewEnabled) {
            val imageView = easyStatusView!!.emptyView.findViewById<ImageView>(R.id.imgv_empty)
            imageView.setImageResource(img!!)
        }
    }

    /**
     * Has the same guard as the image setter, but a null text is passed straight to the TextView.
     */
    open fun setEasyStatusNullViewText(text: String?) {
        if (easyStatusView != null && emptyViewEnabled) {
            val textView = easyStatusView!!.emptyView.findViewById<TextView>(R.id.txt_title)
            textView.text = text
        }
    }

    open fun setEasyStatusView(easyStatusView: View?) {
        // The cast throws if a non-null view is not an EasyStatusView, while null is accepted and
        // clears the field.
        this.easyStatusView = easyStatusView as EasyStatusView?
        if (retryEnabled) {
            // Retry is wired only when retryEnabled; a click shows loading and calls loadData2
            // again.
            EasyStatusHelper.checkEasyStatusView(this.easyStatusView, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@BaseLifecycleFragment.easyStatusView!!.loading()
                    loadData2()
                }
            })
        }
    }

    open fun hideLoading() {
        if (loadingDialog != null) loadingDialog!!.dismiss()
    }

    open fun showLoading() {
        (if (loadingDialog == null) {
            // Uses mContext, which is set in onCreateView and onViewCreated, so the dialog is
            // built at most once per fragment.
            val loadingDialog = LoadingDialog(mContext, dialogTheme)
            this.loadingDialog = loadingDialog
            loadingDialog.setMessage("加载中")
            loadingDialog.setLoadingColor(Color.BLACK)
            loadingDialog.setTextColor(Color.BLACK)
            loadingDialog.setBgColor(Color.WHITE)
            // The dialog can be dismissed with back but not by tapping outside it.
            loadingDialog.setCancelable(true)
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.setBgRadius(8F)
            loadingDialog
        } else {
            // An already visible dialog is not shown a second time.
            if (loadingDialog!!.isShowing) return
            loadingDialog
        })!!.show()
    }

    open fun tryLoad() {
        // loadData2 runs at most once through this path, and later reloads come from the retry
        // click or from subclasses.
        if (!dataLoaded) {
            loadData2()
            // The flag is set after loadData2 returns, so if loadData2 throws, the next resume tries
            // again.
            dataLoaded = true
        }
    }
}
