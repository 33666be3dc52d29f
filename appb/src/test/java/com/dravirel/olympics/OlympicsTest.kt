package com.dravirel.olympics

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Bundle
import android.webkit.WebView
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleFirstDay
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.countries.FilterCountryDialogFragment
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.FilterDisciplineDialogFragment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.OlympicMedalsFilterableFragment
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.OlympicTopMedalistWithFiltersFragment
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.OlympicScheduleMainFilterableFragment
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.sports.schedule.filterable.OlympicScheduleAllFilterableFragment
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchSingle
import com.dravirel.ProgramB
import com.dravirel.olympics.notification.OlympicsReminderReceiver
import com.dravirel.olympics.presentation.country.CountryHubFeedFragment
import com.dravirel.olympics.presentation.country.video.CountryVideoHubFeedFragment
import com.dravirel.presentation.watch.latestvideos.ui.WatchLatestVideosFeedFragment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.olympics.presentation.country.OlympicsCountryFragment
import com.dravirel.olympics.presentation.main.OlympicsFragment
import com.dravirel.olympics.presentation.watch.OlympicsWatchFragment
import com.dravirel.olympics.presentation.watch.overview.ui.OlympicsWatchOverviewFragment
import com.dravirel.olympics.ui.widget.CompetingTodayWidgetView
import com.dravirel.olympics.ui.widget.OlympicsMedalsWidgetView
import com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageFragment
import com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoActivity
import com.dravirel.presentation.main.MainActivity
import com.dravirel.presentation.main.MainDefaultTab
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import stubs.d3olympic.D3OlympicServer
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer
import java.time.Duration

