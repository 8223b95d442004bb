/*
 * Starts the app from SplashActivity and checks where it goes next, depending on whether a session
 * exists and whether the account has a language. Sessions are created by issuing a server token
 * for an account and storing it in UserSession before the splash is built. The next screen is read
 * from the shadow application's started intents once the route has resolved.
 */
package com.peachu.lite

import android.widget.ImageView
import app.prefs.UserSession
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.activity.SplashActivity
import com.cb.peachu.home.R
import com.cb.peachu.login.LoginActivity
import com.facebook.appevents.k_2
import com.shell.peachu.PeauchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routecore.BaseRepo
import routecore.RouterCore

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTestBase() {
    private fun signIn(id: Long) {
        val account = server.state().account(id)
        // The token is stored before launch, because the splash reads the session when it starts.
        UserSession.getInstance().setUserToken(server.state().issueToken(account))
    }

    private fun launch(): SplashActivity {
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /** The screen the app opens next (routes are resolved off the main thread first). */
    private fun nextScreen(): String? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The route resolves asynchronously, so the helper waits for an intent before taking it.
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity?.component?.className
    }

    @Test
    fun appStartsFromItsManifest() {
        // Checks the application class declared in the manifest and the start-up flags it sets.
        assertTrue(RuntimeEnvironment.getApplication() is PeauchApp)
        assertTrue(BaseRepo.initialized)
        assertTrue(RouterCore.ready)
        assertTrue(RouterCore.interceptorService != null)
    }

    @Test
    fun splashShowsTheImageOfEachVariant() {
        // Each value set on k_2.x maps to the drawable the splash is expected to load.
        val expected = mapOf(38 to R.drawable.img_login_pro, 39 to R.drawable.img_login_lite, 1 to R.drawable.img_login)
        for ((variant, image) in expected) {
            k_2.x = variant
            val splash = launch()
            val shown = splash.findViewById<ImageView>(R.id.iv_splash)!!
            // createdFromResId tells the test which resource the splash drawable was loaded from.
            assertEquals(image, shadowOf(shown.drawable).createdFromResId)
        }
        k_2.x = 1
    }

    @Test
    fun withoutSessionTheLaunchGoesToSignIn() {
        val splash = launch()
        assertEquals(LoginActivity::class.java.name, nextScreen())
        // The splash finishes itself after handing off to the next screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun sessionWithLanguageGoesToMain() {
        signIn(10001)
        val splash = launch()
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun sessionWithoutLanguageSetsTheDeviceLanguageThenGoesToMain() {
        // Account 10002 has no language stored.
        signIn(10002)
        val splash = launch()
        assertEquals(MainActivity::class.java.name, nextScreen())
        // The device locale in this environment yields "en", which is written to the account.
        assertEquals("en", server.state().account(10002).favLanguage)
    }
}
