/*
 * Supplies ViewModelProvider factories that build the reminders, startup and upcoming-events view
 * models with their dependencies. Each create ignores modelClass and casts its one view model to
 * T. A factory must therefore be used only for the class it builds, or the cast fails at the call
 * site. Every create call builds fresh repositories and data sources, while the stores they wrap
 * come from getInstance calls.
 */
package viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.sidemenu.reminders.MyRemindersViewModel
import com.bt.tve.otg.util.DeviceCredentialStore
import com.bt.tve.otg.util.DeviceFlags
import com.bt.tve.otg.util.SecurityManager

import app.build.NetworkMonitor
import app.build.PreferenceStore
import app.ixrorix.SportGenreDataSource
import app.ixrorix.UpcomingLiveEventsDataSource
import app.ixrorix.UpcomingLiveEventsRepository
import app.ixrorix.UpcomingLiveEventsViewModel
import app.repository.InitDataSource
import app.repository.InitRepository
import androidx.work.WorkManager

import androidx.core.app.NotificationManagerCompat

import kotlinx.coroutines.Dispatchers

object ViewModelFactories {
    fun createRemindersFactory(context: Context): ViewModelProvider.Factory = MyRemindersViewModelFactory(context)

    fun createStartupFactory(context: Context): ViewModelProvider.Factory = StartupViewModelFactory(context)

    fun createMonthFactory(monthIndexes: IntArray): ViewModelProvider.Factory = MonthFilterViewModelFactory(monthIndexes)

    /**
     * Builds a new InitDataSource and InitRepository on every create, with context reused for both
     * the data source and SecurityManager.
     */
    class StartupViewModelFactory(private val context: Context): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val dataSource = InitDataSource(
                context,
                PreferenceStore.getInstance(),
                DeviceCredentialStore.getInstance(),
                SecurityManager(context)
            )
            val repository = InitRepository(dataSource, TVEApplication.getInstance(), NetworkMonitor.getInstance())
            return StartupViewModel(repository) as T
        }
    }

    class MonthFilterViewModelFactory(private val monthIndexes: IntArray): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The month indexes go only to the events data source. Both data sources run their
            // work on Dispatchers.IO.
            val repository = UpcomingLiveEventsRepository(
                UpcomingLiveEventsDataSource(Dispatchers.IO, monthIndexes)
                , SportGenreDataSource(Dispatchers.IO)
            )
            // True on a legacy device, or when the ENVIRONMENT preference is exactly "CI". An
            // unset preference reads as "default", which gives false unless the device is legacy.
            val includeTestEvents = DeviceFlags.isLegacyDevice() || "CI" == PreferenceStore.getInstance().getString("ENVIRONMENT", "default")
            return UpcomingLiveEventsViewModel(
                repository,
                includeTestEvents,
                PreferenceStore.getInstance().isTestEventDebugActive
            ) as T
        }
    }

    class MyRemindersViewModelFactory(private val context: Context): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Both dependencies are taken from the context given to the factory; the value named
            // networkUtils is a NotificationManagerCompat.
            val workScheduler = WorkManager.getInstance(context)
            val networkUtils = NotificationManagerCompat.from(context)
            return MyRemindersViewModel(workScheduler, networkUtils) as T
        }
    }
}
