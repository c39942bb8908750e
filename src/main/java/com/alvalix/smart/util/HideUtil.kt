/*
 * Hides the soft keyboard when the user touches down outside the focused EditText. The constructor
 * adds touch listeners to the content root and to every ScrollView, AbsListView and RecyclerView
 * found by walking the view tree. Each listener passes the event to dispatchTouchEvent and returns
 * false, so the views still handle the touch as usual. On a down event the focused view is
 * checked, and hideSoftInput first calls the shared listener and then asks InputMethodManager to
 * hide the keyboard. No instance is kept; the listeners hold the activity.
 */
package com.alvalix.smart.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.os.IBinder
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * 屏幕触摸监听工具类
 */
class HideUtil private constructor(activity: Activity, content: ViewGroup?) {

    init {
        // With no view group given, the activity's content root is used.
        val con = content ?: activity.findViewById<ViewGroup>(android.R.id.content)
        // Scrolling containers get their own listeners because a child that handles a touch keeps
        // it from reaching the root's listener.
        getScrollView(con, activity)
        con?.setOnTouchListener { v: View, event: MotionEvent ->
            dispatchTouchEvent(activity, event)
            false
        }
    }

    private fun getScrollView(viewGroup: ViewGroup?, activity: Activity) {
        if (viewGroup == null) {
            return
        }
        // The scroll container checks come before the ViewGroup branch because those containers
        // are ViewGroups too. A matched container's own descendants are not walked.
        for (i in 0..viewGroup.childCount - 1) {
            when (val childAt = viewGroup.getChildAt(i)) {
                is ScrollView -> {
                    childAt.setOnTouchListener { v: View, event: MotionEvent ->
                        dispatchTouchEvent(activity, event)
                        false
                    }
                }
                is AbsListView -> {
                    childAt.setOnTouchListener { v: View, event: MotionEvent ->
                        dispatchTouchEvent(activity, event)
                        false
                    }
                }
                is RecyclerView -> {
                    childAt.setOnTouchListener { v: View, event: MotionEvent ->
                        dispatchTouchEvent(activity, event)
                        false
                    }
                }
                is ViewGroup -> {
                    getScrollView(childAt, activity)
                }
            }
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val rect = Rect()
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + v.width, location[1] + v.height)
            // Hides only when the touch point is outside the field's on-screen rectangle; with a
            // rect of (0, 0, 100, 50), a touch at (120, 10) hides and (50, 20) does not.
            return !rect.contains(event.rawX.toInt(), event.rawY.toInt())
        }
        // When any other kind of view has focus, a touch always hides the keyboard.
        return true
    }

    /**
     * 按下时根据当前焦点判断是否隐藏软键盘
     *
     * @param mActivity 当前Activity
     * @param ev 触摸事件
     */
    private fun dispatchTouchEvent(mActivity: Activity, ev: MotionEvent) {
        // Only ACTION_DOWN is handled, so one gesture triggers at most one hide.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = mActivity.currentFocus
            if (v != null) {
                if (isShouldHideInput(v, ev)) {
                    hideSoftInput(mActivity, v.windowToken)
                }
            }
        }
    }

    interface OnHideSoftListener {
        fun onHide()
    }

    companion object {

        //软键盘隐藏监听
        var onHideSoftListener: OnHideSoftListener? = null


        fun init(activity: Activity) {
            HideUtil(activity, null)
        }

        fun init(activity: Activity, viewGroup: ViewGroup?) {
            HideUtil(activity, viewGroup)

        }

        /**
         * 隐藏软键盘
         *
         * @param mActivity 当前Activity
         * @param token 窗口token
         */
        fun hideSoftInput(mActivity: Activity, token: IBinder?) {
            // Without a window token nothing happens, and the listener is not called either.
            if (token != null) {
                // Runs before the hide request, whether or not the keyboard is showing.
                onHideSoftListener?.apply {
                    onHide()
                }
                val im = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
