package com.cb.peachu.baseres

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peachu.lite.R

/**
 * The placeholder a list shows when it is empty or failed to load: a picture, a notice and a
 * retry button. A tap on the button is a tap on the view itself.
 */
class MultipleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val imageView = ImageView(context)
    private val noticeView = TextView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        noticeView.gravity = Gravity.CENTER
        button.setText(R.string.multiple_retry)
        button.setOnClickListener { performClick() }
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(noticeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setNoticeText(resId: Int) = noticeView.setText(resId)

    fun getNoticeText(): CharSequence = noticeView.text

    fun setImageViewResource(resId: Int) = imageView.setImageResource(resId)

    fun setButtonVisible(visible: Boolean) {
        button.visibility = if (visible) VISIBLE else GONE
    }

    /** The retry tap (on the button or the view) runs this. */
    fun setListener(listener: OnActionListener) = setOnClickListener { listener.onAction() }

    fun interface OnActionListener {
        fun onAction()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) = setOnClickListener { listener.onRefresh() }

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    /** Empty shows no retry button: there is nothing to retry. */
    fun setEmpty(empty: Boolean) = setButtonVisible(!empty)

    fun setLoading(loading: Boolean) {
        button.isEnabled = !loading
    }
}
