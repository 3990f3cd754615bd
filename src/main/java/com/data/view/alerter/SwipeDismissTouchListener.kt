package com.data.view.alerter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

/**
 * A [View.OnTouchListener] that lets a single view be swiped sideways to dismiss it.
 * A swipe past half the view's width, or a fast enough fling in the dragging direction,
 * slides the view out, collapses it and reports it through [Callbacks.onDismiss].
 */
class SwipeDismissTouchListener(
    /**
     * The dismissable view to be animated.
     */
    private val mView: View,
    private val mCallbacks: Callbacks
) : View.OnTouchListener {
    /**
     * The callback interface used by [SwipeDismissTouchListener] to inform its client
     * about touches and a successful dismissal of the view.
     */
    interface Callbacks {
        /**
         * Called to determine whether the view can be dismissed at this time.
         */
        fun canDismiss(): Boolean

        /**
         * Called when the dismiss animation is complete.
         *
         * @param view View being dismissed
         */
        fun onDismiss(view: View)

        /**
         * Called with true when a touch starts and with false when a swipe ends without dismissing.
         *
         * @param touching Boolean indicating whether the view is being touched.
         */
        fun onTouch(view: View, touching: Boolean)
    }

    // Cached ViewConfiguration and system-wide constant values
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val animationDuration: Long

    // Transient properties
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var swiping: Boolean = false
    private var velocityTracker: VelocityTracker? = null
    private var translationX: Float = 0.toFloat()
    private var swipeSlop: Int = 0

    private var viewWidth = 1 // 1 and not 0 to prevent dividing by zero

    /**
     * Collapses the view's height and then reports it as dismissed.
     *
     * @param dismissView View that is being dismissed
     */
    private fun collapseAndDismiss(dismissView: View) {
        val lp = dismissView.layoutParams
        val originalHeight = dismissView.height

        val animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration)

        animator.addListener(object : AnimatorListenerAdapter() {
            // onDismiss runs before the view is restored to full alpha, zero offset and original
            // height. The view shows again unless onDismiss hides or removes it.
            override fun onAnimationEnd(animation: Animator) {
                mCallbacks.onDismiss(dismissView)
                dismissView.alpha = 1f
                dismissView.translationX = 0f
                lp.height = originalHeight
                dismissView.layoutParams = lp
            }
        })

        animator.addUpdateListener { valueAnimator ->
            lp.height = valueAnimator.animatedValue as Int
            dismissView.layoutParams = lp
        }

        animator.start()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Shifts the event's x by the drag distance so far. This value is 0 outside a swipe.
        motionEvent.offsetLocation(translationX, 0f)

        // The width is read on the first touch rather than at construction, because the view may
        // not be laid out yet. It is re-read while still below 2, which covers 0 and the
        // placeholder 1.
        if (viewWidth < 2) {
            viewWidth = mView.width
        }

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Measure finger velocity when fling is released
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                // Without a tracker, later UP and MOVE events return early, so the view cannot be
                // swiped during this gesture.
                if (mCallbacks.canDismiss()) {
                    velocityTracker = VelocityTracker.obtain()
                    velocityTracker!!.addMovement(motionEvent)
                }
                mCallbacks.onTouch(view, true)
                // Returning false lets the view's own touch handling, such as clicks, still run.
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Did user fling beyond the threshold? Then dismiss else cancel
                if (velocityTracker == null) {
                    return false
                }

                if (motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
                    mView.animate()
                        .translationX(0f)
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null)
                    velocityTracker!!.recycle()
                } else {
                    val deltaX = motionEvent.rawX - downX
                    velocityTracker!!.addMovement(motionEvent)
                    // The argument 1000 makes the velocities pixels per second.
                    velocityTracker!!.computeCurrentVelocity(1000)

                    val velocityX = velocityTracker!!.xVelocity
                    val absVelocityX = Math.abs(velocityX)
                    val absVelocityY = Math.abs(velocityTracker!!.yVelocity)

                    var dismiss = false
                    var dismissRight = false
                    // This uses integer half-width. For width 400, any drag beyond 200 px
                    // dismisses regardless of speed.
                    if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                        dismiss = true
                        dismissRight = deltaX > 0
                    } else if (minFlingVelocity <= absVelocityX && absVelocityY < absVelocityX && swiping) {
                        // dismiss only if flinging in the same direction as dragging

                        dismiss = velocityX < 0 == deltaX < 0
                        dismissRight = velocityTracker!!.xVelocity > 0
                    }
                    if (dismiss) {
                        // dismiss
                        mView.animate()
                            .translationX(if (dismissRight) viewWidth.toFloat() else (-viewWidth).toFloat())
                            .alpha(0f)
                            .setDuration(animationDuration)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    collapseAndDismiss(mView)
                                }
                            })
                    } else if (swiping) {
                        // cancel
                        mView.animate()
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(animationDuration)
                            .setListener(null)
                        mCallbacks.onTouch(view, false)
                    }
                    velocityTracker!!.recycle()
                }
                // Resets all gesture state so the next touch starts clean.
                velocityTracker = null
                translationX = 0f
                downX = 0f
                downY = 0f
                swiping = false
            }

            MotionEvent.ACTION_MOVE -> {

                if (velocityTracker == null) {
                    return false
                }

                velocityTracker!!.addMovement(motionEvent)
                val deltaX = motionEvent.rawX - downX
                val deltaY = motionEvent.rawY - downY
                // A swipe starts only when horizontal movement passes the slop and vertical
                // movement stays under half of it. For example, with deltaX 30, deltaY must be
                // under 15.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true
                    // The view's offset leaves out the slop, so it starts moving from 0 instead of
                    // jumping. For example, with deltaX 30 and slop 16 the view moves 14.
                    swipeSlop = if (deltaX > 0) touchSlop else -touchSlop

                    // Stop the parent from intercepting the touch events.
                    mView.parent.requestDisallowInterceptTouchEvent(true)

                    // Cancel the view's own touch handling
                    val cancelEvent = MotionEvent.obtain(motionEvent)
                    // This cancel event ends the view's own pressed or long-press handling once
                    // the gesture turns into a swipe.
                    cancelEvent.action =
                        MotionEvent.ACTION_CANCEL or (motionEvent.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    mView.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }

                if (swiping) {
                    translationX = deltaX
                    mView.translationX = deltaX - swipeSlop
                    // Opacity falls linearly to 0 at half the width. For example, with width 400
                    // and deltaX 100, alpha is 0.5.
                    mView.alpha =
                        Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth))
                    // Move events are consumed only while swiping, so the view's own handling
                    // never sees the drag.
                    return true
                }
            }

            else -> view.performClick()
        }
        return false
    }

    init {

        val vc = ViewConfiguration.get(mView.context)
        touchSlop = vc.scaledTouchSlop
        // Flings must reach 16 times the system minimum velocity to count.
        minFlingVelocity = vc.scaledMinimumFlingVelocity * 16
        animationDuration = mView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
