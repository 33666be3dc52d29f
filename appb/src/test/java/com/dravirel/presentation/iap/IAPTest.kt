/*
 * A Robolectric test runs an in-app purchase end to end against stub GraphQL and Sonic servers and
 * a stub Play Store. Setup starts the servers and registers a fake Play billing service that the
 * billing library can find and bind. Teardown clears the store's payment method so that state does
 * not carry into later tests. The test opens the products screen and signs in through the
 * authentication web view's script bridge. It then runs the purchase twice through
 * throughStorePurchaseScreen: first unpaid, ending as not completed, then with a method that pays
 * for the monthly product, ending as confirmed. userPackages asks the Sonic stub directly which
 * packages the user now holds.
 */
package com.dravirel.presentation.iap

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.ProxyBillingActivity
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.iap.ui.PricePlanView
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.authentication.AuthenticationFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.billing.PlayBillingService
import stubs.billing.PlayPurchaseActivity
import stubs.billing.PlayStore
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * In-app purchase: the products screen lists the Sonic back end's Google price plans;
 * a guest signs in there; buying with the store unpaid ends without access, buying with the store
 * paid registers the purchase with the back end and shows the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class IAPTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
        // Registered in setup, before any activity starts, so the service is already resolvable
        // when the billing library looks for it.
        installPlayBillingService()
    }

    @After
    fun stopBackEnds() {
        // The test sets the store's payment method midway; null is the unpaid state it starts
        // from.
        PlayStore.setPaymentMethod(null)
        sonic.stop()
        graphQL.stop()
    }

    @Test
    fun productsThenUnpaidStoreEndsWithoutAccessAndPaidStoreRegistersThePurchase() {
        val main = ProgramB.startToMainScreen()
        val iap = Robolectric.buildActivity(IAPActivity::class.java, IAPActivity.newIntent(main)).setup().get()
        // The products pager has one page per plan, so two pages means both plans arrived.
        ProgramB.waitUntil { descendants(iap.window.decorView).filterIsInstance<ViewPager2>().firstOrNull()?.adapter?.itemCount == 2 }
        ProgramB.waitUntil { planView(iap, "Monthly") != null }
        // the page indicator names the plans, the shown one chosen, readably
        val indicator = iap.findViewById<TabLayout>(R.id.indicator)
        assertEquals(listOf("Monthly", "Yearly"), (0 until indicator.tabCount).map { indicator.getTabAt(it)!!.text.toString() })
        // The first plan's tab is the one chosen at first.
        assertEquals(0, indicator.selectedTabPosition)
        assertTrue(descendants(indicator).filterIsInstance<TextView>().all { ProgramB.readable(it) })

        // a guest signs in from the products screen
        ProgramB.waitUntil { iap.findViewById<View>(R.id.signInLayout).visibility == View.VISIBLE }
        iap.findViewById<Button>(R.id.signInButton).performClick()
        // The intent and request code are kept so the sign-in result can be fed back under the
        // same request.
        val started = shadowOf(iap).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, started.intent.component!!.className)
        val signIn = Robolectric.buildActivity(AuthenticationActivity::class.java, started.intent).setup().get()
        val bridge = shadowOf(signIn.findViewById<EmbedWebView>(R.id.authenticationWebView))
            .getJavascriptInterface(AuthenticationFragment.BRIDGE)
        // login is looked up by reflection on the bridge object and called with an address and
        // password, as the sign-in page's script would call it; isAccessible lets the call through
        // even if the bridge's class is not public.
        bridge.javaClass.getMethod("login", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "sam@example.test", "Tennis2024")
        ProgramB.waitUntil { signIn.isFinishing }
        // Results do not pass on their own between separately built activities, so the sign-in
        // screen's result code is handed to the products screen here, with no data.
        shadowOf(iap).receiveResult(started.intent, shadowOf(signIn).resultCode, null)
        ProgramB.waitUntil { iap.findViewById<View>(R.id.signInLayout).visibility == View.GONE }

        planView(iap, "Monthly")!!.findViewById<Button>(R.id.selectButton).performClick()
        ProgramB.waitUntil { iap.findViewById<View>(R.id.confirmPurchaseButton) != null }
        assertEquals("Sports Pass", iap.findViewById<TextView>(R.id.passTitle).text.toString())
        val confirm = iap.findViewById<Button>(R.id.confirmPurchaseButton)
        // Confirm stays disabled until the cooling-off box is ticked.
        assertFalse(confirm.isEnabled)
        iap.findViewById<CheckBox>(R.id.coolingOffCheckBox).isChecked = true
        assertTrue(confirm.isEnabled)

        // the store answers unpaid: nothing is registered, the user has no access
        confirm.performClick()
        throughStorePurchaseScreen(iap)
        val title = iap.findViewById<TextView>(R.id.title)
        ProgramB.waitUntil { title.text == iap.getString(R.string.iap_purchase_not_completed) }
        assertFalse("PKG-PREMIUM" in userPackages(iap))
        // After the unpaid attempt, confirm is enabled again for the second attempt.
        assertTrue(confirm.isEnabled)

        // with the store paid, the purchase is registered with the back end and confirmed
        PlayStore.setPaymentMethod { productId -> productId == "sports_pass_monthly" }
        confirm.performClick()
        throughStorePurchaseScreen(iap)
        ProgramB.waitUntil { title.text == iap.getString(R.string.iap_purchase_confirmed) }
        assertEquals(View.GONE, confirm.visibility)
        // A confirmed purchase finishes the screen's flow with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(iap).resultCode)
        assertTrue("PKG-PREMIUM" in userPackages(iap))
    }

    /** The device's Play Store: its billing service, found and bound as the billing library does. */
    private fun installPlayBillingService() {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName(PlayBillingService.PACKAGE, "com.android.vending.InAppBillingService")
        // The service and its intent filter are added to the package manager, so an intent for
        // PlayBillingService.ACTION resolves to this component.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(PlayBillingService.ACTION))
        val bind = Intent(PlayBillingService.ACTION).setPackage(PlayBillingService.PACKAGE).setComponent(service)
        // A bind with this exact intent (action, package and component) receives the stub
        // PlayBillingService as its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, PlayBillingService(app))
    }

    /** The library's purchase flow as the device runs it: its proxy screen opens the store's purchase screen, whose answer it gets back. */
    private fun throughStorePurchaseScreen(iap: Activity) {
        var proxyIntent: Intent? = null
        // Each check takes the next started activity, so intents before the proxy's are consumed
        // and dropped until the proxy's appears.
        ProgramB.waitUntil {
            proxyIntent = shadowOf(iap).nextStartedActivity
            proxyIntent?.component?.className == ProxyBillingActivity::class.java.name
        }
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, proxyIntent).setup().get()
        // The intent sender the proxy screen asked to start for a result.
        val request = shadowOf(proxy).lastIntentSenderRequest
        // Sending it starts the store's purchase screen, which is recorded on the application's
        // shadow, so the next line reads it from there.
        request.intentSender.sendIntent(proxy, 0, null, null, null)
        val screen = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val store = Robolectric.buildActivity(PlayPurchaseActivity::class.java, screen).setup().get()
        // The store screen's result code and intent go back to the proxy under its own request
        // code, as the system would deliver them.
        shadowOf(proxy).callOnActivityResult(request.requestCode, shadowOf(store).resultCode, shadowOf(store).resultIntent)
    }

    /**
     * A plan is matched by its primary period label and is null until that plan is rendered.
     */
    private fun planView(activity: Activity, title: String): PricePlanView? =
        descendants(activity.window.decorView).filterIsInstance<PricePlanView>()
            .firstOrNull { it.findViewById<TextView>(R.id.primaryPeriodLabel).text.toString() == title }

    /**
     * Depth-first, with each view listed before its children and the starting view first.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    /** The packages the back end gives the app's signed-in user (its token as the app keeps it). */
    private fun userPackages(context: Context): List<String> {
        // The Sonic SDK keeps the signed-in user's token in its preferences file under the key
        // token.
        val token = context.getSharedPreferences("sonic_sdk", Context.MODE_PRIVATE).getString("token", null)
        val connection = URL(sonic.baseUrl() + "users/me").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        val user = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        // The packages are the strings at data.attributes.packages in the users/me answer.
        return user.getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonArray("packages").map { it.asString }
    }
}
