/*
 * Shows push notification settings as a single scrolling list. The root channel, marketing
 * settings and category settings come from the fragment arguments; when no root channel was
 * passed, SettingsViewModel loads the config and the list is rebuilt each time its LiveData emits.
 * refreshItems hides the spinner and shows the error view when there is an error or nothing to
 * list. Otherwise it flattens the config into rows: marketing and category entries, a summary of
 * subscribed tag groups, then the tag and child sections, and gives them to a new adapter. Switch
 * toggles go through confirmation dialogs whose callbacks apply the change, and the companion can
 * fetch the config in the background and open a master-list instance.
 */
package app.notifysettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsCallbacks.Feature
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import app.build.AndroidUtils
import app.error.AnalyticsEvents
import app.error.AppError
import app.navigation.MenuFragment
import app.navigation2.NavigationManager
import app.notifications.DownloadNotifications
import app.notifications2.NotificationChannel
import app.notifications2.PushConfig
import app.push.config.PushDialogHelper
import app.push.inapp.Analytics
import app.push.inapp.InAppPush
import app.repository.AppRepository
import app.settings.SettingsFragment2
import app.settings.SettingsViewModel
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.widgets.BTErrorView
import com.bt.tve.otg.widgets.VectorEnabledProgressBar
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PnSettingsFragment : MenuFragment() {
    /**
     * Flat row list, cleared and rebuilt on every refreshItems; the adapter gets a snapshot via
     * toList so a later clear does not alter rows it already holds.
     */
    private val items = mutableListOf<NotificationChannel>()
    /**
     * Copies of every node in the menuItem tree, filled by collectSelectedTags and used only on
     * the master list and the view-all page.
     */
    private val selectedTags = mutableListOf<NotificationChannel>()

    /**
     * Root channel. It stays null until the arguments or the ViewModel supply it, and null at view
     * creation is what selects the loading path.
     */
    private var menuItem: NotificationChannel? = null
    private var marketingConfig: PushConfig.MarketingSettings? = null
    private var bestOfBtSportConfig: PushConfig.CategorySettings? = null
    private var isMasterList: Boolean = false
    private var isViewAllList: Boolean = false

    /**
     * Set only by the ViewModel error observer; once set, every later refresh shows this error
     * instead of the list.
     */
    private var settingsError: AppError? = null

    override fun getScreenName(): String {
        return toolbarTitle
    }

    override fun getToolbarTitle() = super.getToolbarTitle() ?: getString(R.string.push_notifications_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_push_notify_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the disabled-notifications banner follows the current system
        // state after the user returns to this screen.
        updateErrorDescription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only master list (Notifications Settings) and push view all page show categories
        isMasterList = arguments?.getBoolean(ARG_IS_MASTER_LIST, false) ?: false
        isViewAllList = arguments?.getBoolean(ARG_IS_VIEW_ALL_LIST, false) ?: false

        // Arguments are read only while menuItem is still null, so values kept in the fields of
        // this instance are reused when the view is recreated.
        if (menuItem == null) {
            menuItem = AndroidUtils.getSerializableCompat(this.arguments, ARG_MENU_ITEM, NotificationChannel::class.java)
            marketingConfig = AndroidUtils.getSerializableCompat(this.arguments, ARG_MARKETING, PushConfig.MarketingSettings::class.java)
            bestOfBtSportConfig =
                AndroidUtils.getSerializableCompat(
                    this.arguments, ARG_BEST_OF_BTSPORT, PushConfig.CategorySettings::class.java
                )
        }

        // Load items from passed bundle, fall back to load data from BE
        if (menuItem == null) {
            val viewModel: SettingsViewModel =
                ViewModelProvider(this)[SettingsViewModel::class.java]

            // The observer is bound to the view lifecycle. Each emission replaces menuItem, and a
            // null config leaves it null, which leads to the empty state.
            viewModel.pnConfig.observe(viewLifecycleOwner) { pushConfig ->
                menuItem = pushConfig?.channels
                refreshItems()
            }
            // Null emissions are ignored, so a cleared error does not trigger a refresh.
            viewModel.pnConfigError.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    settingsError = error
                    Log.d(TAG, "push config error ${error.displayMessage}")
                    AnalyticsEvents.trackErrorFromResult(AnalyticsEvent.DEEPLINK_ERROR, error)
                    refreshItems()
                }
            }

            viewModel.loadPushNotificationsConfig("PNSettingsFragment")
        } else {
            refreshItems()
        }

        val textView = view.findViewById<TextView>(R.id.pnErrorDescription)
        // Tapping the banner opens the push dialog through Analytics.
        textView?.setOnClickListener { onErrorClicked(it) }
    }

    /**
     * Shows the banner only on the master list and only when
     * SettingsFragment2.isLoggingChannelDisabled reports true for this context's
     * NotificationManagerCompat; otherwise the banner is GONE. Without a context nothing changes.
     */
    private fun updateErrorDescription() {
        val context = this.context ?: return

        val networkUtils = NotificationManagerCompat.from(context)

        if (isMasterList && SettingsFragment2.isLoggingChannelDisabled(networkUtils)) {
            view?.findViewById<TextView>(R.id.pnErrorDescription)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.pnErrorDescription)?.visibility = View.GONE
        }
    }

    private fun onErrorClicked(it: View?) {
        Analytics.showPushDialog(requireActivity())
    }

    /**
     * Returns true when the error view was made visible, which tells refreshItems to stop. A
     * stored error takes priority. Otherwise the view shows the no-items message only when both
     * counts are zero, with null groups counted as zero: tags null and three children gives 0 and
     * 3, so it returns false.
     */
    private fun showErrorState(): Boolean {
        val pnSettingsError = this.view?.findViewById<BTErrorView>(R.id.pnSettingsError)
        val error = settingsError
        if (error != null) {
            pnSettingsError?.visibility = View.VISIBLE
            pnSettingsError?.setErrorResponse(error)
            return true
        } else {
            val tagGroupItemCount = menuItem?.tags?.items?.size ?: 0
            val channelGroupItemCount = menuItem?.children?.items?.size ?: 0
            if ((tagGroupItemCount == 0) and (channelGroupItemCount == 0)) {
                pnSettingsError?.visibility = View.VISIBLE
                pnSettingsError?.setMessageResIds(
                    R.string.push_notifications_no_items, R.string.push_notifications_no_items_msg
                )
                return true
            }
        }

        return false
    }

    private fun refreshItems() {
        val spinner = view?.findViewById<VectorEnabledProgressBar>(R.id.pnSettingsSpinner)
        // The spinner is hidden before the error check, so it goes away on both the error path and
        // the list path.
        spinner?.visibility = View.GONE

        if (showErrorState()) {
            return
        }

        // Master list (Notifications Settings) and push view all page should both collect selected tags
        if (isMasterList || isViewAllList) {
            // Cleared first so repeated refreshes do not pile up duplicate copies.
            selectedTags.clear()
            collectSelectedTags(menuItem)
        }

        items.clear()

        // Build list items
        if (isMasterList) {
            // Rows are added in order: marketing and category entries (master only), subscribed
            // categories, then the channel sections. The marketing row is built with enabled true;
            // the category row is built with enabled false and carries its tag and defaultIn.
            marketingConfig?.let {
                val marketingItem =
                    NotificationChannel(name = it.name, description = marketingConfig?.description, enabled = true)
                items.add(marketingItem)
            }

            bestOfBtSportConfig?.let {
                val bestOfBtSportItem =
                    NotificationChannel(
                        name = it.name, tag = it.tag, description = it.description,
                        defaultIn = it.defaultIn, enabled = false
                    )

                items.add(bestOfBtSportItem)
            }

            AnalyticsDispatcher.onFeatureUsed(Feature.PUSH_NOTIFICATIONS)
        }

        val subscribedTags = Analytics.getSelectedPushTags()
        // Category summary rows are built only when at least one tag is subscribed.
        if ((isMasterList || isViewAllList) && subscribedTags.isNotEmpty()) {
            buildCategoryItems(subscribedTags)
        }

        // The view-all page lists only category rows, with no add-new header and no tag or child
        // sections.
        if (!isViewAllList) {
            addChannelItems()
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.pnSettingsRecycler)

        // A new adapter is created on each refresh. A channel toggle always asks for confirmation;
        // a tag toggle asks only when enabling, and disabling calls Analytics.disableTag at once.
        val adapter = PushNotifySettingsAdapter(items.toList(), object : PushNotifySettingsAdapter.ToggleListener {
            override fun onToggle(isChecked: Boolean, cancelListener: () -> Unit) {
                Analytics.showConfirmDialog(
                    requireActivity(), ChannelConfirmCallback(isChecked, cancelListener),
                    DownloadNotifications.getInstance().isPushEnabled
                )
            }

            override fun onTagToggle(tagId: String, isChecked: Boolean, cancelListener: () -> Unit) {
                if (isChecked) {
                    Analytics.showConfirmDialog(
                        requireActivity(), TagConfirmCallback(tagId, cancelListener),
                        DownloadNotifications.getInstance().isPushEnabled
                    )
                } else {
                    Analytics.disableTag(tagId)
                }
            }
        })
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }


    /**
     * Keeps the collected copies that match the subscribed tags and have a name, and labels each
     * with "selected/total". With 5 inner tags, 2 of them subscribed, selectedValue becomes "2/5";
     * when either count is zero the label is left unchanged.
     */
    private fun buildCategoryItems(subscribedTags: Set<String>) {
        // Build list of selected tag categories
        fun getMatchingTagSelectionCount(selectedTag: NotificationChannel): Int {
            // Counts the inner tags whose tag value is in subscribedTags.
            var ret = 0
            val innerTags = selectedTag.tags

            innerTags?.items?.forEach { innerTag ->
                if (subscribedTags.contains(innerTag.tag)) {
                    ret++
                }
            }

            return ret
        }

        val tagOptions = selectedTags
            .filter { it.matchesFilterTags(subscribedTags) }
            .filterNot { it.name == null }
            .map {
                val maxSize = it.tags?.items?.size ?: 0
                val selectedSize = getMatchingTagSelectionCount(it)

                if (maxSize != 0 && selectedSize != 0) {
                    Log.d(TAG, "${selectedSize} out of $maxSize selected for ${it.name}")
                    it.selectedValue = "${selectedSize}/${maxSize}"
                }

                it
            }.toList()

        if (tagOptions.isNullOrEmpty()) {
            Log.d(TAG, "No subscribed tags to show")
            return
        }

        if (isMasterList) {
            // Section header row, added only on the master list.
            items.add(NotificationChannel(name = getString(R.string.push_notifications_your_notifications)))
        }

        // Push View All link if there are > 5 categories selected
        if (isMasterList && tagOptions.size > 5) {
            Log.d(TAG, "More than 5 categories selected; Add View All")
            items.addAll(tagOptions.take(5))

            items.add(
                NotificationChannel(
                    name = getString(R.string.push_notifications_view_all),
                    children = menuItem?.children
                ).apply { isViewAll = true }
            )
        } else {
            items.addAll(tagOptions)
        }
    }

    private fun addChannelItems() {
        // Order: add-new header (master only), tag description row, tag rows, child group name
        // row, child rows. Each section is skipped when its item list is null or empty.
        if (isMasterList) {
            val addNewItem = NotificationChannel(name = getString(R.string.push_notifications_add_new))
            items.add(addNewItem)
        }

        if ((menuItem?.tags?.items?.isNotEmpty() == true)) {
            if (menuItem?.tags?.description?.isNotEmpty() == true) {
                items.add(NotificationChannel(description = menuItem?.tags?.description))
            }
            items.addAll(menuItem?.tags?.items ?: emptyList())
        }

        if (menuItem?.children?.items?.isNotEmpty() == true) {
            if (menuItem?.children?.name?.isNotEmpty() == true) {
                items.add(NotificationChannel(name = menuItem?.children?.name))
            }
            items.addAll(menuItem?.children?.items ?: emptyList())
        }
    }

    /**
     * Walks the tree depth-first, adding the node itself before its children. It recurses through
     * children only, so tag items are never collected as separate entries.
     */
    private fun collectSelectedTags(parent: NotificationChannel?) {
        if (parent == null) {
            return
        }

        // Stores parent.copy() rather than the node itself, so the later selectedValue assignment
        // is made on the stored object.
        selectedTags.add(parent.copy())
        parent.children?.items?.forEach { child ->
            collectSelectedTags(child)
        }
    }

    class TagConfirmCallback(private val tagId: String, private val cancelListener: () -> Unit) :
        PushDialogHelper.ConfirmListener {
        /**
         * On OK the tag is cleared through Analytics with the stored tagId; on cancel the
         * adapter's cancelListener is called.
         */
        override fun confirmationResult(ok: Boolean) {
            if (ok) {
                Analytics.clearTag(tagId)
            } else {
                cancelListener.invoke()
            }
        }
    }

    class ChannelConfirmCallback(private val value: Boolean, private val cancelListener: () -> Unit) :
        PushDialogHelper.ConfirmListener {
        /**
         * On OK the same value is passed both to Analytics.updateChannelEnabled and to
         * InAppPush.onChannelToggled; on cancel the adapter's cancelListener runs.
         */
        override fun confirmationResult(ok: Boolean) {
            if (ok) {
                Analytics.updateChannelEnabled(value)
                InAppPush.onChannelToggled(value)
            } else {
                cancelListener.invoke()
            }
        }
    }

    companion object {
        /**
         * One scope shared by all callers, created on first access and running on
         * Dispatchers.Default. It is not tied to any fragment lifecycle.
         */
        private val scopeLazy = lazy { CoroutineScope(CoroutineName("PNSettingsFragment") + Dispatchers.Default) }
        val scope
            get() = scopeLazy.value
        private val TAG = PnSettingsFragment::class.java.simpleName
        /**
         * Argument keys written by showSettingsScreen and read in onViewCreated.
         */
        internal const val ARG_MENU_ITEM = "push_notify_menu_item"
        internal const val ARG_MARKETING = "push_notify_marketing"
        internal const val ARG_BEST_OF_BTSPORT = "push_notify_bestofbtsport"
        internal const val ARG_IS_MASTER_LIST = "push_notify_is_master_list"
        internal const val ARG_IS_VIEW_ALL_LIST = "push_notify_is_view_all_list"

        @JvmStatic
        fun loadConfigBeforeShow() {
            Log.d(TAG, "Loading config before showing settings")
            scope.launch {
                try {
                    val config = AppRepository.getPushNotificationConfig(scope, "PNSettingsFragment-deeplink")
                    config?.let { showSettingsScreen(it) }
                } catch (e: AppException) {
                    Log.e(TAG, "Can't show PN Settings", e)
                    AnalyticsEvents.debugLog("PNSettings", "Can't show PN Settings - ${e.message}")
                }
            }
        }

        @JvmStatic
        fun showSettingsScreen(pnConfig: PushConfig) {
            Log.d(TAG, "Attempting to show push notification settings screen to user")
            NavigationManager.replaceFragment(
                PnSettingsFragment().apply {
                    val args = Bundle()

                    args.putSerializable(ARG_MARKETING, pnConfig.marketing)
                    args.putSerializable(ARG_BEST_OF_BTSPORT, pnConfig.bestOfBtSport)
                    args.putSerializable(ARG_MENU_ITEM, pnConfig.channels)
                    args.putBoolean(ARG_IS_MASTER_LIST, true)
                    this.arguments = args
                }, true, PnSettingsFragment::class.java.name
            )
        }
    }
}
