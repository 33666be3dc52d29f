/*
 * Sets up the D3OlympicSDKImpl singleton for the GB edition with Italy and athletics as favourites
 * and no logged-in user, and exercises the OlympicRepository it returns. The repository is checked
 * against a D3OlympicServer started before each test and stopped after it. The tests cover config,
 * the medals table, days and events, athletes, an HTTP error, and the rescheduling of stored
 * reminders when a boot broadcast arrives.
 */
package com.d3.olympiclibrary

import org.robolectric.RuntimeEnvironment
import com.d3.olympiclibrary.data.D3Configurations
import com.d3.olympiclibrary.data.D3OlympicEnvironment
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.repository.D3OlympicsFavouritesProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import com.d3.olympiclibrary.framework.ui.notification.D3BootReceiver
import com.d3.olympiclibrary.framework.ui.notification.D3LocalReminderReceiver
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.d3olympic.D3OlympicServer
import java.util.concurrent.TimeUnit

/**
 * The SDK as a host sets it up (getInstance + setup) against the config/endpoint server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class D3OlympicSdkTest {

    private lateinit var server: D3OlympicServer
    private lateinit var repository: OlympicRepository

    @Before
    fun setUp() {
        server = D3OlympicServer.start()
        // Clearing the cached instance before getInstance keeps one test's setup from carrying
        // over into the next.
        D3OlympicSDKImpl.lazyD3OlympicSDK = null
        val sdk = D3OlympicSDKImpl.getInstance(RuntimeEnvironment.getApplication())
        // The edition passed here ("GB") is what the medals endpoint path ends with, as
        // "/gb/medals" below and "/it/medals" after the "IT" setup show.
        sdk.setup(
            D3OlympicEnvironment.PROD, "GB", D3Configurations(), "IT",
            object : D3OlympicsFavouritesProvider {
                // Both providers call their callback at once, so favourites and user state are
                // known as soon as the SDK asks.
                override fun favourites(completion: (OlympicsFavourites) -> Unit) =
                    completion(OlympicsFavourites("ITA", listOf("ATH")))
            },
            object : D3UserAuthenticationProvider {
                override fun userState(closure: (D3UserAuthenticationStatus) -> Unit) =
                    closure(D3UserAuthenticationStatus.NOT_LOGGED)
            },
            D3OlympicSdkTest::class.java
        )
        // The repository is fetched once here; the edition-switch test keeps it across a second
        // setup and expects it to see the new config.
        repository = sdk.getOlympicRepository()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun loadsTheConfigAndTheMedalsTableFromTheFinishedFinals() {
        // blockingFirst waits for the first emission; the config is the first member of the
        // emitted pair.
        val config = repository.getConfig().blockingFirst().first
        assertTrue(config.endpoints.medals_overall, config.endpoints.medals_overall.endsWith("/gb/medals"))

        val medals = repository.getMedalsFull().blockingFirst().data.second
        // ATH 100m: USA, ITA, GBR; SWM 200m: ITA, USA, GBR -> ITA and USA 1-1-0 (by code), GBR 0-0-2
        assertEquals(listOf("ITA", "USA", "GBR"), medals.medalsCountryItemEntity.map { it.countryEntity.code })
        // For ITA, gold 1 plus silver 1 plus bronze 0 gives a total of 2.
        assertEquals(listOf(1, 1, 0, 2), medals.medalsCountryItemEntity[0].medals.let { listOf(it.gold, it.silver, it.bronze, it.tot) })
        // The two finished finals in the comment above give completedMedals 2, against a
        // totalMedals of 3.
        assertEquals(2, medals.completedMedals)
        assertEquals(3, medals.totalMedals)
    }

    @Test
    fun aSecondSetupForAnotherEditionLoadsThatEditionsConfig() {
        // Loading the GB config first shows that the later "/it/medals" comes from the second
        // setup and not from a first load.
        assertTrue(repository.getConfig().blockingFirst().first.endpoints.medals_overall.endsWith("/gb/medals"))
        // the host switches its edition to the Italian one
        D3OlympicSDKImpl.getInstance(RuntimeEnvironment.getApplication()).setup(
            D3OlympicEnvironment.PROD, "IT", D3Configurations(), "IT",
            object : D3OlympicsFavouritesProvider {
                override fun favourites(completion: (OlympicsFavourites) -> Unit) =
                    completion(OlympicsFavourites("ITA", listOf("ATH")))
            },
            object : D3UserAuthenticationProvider {
                override fun userState(closure: (D3UserAuthenticationStatus) -> Unit) =
                    closure(D3UserAuthenticationStatus.NOT_LOGGED)
            },
            D3OlympicSdkTest::class.java
        )
        // Same repository and no reset of the cached SDK: only the second setup call can have
        // changed the answer.
        val medals = repository.getConfig().blockingFirst().first.endpoints.medals_overall
        assertTrue(medals, medals.endsWith("/it/medals"))
    }

    @Test
    fun loadsADaysScheduleOfASportSeenFromTheFavouriteCountry() {
        val day = repository.getDays().blockingFirst().data[0]
        assertEquals(1, day.olyDay)

        // The favourite country and the discipline are passed explicitly along with the day picked
        // above.
        val events = repository.getEventsByDayAndDiscipline(day, "ITA", "ATH").blockingFirst().data
        val event = events.single()
        assertEquals("ATHM100M", event.rsc)
        assertEquals(EventEntity.Status.FINISHED, event.status)
        assertEquals(EventEntity.MedalType.GOLD, event.medal_type)
        // Each event keeps a reference to the day it was asked for, equal to the one passed in.
        assertEquals(day, event.dayRef)
        val final = event.matches.single()
        // Italy is passed as the country and is teamA of the final, and the flag is set.
        assertTrue(final.isFavCountryCompeting)
        assertEquals("ITA", final.teams?.teamA?.country?.code)
    }

    @Test
    fun loadsTheAthletesOfASportAndCountry() {
        // The single GBR swimmer's bronze matches the GBR bronze in the SWM 200m final from the
        // medals comment.
        val athletes = repository.getAthletesBySportAndCountry("SWM", "GBR").blockingFirst().data
        val athlete = athletes.single()
        assertEquals("emma-jones", athlete.seoname)
        assertEquals("GBR", athlete.country.code)
        assertEquals(1, athlete.medals.bronze)
    }

    @Test
    fun aFailingEndpointSurfacesAsTheHttpError() {
        // The athletes endpoint is made to fail, and the call below is expected to end in an
        // HttpException with code 500.
        server.fail("athletes")
        val observer = repository.getMyCountryAthletes("ITA").test()
        // await returns true only if the observer reaches a terminal event within 30 s.
        assertTrue(observer.await(30, TimeUnit.SECONDS))
        observer.assertError { it is HttpException && it.code() == 500 }
    }

    /**
     * The boot test expects this class as the component of the scheduled alarm's intent, since
     * BootReceiver names it as its notificationClass.
     */
    class ReminderReceiver : D3LocalReminderReceiver() {
        override val notificationClass: Class<*> = D3OlympicSdkTest::class.java
    }

    class BootReceiver : D3BootReceiver() {
        override val notificationClass: Class<*> = ReminderReceiver::class.java
    }

    @Test
    fun afterARebootTheStoredRemindersAreScheduledAgain() {
        // The start time is in epoch seconds, one hour ahead; the alarm time is expected as start
        // * 1000, so 1000 s becomes 1,000,000 ms.
        val start = System.currentTimeMillis() / 1000 + 3600
        // Of the two stored reminders, only this one (false as the last argument) is expected as
        // an alarm after the boot broadcast.
        repository.setLocalNotification(LocalNotification("ATHM400M-SF1", start, "event_result", "Men's 400m", "Semifinal 1 starts soon", "{}", false)).blockingFirst()
        repository.setLocalNotification(LocalNotification("SWMW200F-FNL", start, "event_result", "Women's 200m", "Final starts soon", "{}", true)).blockingFirst()
        val context = RuntimeEnvironment.getApplication()
        context.registerReceiver(BootReceiver(), IntentFilter(Intent.ACTION_BOOT_COMPLETED), Context.RECEIVER_NOT_EXPORTED)
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper delivers the broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle()

        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val deadline = System.currentTimeMillis() + 10_000
        // The alarm is set off the main thread, so the test polls in real time for up to 10 s.
        while (alarms.scheduledAlarms.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(start * 1000, alarm.triggerAtTime)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(ReminderReceiver::class.java.name, intent.component?.className)
        assertEquals("ATHM400M-SF1", intent.getStringExtra("id"))
        assertEquals("Men's 400m", intent.getStringExtra("title"))
    }

    @Test
    fun theBootBroadcastStaysPendingUntilTheRemindersAreScheduled() {
        repository.setLocalNotification(LocalNotification("ATHM400M-SF1", System.currentTimeMillis() / 1000 + 3600, "event_result", "Men's 400m", "Semifinal 1 starts soon", "{}", false)).blockingFirst()
        val io = TestScheduler()
        // Routing io work to a TestScheduler keeps it from running until triggerActions, so the
        // receiver's state can be checked in between.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val context = RuntimeEnvironment.getApplication()
            val receiver = BootReceiver()
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BOOT_COMPLETED), Context.RECEIVER_NOT_EXPORTED)
            context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            shadowOf(Looper.getMainLooper()).idle()
            // The future of the receiver's pending result completes when the broadcast is
            // finished.
            val finished = shadowOf(shadowOf(receiver).originalPendingResult).future
            assertFalse(finished.isDone)
            // Running the queued io work both schedules the reminder and finishes the broadcast.
            io.triggerActions()
            assertTrue(finished.isDone)
            assertEquals(1, shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.size)
        } finally {
            // The reset runs in finally so later tests get the real io scheduler even if an
            // assertion failed.
            RxJavaPlugins.reset()
        }
    }
}
