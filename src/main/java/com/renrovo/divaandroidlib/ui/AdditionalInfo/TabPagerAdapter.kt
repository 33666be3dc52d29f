/*
 * Supplies one page fragment per menu item, choosing the fragment class from the item's type and
 * passing it a colour taken from the video list settings. When the pager changes the primary page,
 * the previous page that is of type Displayable is told to hide and the new one to show, once for
 * each change of position. getItemPosition always returns POSITION_NONE and saveState returns
 * null, so every data set change rebuilds the pages and no page state is saved. Calling reset
 * makes the next primary page be shown again even if its position has not changed.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.MenuItem
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.utils.FragmentStatePagerAdapter2

import java.util.ArrayList

class TabPagerAdapter(private var engine: DivaEngine, fragmentManager: FragmentManager) : FragmentStatePagerAdapter2(fragmentManager) {

    // region members
    private var items: List<MenuItem> = emptyList()
    private val menuService: MenuService
    /**
     * -1 means no page has been shown yet, so the first setPrimaryItem call always takes effect.
     */
    private var currentTabIndex: Int = -1
    private var mCurrentPrimaryItem: Displayable? = null


    // region FragmentStatePagerAdapter2
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)

        if (obj is Displayable) {
            // The pager calls this repeatedly for the same page; this check limits the show/hide
            // calls to real page changes.
            if (currentTabIndex == position) {
                return
            }

            (obj as Displayable).getView()
            // getView is called on the new page before any visibility change, and the old page is
            // hidden before the new one is shown.
            currentTabIndex = position

            if (mCurrentPrimaryItem != null) {
                (mCurrentPrimaryItem as Displayable).display(false)
            }

            mCurrentPrimaryItem = obj as Displayable?
            (obj as Displayable).display(true)
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returning null keeps no fragment state, so pages recreated later start fresh.
     */
    override fun saveState(): Parcelable? {
        return null
    }
    // endregion

    fun test(position: Int) {

    }

    override fun getItem(position: Int): Fragment {
        val fragmentAct = engine.activityService.activity
        val data = engine.settingsService.settingData
        // Reads from the menu service's own list, while getCount uses the list given to setItems,
        // so the two must match in size for every position.
        val item = menuService.items[position]
        Logger.debug("Loading fragment " + position + " of type " + item.type)


        val videoListModel = item.videoList


        // Stays 0 when there is no activity or no settings data.
        var color = 0
        if (fragmentAct != null &&
            data != null) {
            color = SettingsVideoListModel.ItemModel.getColor(fragmentAct, videoListModel, data, engine.stringResolverService)
        }

        var fragment: Fragment? = null

        when (item.type) {
            MenuItemType.MULTISTREAM -> {
                fragment = AdditionalInfoMultistreamFragment.newInstance(engine, videoListModel, color)
            }

            MenuItemType.COMMENTARY_OVERLAY -> {
                fragment = AdditionalInfoCommentaryFragment.newInstance(engine)


            }

            MenuItemType.VIDEO_LIST -> {
                fragment = AdditionalInfoVideoListFragment.newInstance(engine, videoListModel, color, position)
            }

            MenuItemType.CUSTOM_OVERLAY, MenuItemType.DATA_OVERLAY -> {
                fragment = AdditionalInfoWebViewFragment.newInstance(engine, position)
            }

            MenuItemType.ECOMMERCE -> {
                fragment = AdditionalInfoECommerceWebViewFragment.newInstance(engine, position)
            }
            else -> {
            }
        }


        // Types not handled above leave fragment null, so this throws for them.
        return fragment!!
    }

    fun reset() {
        // Makes the next setPrimaryItem call show its page even at the same position, e.g. after
        // the pages have been rebuilt.
        currentTabIndex = -1
    }

    fun setItems(items: ArrayList<MenuItem>) {
        // List equality compares elements, so an equal list skips the rebuild; otherwise the
        // caller's list is kept as it is, without a copy.
        if (this.items == items) {
            return
        }

        this.items = items
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            // A failure while notifying is printed and swallowed, so the new list stays in place
            // even if the pager did not refresh.
            e.printStackTrace()
        }

    }

    init {
        // Runs after the property initializers above, so menuService is set before getItem can
        // run.
        this.menuService = engine.menuService
    }


    fun dispose() {

    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
