package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.models.AnalyticOverlayDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.PushEngine.HARItemMode
import com.renrovo.divaandroidlib.services.PushEngine.HARItemUtils
import com.renrovo.divaandroidlib.services.PushEngine.OverlayTrackMenu
import com.renrovo.divaandroidlib.ui.PlayerSizes

/**
 * Tracks open and close analytics for overlays, the contextual overlay and the menu; each open is
 * sent at most once until its close counterpart runs, guarded by the isOpen flags.
 */
class AnalyticOverlayService(
    var analyticService: AnalyticService,
    var uiService: UIService,
    var activityService:ActivityService) : DivaService {

    override var disposables: List<Disposable> = emptyList()

    var overlayTrackLast: AnalyticOverlayDataModel? = null
    var contextualOverlayTrackLast: AnalyticOverlayDataModel? = null

    var isOverlayOpen = false
    var isContextualOpen = false
    var isMenuOpen = false

    fun trackMenuClick() {
        analyticService.trackMenuClick()
    }
    fun trackMenuCloseClick() {
        analyticService.trackMenuCloseClick()
    }
    /**
     * Closing first sends the close for any previous overlay, so switching items reports a close
     * before the new open.
     */
    fun overlayTrackEvents(item: MenuItem, isContextual: Boolean = false) {
        closeOverlay()
        openOverlay(item, isContextual)
    }
    fun trackContextualOpen() {
        if (isContextualOpen) return //todo: by design, shouldn't be able to call this method twice without first calling the close counterpart
        // Nothing is sent unless storeContextualData or a contextual openOverlay has stored a
        // model first.
        if (contextualOverlayTrackLast != null) {
            analyticService.trackOverlayOpen(contextualOverlayTrackLast!!)
            isContextualOpen = true
        }
    }
    fun trackContextualClose() {
        if (!isContextualOpen) return //todo: should be based on last tracking interaction, not just isOpen bool
        if (contextualOverlayTrackLast != null) {
            analyticService.trackOverlayClose(contextualOverlayTrackLast!!)
            isContextualOpen = false
        }
    }
    fun closeContextualOverlay() {
        if (contextualOverlayTrackLast != null) {
            // This goes through isContextualOpen, so it only sends after a tracked contextual open.
            trackContextualClose()
        }
    }
    fun trackClose() {
        closeOverlay()
        closeMenu()
    }
    fun trackMenuItemClick(item :MenuItem){
        val overlayId = getOverlayId(item)
        analyticService.trackMenuItemClick(overlayId)
    }

    fun trackMenuEvents(items: List<MenuItem>) {
        // The menu opens only when the orientation allows it and it is not already marked open; a
        // close only follows an earlier open.
        val ableToShow = menuCouldBeVisible && !isMenuOpen

        //By design, menus will only be tracked as open if is something to show,
        //otherwise open will never be fired, and close would always result in
        //errors considering that menu was never detected as being open before
        //the close is fired
        if (ableToShow && items.isNotEmpty()) {
            trackMenuOpen()
        } else if (menuCouldBeVisible && isMenuOpen) {
            closeOverlay()
            closeMenu()
        }
    }

    fun storeContextualData(overlayTrackMenu: OverlayTrackMenu) {
        val contextualItem = overlayTrackMenu.data?.firstOrNull { it.mode == HARItemMode.CONTEXTUAL }
        if (contextualItem != null)
        {
            // The last argument is passed as 0L; the item is stored as a contextual data overlay,
            // so no open is sent here.
            val menuItem = MenuItem(
                    contextualItem.id,
                    contextualItem.title,
                    contextualItem.trackingId,
                    MenuItemType.DATA_OVERLAY,
                    contextualItem.navigationLink,
                    0L
            )
            openOverlay(menuItem,true)
        }
    }


    /**
     * Default overlays are stored and their open is sent at once; contextual ones are only stored,
     * and trackContextualOpen sends their open later.
     */
    fun openOverlay(item :MenuItem, isContextual: Boolean = false) {
        // do not track when embedded windowed UI is active
        if (uiService.playerSize == PlayerSizes.EMBEDDED_WINDOWED) {
            return
        }

        val overlayDataModel = AnalyticOverlayDataModel()

        // All overlay type are equal, except commentaryOverlay
        overlayDataModel.overlay_type = item.type

        when (item.type) {
            MenuItemType.DATA_OVERLAY -> {
                overlayDataModel.overlay_id = getOverlayId(item)
            }
            MenuItemType.COMMENTARY_OVERLAY -> {
                // Commentary keeps no id, template or start time, so closeOverlay reads time_spent
                // as the model's default value.
                overlayTrackLast = overlayDataModel
                trackCommentaryOpen()
                return
            }
            else -> {
                overlayDataModel.overlay_id = getOverlayId(item)
            }
        }

        if (item.type != MenuItemType.COMMENTARY_OVERLAY) {
            overlayDataModel.overlay_template = if (isContextual) "mobileContextual" else "fullVideo"
            overlayDataModel.overlay_mode = if (isContextual) "contextual" else "default"
        }

        // Truncating the millisecond clock to Int keeps only its low 32 bits, and the value can be
        // negative; closeOverlay subtracts two such values, so the difference stays right for
        // spans under about 24 days.
        overlayDataModel.time_spent = System.currentTimeMillis().toInt()

        // in case is contextual open overlay does not track open
        if (isContextual) {
            contextualOverlayTrackLast = overlayDataModel
        } else {
            overlayTrackLast = overlayDataModel
            trackOverlayOpen(overlayDataModel)
        }
    }

    fun trackCommentaryOpen() {
        if (isOverlayOpen) return //todo: by design, shouldn't be able to call this method twice without first calling the close counterpart
        analyticService.trackCommentaryOpen()
        isOverlayOpen = true
    }

    fun trackCommentaryClose(timeSpent: Int) {
        if (!isOverlayOpen) return //todo: should be based on last tracking interaction, not just isOpen bool
        // time spent is reported in seconds
        isOverlayOpen = false
        // For example, 65432 ms becomes "65", since integer division drops the remainder.
        analyticService.trackCommentaryClose((timeSpent / 1000).toString())
    }

    private fun trackOverlayOpen(overlayTrackLast: AnalyticOverlayDataModel) {
        if (isOverlayOpen) return //todo: by design, shouldn't be able to call this method twice without first calling the close counterpart
        analyticService.trackOverlayOpen(overlayTrackLast)
        isOverlayOpen = true
    }

    fun trackOverlayClose(overlayTrackLast: AnalyticOverlayDataModel) {
        if (!isOverlayOpen) return //todo: should be based on last tracking interaction, not just isOpen bool
        isOverlayOpen = false
        analyticService.trackOverlayClose(overlayTrackLast)
    }

    fun closeOverlay() {

        // An empty model is stored when nothing is tracked; its null overlay_type makes the next
        // close take this else branch again, sending no event.
        if (overlayTrackLast != null && overlayTrackLast!!.overlay_type != null) {

            var timeSpent = System.currentTimeMillis().toInt()

            // remove value before open overlay
            timeSpent -= overlayTrackLast!!.time_spent
            overlayTrackLast!!.time_spent = timeSpent

            // check if commentaryOverlay as different logic
            val isCommentaryOverlay = overlayTrackLast!!.overlay_type!! == MenuItemType.COMMENTARY_OVERLAY

            if (isCommentaryOverlay) {
                trackCommentaryClose(timeSpent)
                // Clearing the model stops a later close from sending the same overlay again.
                overlayTrackLast = null
            } else {
                trackOverlayClose(overlayTrackLast!!)
                overlayTrackLast = null
            }
        } else {
            overlayTrackLast = AnalyticOverlayDataModel()
        }
    }

    fun trackMenuOpen() {
        if (isMenuOpen) return //todo: by design, shouldn't be able to call this method twice without first calling the close counterpart
        analyticService.trackMenuOpen()
        isMenuOpen = true
    }

    fun trackMenuClose() {
        if (!isMenuOpen) return
        analyticService.trackMenuClose()
        isMenuOpen = false
    }

    fun closeMenu() {
        if (!isMenuOpen) return //todo: should be based on last tracking interaction, not just isOpen bool
        analyticService.trackMenuClose()
        isMenuOpen = false
    }

    // the setter only stores the value; the getter always derives it from device type and orientation
    var menuCouldBeVisible: Boolean = false
        get() {
            val orientation = activityService.currentOrientation
            return if (Commons.Android.isSmartPhone(activityService.activity))
                orientation == ActivityService.DisplayOrientation.PORTRAIT
            else
                orientation == ActivityService.DisplayOrientation.LANDSCAPE
        }

    // wrapper for settings video list model item - start

    private fun getOverlayId(mi: MenuItem): String {
        if (mi.type == MenuItemType.DATA_OVERLAY)
        {
            val title = HARItemUtils.parseTrackName(mi.navigationLink)
            return title ?: mi.title
        }

        if (mi.type == MenuItemType.COMMENTARY_OVERLAY) {
            return ""
        }

        // The type name is used when analyticsTag is empty.
        return if (mi.analyticsTag.isNotEmpty()) mi.analyticsTag else mi.type.toString()
    }

    fun openOverlay(model: SettingsVideoListModel.ItemModel?) {
        if (model == null) {
            return
        }
        val overlayDataModel = AnalyticOverlayDataModel()
        // The list opened here is the settings' multistream entry; closeOverlay needs a type to
        // send the close.
        overlayDataModel.overlay_type = MenuItemType.MULTISTREAM

        // wordTag is used when analyticsTag is empty.
        overlayDataModel.overlay_id = if (model.analyticsTag.isNotEmpty()) model.analyticsTag else model.wordTag

        overlayDataModel.overlay_template = "fullVideo"
        overlayDataModel.overlay_mode = "default"

        overlayDataModel.time_spent = System.currentTimeMillis().toInt()

        overlayTrackLast = overlayDataModel

        // This sends directly and marks the overlay open, so a later closeOverlay sends its close.
        analyticService.trackOverlayOpen(overlayDataModel)
        isOverlayOpen = true
    }

    // wrapper for settings video list model item - end

    override fun dispose() {
        super.dispose()

        // Clearing both models stops later close calls from reporting overlays opened before
        // dispose.
        overlayTrackLast = null
        contextualOverlayTrackLast = null
    }

}
