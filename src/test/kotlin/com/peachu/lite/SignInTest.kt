/*
 * Walks sign-in from the splash screen or the /login/activity route through to the screen that
 * follows it. It covers visitor, password, Google and Facebook sign-in against the backend
 * replacement. Every step waits on the intents the app started and opens the next one as a real
 * Robolectric activity, so each test follows the app's own navigation chain. Results are checked
 * on both sides: the session and device prefs the app saved, and the accounts, tokens and
 * languages the backend stored. Failure cases check the toast and that no token was kept.
 */
package com.peachu.lite

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.prefs.DevicePrefs
import app.prefs.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.favlan.FavLanguageActivity
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.activity.SplashActivity
import com.cb.peachu.login.LoginActivity
import com.cb.peachu.login.R
import com.cb.peachu.login.dialog.PasswordLoginDialog
import com.facebook.appevents.k_2
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import loading.LoadingDialog2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in (LoginActivity, /login/activity) and what follows it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTestBase() {
    /**
     * Shadow of the application. It records activities started with the application context, which
     * is where router navigation without a context lands.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** The next screen of the app the app opened (host screens such as the permission request are skipped). */
    private fun nextIntent(): Intent? {
        // Drops started intents that have no component (host screens such as the permission
        // request) and waits until a real screen is queued. Each call consumes the intent it
        // returns.
        idleUntil {
            while (app.peekNextStartedActivity()?.component == null && app.peekNextStartedActivity() != null) app.nextStartedActivity
            app.peekNextStartedActivity() != null
        }
        return app.nextStartedActivity
    }

    /**
     * Builds whatever activity class the intent names, through setup (create, start, resume), and
     * passes the intent along. A null intent or component throws here.
     */
    private fun open(intent: Intent?): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun signInScreen(): LoginActivity {
        // Navigation without a context, so the start is recorded on the application shadow and
        // picked up by nextIntent.
        ARouter.getInstance().build("/login/activity").navigation()
        return open(nextIntent()) as LoginActivity
    }

    private fun passwordSignIn(login: LoginActivity, id: String, pwd: String) {
        login.findViewById<View>(R.id.tvPasswordLogin)!!.performClick()
        // The password dialog is a fragment that shows asynchronously, so its Dialog exists only
        // once the tag is found.
        idleUntil { login.supportFragmentManager.findFragmentByTag("PasswordLoginDialog") != null }
        val dialog = (login.supportFragmentManager.findFragmentByTag("PasswordLoginDialog") as PasswordLoginDialog).dialog!!
        dialog.findViewById<EditText>(R.id.et_user_id)!!.setText(id)
        dialog.findViewById<EditText>(R.id.et_password)!!.setText(pwd)
        dialog.findViewById<View>(R.id.btn_login)!!.performClick()
    }

    private fun toastAfter(): String? {
        // Waits for any toast. The first one shown after the action is the one a test compares.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun newUserStartsTheAppSignsInAsVisitorPicksALanguageAndReachesMain() {
        // The splash screen leads on its own to the sign-in screen, which is the next intent.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = open(nextIntent()) as LoginActivity
        login.findViewById<View>(R.id.ivVisitorLogin)!!.performClick()

        val choose = nextIntent()!!
        assertEquals(FavLanguageActivity::class.java.name, choose.component!!.className)
        // Extra type 0 is how the language picker is opened right after a first sign-in.
        assertEquals(0, choose.getIntExtra("type", -1))
        // The newest account on the server is the one the visitor sign-in created. It has typeId
        // 3, and its id and token are saved in the session.
        val account = server.state().accounts().last()
        assertEquals(3, account.typeId)
        assertEquals(account.id.toString(), UserSession.getInstance().userId)
        assertTrue(UserSession.getInstance().hasToken())

        val fav = open(choose) as FavLanguageActivity
        val list = fav.findViewById<RecyclerView>(com.cb.peachu.favlan.R.id.recyclerView)!!
        val save = fav.findViewById<View>(com.cb.peachu.favlan.R.id.btnSave)!!
        idleUntil { list.adapter!!.itemCount > 0 }
        // The list has one more row than there are languages. Position 2 therefore maps to
        // languages()[1], which the last assertion expects as the saved favorite.
        assertEquals(server.state().languages().size + 1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Save becomes enabled only after a language is picked.
        assertTrue(save.isEnabled)
        save.performClick()

        assertEquals(MainActivity::class.java.name, nextIntent()!!.component!!.className)
        assertEquals(server.state().languages()[1].code, account.favLanguage)
    }

    @Test
    fun visitorSignInFindsTheSameAccountAgain() {
        signInScreen().findViewById<View>(R.id.ivVisitorLogin)!!.performClick()
        nextIntent()
        val first = UserSession.getInstance().userId
        // Emptying the token forces a fresh sign-in. Getting the same user id back shows the
        // server returned the existing visitor account rather than creating one.
        UserSession.getInstance().setUserToken("")
        signInScreen().findViewById<View>(R.id.ivVisitorLogin)!!.performClick()
        nextIntent()
        assertEquals(first, UserSession.getInstance().userId)
    }

    @Test
    fun passwordSignInWithALanguageGoesToMainAndSavesTheSession() {
        passwordSignIn(signInScreen(), "10001", "123456")
        assertEquals(MainActivity::class.java.name, nextIntent()!!.component!!.className)
        val session = UserSession.getInstance()
        assertEquals("10001", session.userId)
        assertEquals("Lily", session.userName)
        assertEquals(2, session.userGender)
        // The saved token resolves on the server to account 10001, so the session holds a token
        // the server issued.
        assertEquals(server.state().account(10001).id, server.state().accountForToken(session.userToken).id)
        // The account's language is also stored in device prefs.
        assertEquals("en", DevicePrefs.instance.favLanguage)
    }

    @Test
    fun googleSignInSendsTheChosenAccountsToken() {
        val login = signInScreen()
        login.findViewById<View>(R.id.ivGoogleLogin)!!.performClick()
        // Pulls the activities started for a result until one carries the Google sign-in action.
        // If none does, first throws NoSuchElementException.
        val request = generateSequence { shadowOf(login).nextStartedActivityForResult }.first { it.intent.action == GoogleSignInClient.ACTION_SIGN_IN }
        assertEquals(9001, request.requestCode)
        // Hands back a successful result whose "idToken" extra the app sends to the server. The
        // server stores it as thirdToken on the new account.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("idToken", "google-id-token-1"))
        assertEquals(FavLanguageActivity::class.java.name, nextIntent()!!.component!!.className)
        assertEquals("google-id-token-1", server.state().account(UserSession.getInstance().userId.toLong()).thirdToken)
    }

    @Test
    fun facebookSignInSendsTheAccessToken() {
        val login = signInScreen()
        login.findViewById<View>(R.id.ivFbLogin)!!.performClick()
        val request = generateSequence { shadowOf(login).nextStartedActivityForResult }.first { it.intent.action == LoginManager.ACTION_LOGIN }
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("access_token", "fb-token-1"))
        assertEquals(FavLanguageActivity::class.java.name, nextIntent()!!.component!!.className)
        // Facebook accounts are created with typeId 2.
        assertEquals(2, server.state().account(UserSession.getInstance().userId.toLong()).typeId)
    }

    @Test
    fun variants38And39HideGoogleAndFacebook() {
        for (variant in listOf(38, 39)) {
            // Each value of k_2.x is tried on a fresh sign-in screen. The test then sets it back
            // to 1.
            k_2.x = variant
            val login = signInScreen()
            assertEquals(View.GONE, login.findViewById<View>(R.id.ivGoogleLogin)!!.visibility)
            assertEquals(View.GONE, login.findViewById<View>(R.id.ivFbLogin)!!.visibility)
        }
        k_2.x = 1
    }

    @Test
    fun cancelledGoogleSignInSaysSo() {
        val login = signInScreen()
        login.findViewById<View>(R.id.ivGoogleLogin)!!.performClick()
        val request = generateSequence { shadowOf(login).nextStartedActivityForResult }.first { it.intent.action == GoogleSignInClient.ACTION_SIGN_IN }
        // A cancelled result with no data makes the app show its cancel string and save no token.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(login.getString(R.string.login_cancel), toastAfter())
        assertFalse(UserSession.getInstance().hasToken())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        passwordSignIn(signInScreen(), "10001", "000000")
        // The server's error text is shown as is.
        assertEquals("wrong account or password", toastAfter())
        assertFalse(UserSession.getInstance().hasToken())
    }

    @Test
    fun deletedAccountIsRefused() {
        val login = signInScreen()
        // Account 10003 is refused, and the app shows its own cancelled-account string rather than
        // any server text.
        passwordSignIn(login, "10003", "000000")
        assertEquals(login.getString(R.string.str_account_canceled), toastAfter())
    }

    @Test
    fun idThatIsNotDigitsIsNotSent() {
        passwordSignIn(signInScreen(), "lily", "123456")
        // The condition never holds, so this waits out the whole 500 limit, giving any request
        // time to start.
        idleUntil(500) { false }
        // A null component means no new screen was opened.
        assertNull(app.nextStartedActivity?.component)
        assertFalse(UserSession.getInstance().hasToken())
    }

    @Test
    fun idTooLongForANumberIsNotSentAndTheLoadingCloses() {
        // Twenty digits exceed Long.MAX_VALUE (19 digits), so the id cannot be parsed as a number.
        // The loading dialog is still shown first and must close again.
        passwordSignIn(signInScreen(), "12345678901234567890", "123456")
        assertTrue(LoadingDialog2.isShowing())
        idleUntil { !LoadingDialog2.isShowing() }
        assertFalse(LoadingDialog2.isShowing())
        assertFalse(UserSession.getInstance().hasToken())
    }
}
