/*
 * Opens the two language screens through their ARouter routes and checks what saving a choice
 * does. The open helper registers a local activity under the main screen's route before each
 * navigation. It then takes the intent that the route started and builds that activity for real.
 * App-language saving is checked through l_2.v() and the restart intent, while content-language
 * saving is checked through the account stored on the server.
 */
package com.peachu.lite

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserSession
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.favlan.R
import com.cb.peachu.favlan.adapter.LanguageAdapter
import com.facebook.appevents.l_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The language screens reached by their routes: app language and content language from settings. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest : AppTestBase() {
    /**
     * An empty activity that the app-language save can restart into, so the test can check the
     * restart by class name.
     */
    class MainProbe : Activity()

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun open(path: String, type: Int? = null): Activity {
        /**
         * Registers MainProbe under "/home/main/activity" so that the restart after a save
         * resolves to it.
         */
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/home/main/activity"] = RouteMeta.build(RouteType.ACTIVITY, MainProbe::class.java, "/home/main/activity", "home", null, -1, Int.MIN_VALUE)
        }
        val card = ARouter.getInstance().build(path)
        /**
         * Passes the int extra "type" only when the caller asks for it.
         */
        if (type != null) card.withInt("type", type)
        card.navigation()
        idleUntil { app.peekNextStartedActivity() != null }
        val intent: Intent = app.nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun appLanguageIsSwitchedAndTheMainScreenRestarts() {
        val screen = open("/langu/set/activity")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits until more than one row is shown, because the test taps row 1.
        idleUntil { list.childCount > 1 }
        // Before any tap, row 0 is the checked one.
        assertEquals(0, (list.adapter as LanguageAdapter).checkedPosition)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.btnSave)!!.performClick()
        // After saving row 1, l_2.v() reports Spanish.
        assertEquals("es", l_2.v().language)
        val main = app.nextStartedActivity
        assertEquals(MainProbe::class.java.name, main.component!!.className)
        // The main screen is restarted with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun contentLanguageFromSettingsIsSavedAndTheScreenCloses() {
        // Signs in with a token so the save can reach the account on the server.
        UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(10001)))
        // With type 2 the screen opens in its settings form, which shows a back button.
        val screen = open("/langu/fav/activity", type = 2)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.childCount > 2 }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.backBtn)!!.visibility)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        screen.findViewById<View>(R.id.btnSave)!!.performClick()
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The row at position 2 is expected to hold the server's second language, languages()[1].
        assertEquals(server.state().languages()[1].code, server.state().account(10001).favLanguage)
    }
}
