package viewtask

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Kind 1: the view takes the focus and the soft keyboard opens for it (posted once the view is laid out). */
class ViewDelayedRunnable(val view: View, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