/**
 * The Olympics from the start: the dedicated competition's tab opens the Olympics page with its
 * tabs from the GraphQL back end (the watch tab, the country hub: its header's chips over its feed); its D3 pages load from the D3 stand-in; a reminder set on an
 * event (a finger's touch on its row's bell or time; a second clears it) is scheduled, rescheduled after a reboot and posted when it fires,
 * too many ask to delete them in a dialog whose buttons read; an Olympic notification
 * opens the screen its deep link names; each D3 screen opens in Program B's Olympics host, a tapped
 * row or a result page's link reaching the host, which opens its screen on top; the medallists show
 * their ranks, an athlete's page his events (a touch on one opens it), a finished unit's schedule row
 * its places (target/olympics-{medallists,athlete-events,schedule-results}.png).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp-xhdpi")
class OlympicsTest {
    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopBackEnds() {
        sonic.stop()
        graphQL.stop()
        // the next test's application sets the SDK up anew (one SDK a process, one process a test here)
        D3OlympicSDKImpl.lazyD3OlympicSDK = null
    }

    companion object {
        private lateinit var d3: D3OlympicServer

        /** The D3 config server is there before the application sets the SDK up with its address. */
        @JvmStatic
        @BeforeClass
        fun startD3Server() {
            d3 = D3OlympicServer.start()
            D3OlympicSDKImpl.lazyD3OlympicSDK = null
        }

        @JvmStatic
        @AfterClass
        fun stopD3Server() = d3.stop()
    }

    @Test
    fun olympicsTabOpensTheOlympicsPageWithItsFeedWatchTabAndCountryHub() {
        val main = openOlympics()
        assertEquals(MainDefaultTab.DEDICATED_COMPETITION, main.selectedTab)
        assertEquals(listOf("Olympics", "Medals", "Schedule", "Watch", "My country"), tabTitles(main))
        assertEquals("olympics", graphQL.requests().last { it["operationName"].asString == "TabsByTaxonomyId" }
            .getAsJsonObject("variables")["taxonomyId"].asString)

        // the home feed first: the competing-today widget (today's key events, the user's country
        // as its second tab), the medals widget (the table's top three and the user's country), the
        // home feed's cards after them
        val pager = main.findViewById<ViewPager2>(com.dravirel.presentation.R.id.viewPager)
        lateinit var competing: CompetingTodayWidgetView
        lateinit var medals: OlympicsMedalsWidgetView
        waitFor {
            val views = descendants(pager)
            views.filterIsInstance<CompetingTodayWidgetView>().firstOrNull { it.model != null }?.let { competing = it } != null &&
                views.filterIsInstance<OlympicsMedalsWidgetView>().firstOrNull { it.model != null }?.let { medals = it } != null
        }
        val countryName = graphQL.requests().last { it["operationName"].asString == "DefaultCountry" }
            .getAsJsonObject("headers")["x-country"].asString.let { mapOf("US" to "United States", "GB" to "Great Britain").getValue(it) }
        val rail = competing.model!!
        assertEquals(listOf("Key events", countryName), rail.tabs.map { it.title })
        assertEquals(listOf("Men's 100m final", "Women's 200m freestyle final"), rail.cards.map { it.title })
        assertEquals(listOf("Athletics", "Swimming"), rail.sportChips)
        assertEquals(listOf("Live", "Marco Rossi vs Noah Miller vs James Clark"), listOf(rail.cards[1].status, rail.cards[0].participants))
        val favorite = mapOf("United States" to "usa", "Great Britain" to "gbr").getValue(countryName)
        assertEquals(listOf("fra", "jpn", "ita", favorite), medals.model!!.rows.map { it.countryId })
        assertEquals(listOf(1, 2, 3), medals.model!!.rows.take(3).map { it.rank })
        assertTrue(medals.model!!.rows.last().isFavorite)
        assertTrue(graphQL.requests().any { it["operationName"].asString == "HomeFeed" })

        // the watch tab: the watch tabs as chips, the first one's feed below them, the overview's
        // led by the Olympics widgets
        main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs).getTabAt(3)!!.select()
        waitFor { texts(pager).contains("Watch: the goals of the weekend") }
        val overview = main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single().childFragmentManager
            .fragments.filterIsInstance<OlympicsWatchFragment>().single().childFragmentManager.fragments.single() as OlympicsWatchOverviewFragment
        waitFor { descendants(overview.requireView()).filterIsInstance<CompetingTodayWidgetView>().any { it.model == rail } }
        assertTrue(graphQL.requests().any { it["operationName"].asString == "WatchTabs" })
        // its chips show on the screen, and a finger on one loads its feed
        val watch = overview.requireParentFragment()
        tapOnChip(watch.requireView(), "Latest videos")
        waitFor { watch.childFragmentManager.fragments.singleOrNull() is WatchLatestVideosFeedFragment }

        // the country hub: the feed of the signed-out user's country, the edition's default one
        main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs).getTabAt(4)!!.select()
        waitFor { graphQL.requests().any { it["operationName"].asString == "CountryHubFeed" } }
        val country = graphQL.requests().last { it["operationName"].asString == "DefaultCountry" }
            .getAsJsonObject("headers")["x-country"].asString
        val seed = mapOf("US" to ("country-usa" to "Team USA: the medal hopes of the day"),
            "GB" to ("country-gbr" to "Team GB: the medal hopes of the day")).getValue(country)
        assertEquals(seed.first, graphQL.requests().last { it["operationName"].asString == "CountryHubFeed" }
            .getAsJsonObject("variables")["taxonomyId"].asString)
        waitFor { texts(pager).contains(seed.second) }
        // the hub's header: asked for the same country; its tabs (the chips) give the page below them, the first one's feed
        assertEquals(seed.first, graphQL.requests().last { it["operationName"].asString == "OlympicsCountryHubHeader" }
            .getAsJsonObject("variables")["taxonomyId"].asString)
        val hub = main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<OlympicsCountryFragment>().single()
        assertTrue(hub.childFragmentManager.findFragmentById(R.id.fragmentContainer) is CountryHubFeedFragment)
        // the header (the country, its rank and medals) and chips show on the screen; a finger on Videos loads the videos
        tapOnChip(hub.requireView(), "Videos")
        waitFor { hub.childFragmentManager.findFragmentById(R.id.fragmentContainer) is CountryVideoHubFeedFragment }
    }

    /** The app left and come back to (stopped, started) keeps the watch tab's and the country hub's shown page, not a new one. */
    @Test
    fun theWatchAndCountryPagesStayWhenTheAppIsLeftAndComeBackTo() {
        val splash = ProgramB.startSplash()
        ProgramB.awaitSplashDecision(splash)
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val main = controller.get()
        main.findViewById<View>(com.dravirel.presentation.R.id.navigation_dedicated_competition).performClick()
        ProgramB.waitUntil { tabTitles(main).size == 5 }
        val olympics = main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single()
        fun leaveAndComeBack() {
            controller.pause().stop()
            waitFor { true }
            controller.restart().resume()
            waitFor { true }
        }

        main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs).getTabAt(3)!!.select()
        waitFor { olympics.childFragmentManager.fragments.filterIsInstance<OlympicsWatchFragment>().singleOrNull()
            ?.childFragmentManager?.findFragmentById(R.id.fragmentContainer) is OlympicsWatchOverviewFragment }
        val watch = olympics.childFragmentManager.fragments.filterIsInstance<OlympicsWatchFragment>().single()
        val overview = watch.childFragmentManager.findFragmentById(R.id.fragmentContainer)
        leaveAndComeBack()
        assertSame(overview, watch.childFragmentManager.findFragmentById(R.id.fragmentContainer))

        main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs).getTabAt(4)!!.select()
        waitFor { olympics.childFragmentManager.fragments.filterIsInstance<OlympicsCountryFragment>().singleOrNull()
            ?.childFragmentManager?.findFragmentById(R.id.fragmentContainer) is CountryHubFeedFragment }
        val hub = olympics.childFragmentManager.fragments.filterIsInstance<OlympicsCountryFragment>().single()
        val feed = hub.childFragmentManager.findFragmentById(R.id.fragmentContainer)
        leaveAndComeBack()
        assertSame(feed, hub.childFragmentManager.findFragmentById(R.id.fragmentContainer))
    }

    /** The country hub's videos, when the user's country cannot be had, show the error view in the feed's place. */
    @Test
    fun theCountryVideosShowTheErrorWhenTheCountryCannotBeHad() {
        val main = openOlympics()
        main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs).getTabAt(4)!!.select()
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single().childFragmentManager.fragments
            .filterIsInstance<OlympicsCountryFragment>().singleOrNull()?.childFragmentManager?.findFragmentById(R.id.fragmentContainer) is CountryHubFeedFragment }
        val hub = main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<OlympicsCountryFragment>().single()
        waitFor { texts(hub.requireView()).any { it.endsWith("the medal hopes of the day") } }

        // The hub's other cards ask for the country too: let their requests settle so that none takes the one failure.
        fun countryAsks() = graphQL.requests().count { it["operationName"].asString == "DefaultCountry" }
        var asked = countryAsks()
        var since = System.currentTimeMillis()
        waitFor { countryAsks().let { if (it != asked) { asked = it; since = System.currentTimeMillis() }; System.currentTimeMillis() - since > 1_000 } }
        graphQL.failNext("DefaultCountry", "Your country is unavailable")
        val header = ((hub.requireView() as ViewGroup).getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        fun videosChip() = nodes(header.semanticsOwner.rootSemanticsNode).firstOrNull {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Videos" } == true && SemanticsActions.OnClick in it.config }
        waitFor { videosChip() != null }
        videosChip()!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun errorView() = (hub.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? CountryVideoHubFeedFragment)
            ?.view?.findViewById<View>(com.dravirel.presentation.R.id.errorView)
        waitFor { errorView()?.visibility == View.VISIBLE }
        assertTrue(texts(errorView()!!).contains("Your country is unavailable"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout: a chip's label lays out in the chip's width
    fun olympicsMedalsPageLoadsTheConfigAndShowsItsFirstSection() {
        val main = openOlympics()
        val page = selectTab(main, "Medals")
        val medals = waitForD3Screen(page, OlympicMedalsFilterableFragment::class.java)
        // the medals table, the first section of the config's medals page
        waitFor { medalRows(medals.requireView()).size == 3 }
        assertEquals(
            listOf(listOf("ITA", "2", "1", "1", "0"), listOf("USA", "2", "1", "1", "0"), listOf("GBR", "2", "0", "0", "2")),
            medalRows(medals.requireView())
        )
        // its chips (table or medallists, sport, country) side by side on the screen; the sport chip
        // opens the sports list (a guest's: its sign-in prompt first), in words that read on the dialog
        val chips = medals.requireView().findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.filters_recycler_view)
        assertEquals(3, chips.childCount)
        assertTrue("the chips' labels show whole", descendants(chips).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.all { it.lineCount == 1 })
        tapOn(chips.getChildAt(1).findViewById(com.d3.olympiclibrary.R.id.content_textView))
        waitFor { medals.childFragmentManager.fragments.filterIsInstance<FilterDisciplineDialogFragment>().firstOrNull()?.view?.let { texts(it).contains("Swimming") } == true }
        val sports = medals.childFragmentManager.fragments.filterIsInstance<FilterDisciplineDialogFragment>().single()
        assertTrue("the sports list offers all sports", texts(sports.requireView()).contains("All sports"))
        assertReadableWords(sports.requireDialog().window!!.decorView)
        sports.dismiss()
        // a tap on the table chip's "Medallists" half shows the top medallists
        tapOn(medals.requireView().findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.filters_recycler_view)
            .findViewById(com.d3.olympiclibrary.R.id.second_content_textView))
        waitFor { medals.childFragmentManager.fragments.any { it is OlympicTopMedalistWithFiltersFragment && it.isVisible } }
        // each medallist with his rank (most golds first), in words that read
        val medallists = medals.childFragmentManager.fragments.filterIsInstance<OlympicTopMedalistWithFiltersFragment>().single().requireView()
        fun shown(id: Int) = descendants(medallists).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }
        waitFor { shown(com.d3.olympiclibrary.R.id.rank).size == 6 }
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), shown(com.d3.olympiclibrary.R.id.rank))
        assertEquals(listOf("N.  Miller", "G.  Bianchi", "M.  Rossi", "O.  Smith", "J.  Clark", "E.  Jones"), shown(com.d3.olympiclibrary.R.id.athlete_name))
        png(medallists, "olympics-medallists")
        assertReadableWords(medallists)
    }

    @Test
    fun aReminderIsScheduledRescheduledAfterARebootAndPostedWhenItFires() {
        val main = openOlympics()
        val schedule = waitForD3Screen(selectTab(main, "Schedule"), OlympicScheduleMainFilterableFragment::class.java)
        val list = dayThreesList(schedule)
        // a finger's touch on the row's bell sets its reminder: the bell fills
        fun row() = list.findViewHolderForAdapterPosition(rowsOf(list).indexOfFirst { it is RowEventOneMatchSingle })!!.itemView
        fun bellFilled() = (row().findViewById<ImageView>(com.d3.olympiclibrary.R.id.icon_local_notification).drawable as GradientDrawable).color != null
        assertFalse(bellFilled())
        touch(row().findViewById(com.d3.olympiclibrary.R.id.icon_local_notification))

        // set: stored and its exact alarm at the reminder's time
        val repository = D3OlympicSDKImpl.getInstance(app).getOlympicRepository()
        waitFor { repository.getAllLocalNotifications().blockingFirst().isNotEmpty() && bellFilled() }
        val reminder = repository.getAllLocalNotifications().blockingFirst().single()
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarms = shadowOf(alarmManager)
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(reminder.timestamp * 1000, alarm.triggerAtTime)

        // a reboot loses the alarm; the boot receiver schedules the stored reminder again
        alarmManager.cancel(alarm.operation)
        assertEquals(0, alarms.scheduledAlarms.size)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        val rescheduled = alarms.scheduledAlarms.single()
        assertEquals(reminder.timestamp * 1000, rescheduled.triggerAtTime)

        // it fires: the reminder receiver posts the notification, which opens the Olympics screen
        val fired = shadowOf(rescheduled.operation).savedIntent
        assertEquals(OlympicsReminderReceiver::class.java.name, fired.component!!.className)
        app.sendBroadcast(fired)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(reminder.title, shadowOf(notification).contentTitle.toString())
        assertEquals(OlympicsRenrovoActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
        waitFor { repository.getAllLocalNotifications().blockingFirst().single().alreadyshown }
        // a second touch, on the row's time, clears the reminder: the bell empties
        touch(row().findViewById(com.d3.olympiclibrary.R.id.time_value))
        waitFor { repository.getAllLocalNotifications().blockingFirst().isEmpty() && !bellFilled() }
        // a touch elsewhere on the row opens its event in the host by the match's id, the
        // notification by the event's page: each shows the event's page
        touch(row().findViewById(com.d3.olympiclibrary.R.id.event_name))
        val byMatch = shadowOf(main).nextStartedActivity
        assertEquals("FENMEPI-GM", byMatch.getStringExtra("EXTRA_EVENT_ID"))
        for (intent in listOf(byMatch, shadowOf(notification.contentIntent).savedIntent)) {
            val event = shownScreen(Robolectric.buildActivity(OlympicsRenrovoActivity::class.java, intent).setup().get())
            waitFor { texts(event.requireView()).containsAll(listOf("Fencing", "Men's Epee Individual")) }
            // its header on the screen (not pushed under its page's web view), in words that read
            val header = event.requireView().findViewById<View>(com.d3.olympiclibrary.R.id.olympic_event_header)
            assertTrue("the event's header shows", header.height > 0 && IntArray(2).also(header::getLocationInWindow)[1] < header.rootView.height)
            assertReadableWords(event.requireView())
        }
    }

    @Test
    fun tooManyRemindersAskInADialogWhoseButtonsRead() {
        ProgramB.startToMainScreen()
        // 1000 reminders stored, the most the SDK's store holds
        val repository = D3OlympicSDKImpl.getInstance(app).getOlympicRepository()
        for (i in 0 until 1000) repository.setLocalNotification(LocalNotification("r$i", 0, "schedule", "Event $i", "", "{}", false)).blockingFirst()
        val schedule = shownScreen(openInHost(SectionType.SCHEDULE))
        val list = dayThreesList(schedule)
        // one more asks to delete them all, in the platform's dialog: its buttons read on it
        touch(list.findViewHolderForAdapterPosition(rowsOf(list).indexOfFirst { it is RowEventOneMatchSingle })!!
            .itemView.findViewById(com.d3.olympiclibrary.R.id.icon_local_notification))
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have set 1000 of 1000 reminders. Delete them all to set new ones?",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        for (button in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
            assertTrue("${dialog.getButton(button).text} reads", ProgramB.readable(dialog.getButton(button)))
        }
        // OK deletes them all
        tapOn(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor { repository.getAllLocalNotifications().blockingFirst().isEmpty() }
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG of the results
    fun theSchedulesRowsShowOnAPhonesScreenInWordsThatRead() {
        ProgramB.startToMainScreen()
        val schedule = shownScreen(openInHost(SectionType.SCHEDULE))
        lateinit var list: RecyclerView
        waitFor {
            val all = schedule.childFragmentManager.fragments.filterIsInstance<OlympicScheduleAllFilterableFragment>().firstOrNull()
            all?.view?.findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.recycler)?.let { list = it; rowsOf(it).isNotEmpty() } == true
        }
        // once its filter chip's art is in, its first rows (a sport and its first event) show on
        // the screen under the filters
        val art = schedule.requireView().findViewById<ImageView>(com.d3.olympiclibrary.R.id.chip_icon)
        waitFor { art.drawable != null }
        val second = list.findViewHolderForAdapterPosition(1)?.itemView?.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
        assertTrue("the schedule's first rows are on the screen", second != null && second <= schedule.requireView().rootView.height)
        // its day strip's cell shows its lines (day, date, month) whole
        val days = schedule.requireView().findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.recycler_view_header)
        waitFor { rowsOf(days).any { it is RowDay } }
        assertTrue("the day strip's lines show whole", descendants(days).filterIsInstance<TextView>().all { it.height >= it.lineHeight })
        // and still after the strip was laid out before it had its height (its days came before its
        // first layout, and its smooth scroll laid them out in 0 px)
        days.measure(View.MeasureSpec.makeMeasureSpec(days.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY))
        days.layout(days.left, days.top, days.right, days.top)
        days.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue("the day strip's lines show whole after a 0 px layout", descendants(days).filterIsInstance<TextView>().all { it.height >= it.lineHeight })
        assertReadableWords(schedule.requireView())
        // a finger on the first day: its finished men's 100m final shows the places of its row's two sides (ITA 2nd, GBR 3rd)
        // (each day's cell is the strip's width: the first day's is brought on the screen first)
        val firstDay = rowsOf(days).indexOfFirst { it is RowDay && it.dayEntity.olyDay == 1 }
        days.scrollToPosition(firstDay)
        waitFor { days.findViewHolderForAdapterPosition(firstDay)?.itemView?.isShown == true }
        touch(days.findViewHolderForAdapterPosition(firstDay)!!.itemView)
        fun final() = rowsOf(list).indexOfFirst { it is RowEventOneMatchSingle && it.matchEntity.match_rsc == "ATHM100M-FNL" }
        waitFor { final() >= 0 && list.findViewHolderForAdapterPosition(final()) != null }
        val row = list.findViewHolderForAdapterPosition(final())!!.itemView
        assertEquals(listOf("ITA", "2", "GBR", "3"), listOf(com.d3.olympiclibrary.R.id.countryA, com.d3.olympiclibrary.R.id.resultA,
            com.d3.olympiclibrary.R.id.countryB, com.d3.olympiclibrary.R.id.resultB).map { row.findViewById<TextView>(it).text.toString() })
        png(schedule.requireView(), "olympics-schedule-results")
        assertReadableWords(schedule.requireView())
    }

    @Test
    fun anOlympicNotificationsDeepLinkOpensTheScreenItNames() {
        ProgramB.startToMainScreen()
        // an Olympic notification for the medals table, as the SDK's receiver posts it
        app.sendBroadcast(Intent(app, OlympicsReminderReceiver::class.java)
            .putExtra("id", "push-medals").putExtra("title", "Medals update").putExtra("message", "Italy leads")
            .putExtra("screenType", "medal_overall").putExtra("params", "{}"))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { notifications.allNotifications.isNotEmpty() }
        val opened = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        val activity = Robolectric.buildActivity(OlympicsRenrovoActivity::class.java, opened).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.olympics_d3_navigation) as OlympicsHubPageD3PageFragment
        val medals = waitForD3Screen(page, OlympicMedalsFilterableFragment::class.java)
        waitFor { medalRows(medals.requireView()).size == 3 }
        assertEquals(listOf("ITA", "2", "1", "1", "0"), medalRows(medals.requireView()).first())
        // the first D3 screen opened: its filters in words, once its table (loaded after the config) is in
        assertReadableWords(medals.requireView())
    }

    @Test
    fun aSportsEventsOpenTheResultWhoseAthleteLinkReachesTheHostsRowClick() {
        ProgramB.startToMainScreen()
        val activity = openInHost(SectionType.RESULT_EVENTS_LIST_BY_SPORT, "EXTRA_SPORT_CODE" to "ATH")
        val events = shownScreen(activity)
        waitFor { texts(events.requireView()).containsAll(listOf("Men's 100m", "Men's 400m")) }
        val list = events.requireView().findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.recycler)
        tap(list, rowsOf(list).first { it.javaClass.simpleName == "RowEventsResult" })

        // the host opens the result on top: the event's page in the web view
        val result = shownScreen(activity, events)
        val web = result.requireView().findViewById<WebView>(com.d3.olympiclibrary.R.id.webview)
        waitFor { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/event/ATHM100M"))
        // an athlete's link in the page reaches the host, which opens the athlete's page
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "athlete://athlete/marco-rossi")
        val athlete = shownScreen(activity, result)
        waitFor { texts(athlete.requireView()).containsAll(listOf("Marco", "Rossi", "Italy", "Athletics")) }
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(result, shownScreen(activity))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG of the athlete's page
    fun theAthletesOfASportFilteredByCountryAndAnAthletesPage() {
        ProgramB.startToMainScreen()
        val activity = openInHost(SectionType.ATHLETES_MAIN, "EXTRA_SPORT_CODE" to "ATH")
        val athletes = shownScreen(activity)
        val list = athletes.requireView().findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.recycler)
        waitFor { rowsOf(list).filterIsInstance<RowAthlete>().size == 4 }
        // a tap on the country chip's label opens the country filter dialog
        val chip = athletes.requireView().findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.filters_recycler_view)
        tapOn(chip.findViewById(com.d3.olympiclibrary.R.id.content_textView))
        waitFor { athletes.childFragmentManager.fragments.filterIsInstance<FilterCountryDialogFragment>().firstOrNull()?.view?.let { texts(it).contains("France") } == true }
        // its countries (and all countries) read on the dialog
        val countries = athletes.childFragmentManager.fragments.filterIsInstance<FilterCountryDialogFragment>().single()
        assertTrue("the dialog offers all countries", texts(countries.requireView()).contains("All countries"))
        assertReadableWords(countries.requireDialog().window!!.decorView)
        // the country filter dialog's choice
        (athletes as BaseFragment.OlympicListener).clickOnRow(RowCountry(CountryEntity("GBR", "Great Britain", null), "ITA", CountrySelection()), 0, Bundle())
        waitFor { rowsOf(list).filterIsInstance<RowAthlete>().map { it.athleteEntity.seoname } == listOf("james-clark") }
        tap(list, rowsOf(list).filterIsInstance<RowAthlete>().single())
        val athlete = shownScreen(activity, athletes)
        waitFor { texts(athlete.requireView()).containsAll(listOf("James", "Clark", "Great Britain", "Athletics")) }
        // his events: the units he competes in, in words that read; a finger on one opens its event on top
        waitFor { texts(athlete.requireView()).containsAll(listOf("Men's 100m", "Final", "Men's 400m", "Semifinal 2")) }
        png(athlete.requireView(), "olympics-athlete-events")
        assertReadableWords(athlete.requireView())
        touch(descendants(athlete.requireView()).first { it is TextView && it.text.toString() == "Men's 100m" })
        val event = shownScreen(activity, athlete)
        waitFor { texts(event.requireView()).containsAll(listOf("Athletics", "Men's 100m")) }
        val page = event.requireView().findViewById<WebView>(com.d3.olympiclibrary.R.id.webview)
        waitFor { shadowOf(page).lastLoadedUrl != null }
        assertTrue(shadowOf(page).lastLoadedUrl.contains("/event/ATHM100M"))
    }

    @Test
    fun myCountrysScreensAreTheEditionsCountrys() {
        ProgramB.startToMainScreen()
        val country = java.util.Locale.getDefault().isO3Country
        val medals = shownScreen(openInHost(SectionType.MYCOUNTRY_MEDALS))
        waitFor { texts(medals.requireView()).contains("Athletics") }
        // the country's medals line: its rank in the medals table (ITA, USA, GBR), no "null"
        assertEquals(mapOf("USA" to "2", "GBR" to "3").getValue(country),
            medals.requireView().findViewById<TextView>(com.d3.olympiclibrary.R.id.rank_value).text.toString())
        assertTrue(texts(medals.requireView()).none { it.contains("null") })
        assertReadableWords(medals.requireView())
        val athletes = shownScreen(openInHost(SectionType.MYCOUNTRY_ATHLETES))
        waitFor { texts(athletes.requireView()).isNotEmpty() }
        val seed = mapOf("USA" to listOf("Noah Miller", "Olivia Smith"), "GBR" to listOf("James Clark", "Emma Jones"))
        waitFor { texts(athletes.requireView()).containsAll(seed.getValue(country)) }
        assertTrue(texts(athletes.requireView()).none { it == "Marco Rossi" })
        val competing = shownScreen(openInHost(SectionType.MYCOUNTRY_COMPETING_TODAY))
        waitFor { competing.view?.findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.recycler)?.let { rowsOf(it).any { r -> r is RowScheduleFirstDay } } == true }
        val byCountry = shownScreen(openInHost(SectionType.MEDALS_BY_COUNTRY, "EXTRA_COUNTRY_CODE" to "ITA"))
        waitFor { texts(byCountry.requireView()).contains("Swimming") }
        // the medals table in the host: its rows and filters read on its background, in words
        val table = shownScreen(openInHost(SectionType.MEDALS_FILTERABLE))
        waitFor { medalRows(table.requireView()).size == 3 }
        assertReadableWords(table.requireView())
    }

    private fun openOlympics(): MainActivity {
        val main = ProgramB.startToMainScreen()
        main.findViewById<View>(com.dravirel.presentation.R.id.navigation_dedicated_competition).performClick()
        ProgramB.waitUntil { main.supportFragmentManager.fragments.any { it is OlympicsFragment } }
        ProgramB.waitUntil { tabTitles(main).isNotEmpty() }
        return main
    }

    private fun tabTitles(main: MainActivity): List<String> {
        val tabs = main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs) ?: return emptyList()
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Selects the tab titled [title] and returns its D3 page. */
    private fun selectTab(main: MainActivity, title: String): OlympicsHubPageD3PageFragment {
        val tabs = main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs)
        val index = tabTitles(main).indexOf(title)
        tabs.getTabAt(index)!!.select()
        val olympics = main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single()
        lateinit var page: OlympicsHubPageD3PageFragment
        ProgramB.waitUntil {
            val shown = olympics.childFragmentManager.findFragmentByTag("f$index") as? OlympicsHubPageD3PageFragment
            if (shown != null) page = shown
            shown?.isResumed == true
        }
        return page
    }

    /** Opens Program B's Olympics screen on the D3 page of [section] (as a tapped row would). */
    private fun openInHost(section: SectionType, vararg extras: Pair<String, java.io.Serializable>): OlympicsRenrovoActivity {
        val arguments = Bundle().apply {
            putSerializable(OlympicsHubPageD3PageFragment.EXTRA_SECTION_TYPE, section)
            extras.forEach { putSerializable(it.first, it.second) }
        }
        return Robolectric.buildActivity(OlympicsRenrovoActivity::class.java, OlympicsRenrovoActivity.newIntent(app, arguments)).setup().get()
    }

    /** The D3 screen the host's page shows, once it is another than [before]. */
    private fun shownScreen(activity: OlympicsRenrovoActivity, before: Fragment? = null): Fragment {
        fun screen() = (activity.supportFragmentManager.findFragmentById(R.id.olympics_d3_navigation) as? OlympicsHubPageD3PageFragment)
            ?.childFragmentManager?.findFragmentById(R.id.fragmentContainer)?.takeIf { it.view != null }
        waitFor { screen().let { it != null && it !== before } }
        return screen()!!
    }

    /** The schedule's list once [schedule]'s third day (its one match) is picked in the day strip. */
    private fun dayThreesList(schedule: Fragment): RecyclerView {
        lateinit var list: RecyclerView
        waitFor {
            val all = schedule.childFragmentManager.fragments.filterIsInstance<OlympicScheduleAllFilterableFragment>().firstOrNull()
            all?.view?.findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.recycler)?.let { list = it; rowsOf(it).isNotEmpty() } == true
        }
        val days = schedule.requireView().findViewById<RecyclerView>(com.d3.olympiclibrary.R.id.recycler_view_header)
        waitFor { rowsOf(days).filterIsInstance<RowDay>().any { it.dayEntity.olyDay == 3 } }
        tap(days, rowsOf(days).filterIsInstance<RowDay>().first { it.dayEntity.olyDay == 3 })
        waitFor { rowsOf(list).filterIsInstance<RowEventOneMatchSingle>().size == 1 }
        return list
    }

    private fun <T : Fragment> waitForD3Screen(page: OlympicsHubPageD3PageFragment, type: Class<T>): T {
        waitFor { page.childFragmentManager.findFragmentById(R.id.fragmentContainer)?.view != null }
        return type.cast(page.childFragmentManager.findFragmentById(R.id.fragmentContainer))
    }

    /** Runs the main looper until [done] holds (the D3 SDK loads on io threads and posts back). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Each text shown under [view] reads on what lies behind it (the nearest solid background of it
     * or its parents, as ProgramStart.readable) and is no raw vocabulary key.
     */
    private fun assertReadableWords(view: View) {
        for (text in descendants(view).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }) {
            assertTrue("${text.text} reads", ProgramB.readable(text))
            assertFalse("${text.text} is a vocabulary key", text.text.matches(Regex("[a-z0-9]+(_[a-z0-9]+)+")))
        }
    }

    /** Taps the screen at the middle of [view], as a finger does. */
    private fun tapOn(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** A finger's touch on [view] in a D3 list (the lists take one tap a second: it comes after that pause). */
    private fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tapOn(view)
    }

    /** Taps the window of [root] at ([x], [y]), as a finger does. */
    private fun tapAt(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Taps, as a finger does, the chip labelled [label] of the Compose header above a page's feed
     * ([page]'s first view), once the header shows it on the screen.
     */
    private fun tapOnChip(page: View, label: String) {
        val header = (page as ViewGroup).getChildAt(0) as ComposeView
        val root = header.getChildAt(0) as ViewRootForTest
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        fun chip() = nodes(root.semanticsOwner.rootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        waitFor { chip() != null }
        val bounds = chip()!!.boundsInWindow
        assertTrue("the header shows on the screen", header.height > 0 && header.isShown && bounds.height > 0 &&
            bounds.bottom <= IntArray(2).also(header::getLocationInWindow)[1] + header.height)
        tapAt(header.rootView, bounds.center.x, bounds.center.y)
    }

    /** Saves what the window of [view] shows as target/[name].png. */
    private fun png(view: View, name: String) {
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The country codes a medals list shows, each with the four numbers after it. */
    private fun medalRows(view: View): List<List<String>> {
        val t = texts(view)
        return t.indices.filter { t[it].matches(Regex("[A-Z]{3}")) && it + 4 < t.size }.map { t.subList(it, it + 5) }
    }

    private fun rowsOf(list: RecyclerView): List<Row> = (list.adapter as? BaseAdapter)?.getFilteredData() ?: emptyList()

    /** Taps the item of [row] (the lists take one tap a second: the tap comes after that pause). */
    private fun tap(list: RecyclerView, row: Row) {
        val position = rowsOf(list).indexOf(row)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // a row the list has not laid out gets the click its item view would give
        list.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
            ?: (list.adapter as BaseAdapter).listener!!.clickOnRow(row, position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
