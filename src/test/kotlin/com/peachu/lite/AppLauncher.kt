package com.peachu.lite

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.UserSession
import backend.BackendServer
import com.facebook.appevents.k_2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): runs the app as Android would, under Robolectric. The backend
 * replacement starts first; the Application and its initializers start from the manifest; then the
 * launcher activity, and each screen the app opens itself. Each screen reached is printed (class,
 * visible texts and extras) and saved as target/screens/N-Class.png. -Dpeachu.account=ID starts with that
 * account's saved session (a new install has none). -Dpeachu.taps="text,text,..." plays the user: on
 * a screen that waits for the user, it taps the visible view (in a shown dialog first) showing the next text (or with that id, e.g.
 * ivVideoCall). The main looper's clock follows real time.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppLauncher {
    @Test
    fun start() {
        val server = BackendServer.start(0)
        k_2.A = server.baseUrl().trimEnd('/')
        AndroidHost.realClock = true
        AndroidHost.installKeyboard()
        println("backend replacement at ${server.baseUrl()}")
        AndroidHost.installProviders()
        System.getProperty("peachu.account")?.toLongOrNull()?.let { id ->
            UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(id)))
            UserSession.getInstance().setUserId(id.toString())
        }
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val taps = ArrayDeque(System.getProperty("peachu.taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() })
        var intent: Intent? = launcher
        var n = 1
        val screens = 10 + taps.size
        val backStack = ArrayList<Activity>()
        while (n <= screens) {
            val activity: Activity
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                backStack.add(activity)
            } else {
                // a screen that finished shows the one under it again
                backStack.removeAll { it.isFinishing }
                activity = backStack.lastOrNull() ?: break
            }
            val moved = { activity.isFinishing || shadowOf(app).peekNextStartedActivity() != null }
            // the user acts at once on a screen; with nothing left to tap, it settles first
            AndroidHost.idleUntil(if (taps.isEmpty()) 3000 else 500, moved)
            show(n++, activity)
            intent = nextAppScreen()
            while (intent == null && taps.isNotEmpty()) {
                var view: View? = null
                AndroidHost.idleUntil(5000) {
                    view = shownDialog(activity)?.let { findText(it.window!!.decorView, taps.first()) }
                        ?: findText(activity.window.decorView, taps.first())
                    view != null || moved()
                }
                intent = nextAppScreen()
                if (intent != null) break
                var target: View = view ?: break
                println("tap: ${taps.removeFirst()}")
                while (!target.isClickable && target.parent is View) target = target.parent as View
                target.performClick()
                AndroidHost.idleUntil(if (taps.isEmpty()) 5000 else 300, moved)
                intent = nextAppScreen()
                if (intent == null) show(n++, activity)
            }
            if (intent == null && (taps.isEmpty() || !activity.isFinishing)) {
                ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
                println("the app opened no further screen")
                break
            }
        }
        server.stop()
    }

    /** The next screen of the app; a host screen (e.g. the permission request) is skipped. */
    private fun nextAppScreen(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent = app.nextStartedActivity
        while (intent != null && intent.component == null) {
            println("host screen: ${intent.action}")
            intent = app.nextStartedActivity
        }
        return intent
    }

    private fun findText(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun show(n: Int, activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        val extras = activity.intent.extras?.let { b -> b.keySet().associateWith { @Suppress("DEPRECATION") b.get(it) } }.orEmpty()
        println("screen $n: ${activity.javaClass.name} texts=$texts" + if (extras.isEmpty()) "" else " extras=$extras")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$n-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${file.path}")
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.let { println("popup: ${it.contentView.javaClass.simpleName}") }
        shownDialog(activity)?.let { dialog -> println("dialog: " + mutableListOf<String>().also { collectTexts(dialog.window!!.decorView, it) }) }
    }

    private fun shownDialog(activity: Activity): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity == activity }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
