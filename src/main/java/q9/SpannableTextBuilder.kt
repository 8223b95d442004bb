package q9

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Builds a styled text for a TextView: append a part, set its style, then build() puts the whole
 * text on the view.
 */
class SpannableTextBuilder(private val textView: TextView?) {
    private val text = SpannableStringBuilder()
    private var start = 0
    var underline = false

    fun append(part: CharSequence): SpannableTextBuilder {
        applyStyle()
        start = text.length
        text.append(part)
        return this
    }

    private fun applyStyle() {
        if (underline && start < text.length) {
            text.setSpan(UnderlineSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        underline = false
    }

    fun build(): CharSequence {
        applyStyle()
        textView?.text = text
        return text
    }
}
