/*
 * Picks one shop item at a time to show from the pushed items and handles taps on it. bind
 * subscribes the service to engine events that set videoId, availableItems, goalAlertVisible,
 * settings and vrEnable, and each of these setters calls currentItemUpdate only when its value
 * changes. currentItemUpdate clears the shown item while a goal alert or VR mode is active.
 * Otherwise it picks the first available item not yet blacklisted, blacklists it and schedules its
 * dismissal. open turns the current item into a click record or a view intent for its URL.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat.startActivity

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsECommerceModel
import com.renrovo.divaandroidlib.services.PushEngine.ActionType
import com.renrovo.divaandroidlib.services.PushEngine.ShopData
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.DivaHandlers

import kotlin.properties.Delegates

class ECommerceService(val context: Context) : DisposableBase() {

    /**
     * The main handler posts the timed dismissal and also cancels it.
     */
    val handlers = DivaHandlers()

    val currentItemChange = Event<ShopData?>()
    var currentItem:ShopData? by Delegates.obsEvent(null, currentItemChange)

    val clickedItemsChange = Event<List<ECommerceClickedItem>>()
    var clickedItems:List<ECommerceClickedItem> by Delegates.obsEvent(listOf(), clickedItemsChange)

    init{
        // Adding the events and handlers to disposables releases them, together with the logging
        // subscriptions below, when the service is disposed.
        disposables = disposables + listOf(
                currentItemChange,
                clickedItemsChange,
                handlers
        )
        disposables = disposables + listOf(
                currentItemChange.subscribe(true){ Logger.debug( "current: ${it}") },
                clickedItemsChange.subscribe(true){ Logger.debug( "clicked items: ${it}") }
        )
    }

    private var availableItems:List<ShopData> = listOf()
        set(value) {
            // Assigning an equal list does nothing, so the same items do not trigger reselection.
            if (field != value) {
                field = value
                currentItemUpdate()
            }
        }

    private var goalAlertVisible:Boolean = false
        set(value) {
            if (field != value) {
                field = value
                currentItemUpdate()
            }
        }

    fun currentInvalidate() {
        currentItem = null
    }

    fun currentItemUpdate() {
        // While a goal alert or VR mode is on, any shown item is cleared and nothing new is
        // chosen.
        if(this.goalAlertVisible || this.vrEnable){
            this.dismiss()
            return
        }

        // An item already on screen stays until it is dismissed or invalidated, and newly pushed
        // items do not replace it.
        if(currentItem != null) return

        // Example: with items [a, b] and blacklist [a], b is chosen; if every item is blacklisted,
        // currentItem becomes null.
        this.currentItem = this.availableItems
                .filter { !this.blacklist.contains( it.id ) }
                .firstOrNull()

        // an item that has been shown is not picked again until the blacklist is reset
        this.currentItem?.let {
            this.blacklist = this.blacklist + it.id
            // A displayDuration of 0 or less keeps the item up until something else dismisses it;
            // otherwise it is removed after that many milliseconds.
            if (it.displayDuration > 0) {
                handlers.main.postDelayed( Runnable() {
                    this.dismiss()
                }, it.displayDuration)
            }
        }
    }

    fun dismiss() {
        // Clearing everything posted to the main handler cancels any pending auto-dismiss.
        handlers.main.removeCallbacksAndMessages(null)
        // Dismissing does not pick a new item; one is chosen only on the next currentItemUpdate
        // call.
        currentItem = null
    }

    fun open() {
        currentItem?.let {
            when (it.actionType) {
                ActionType.companion -> {
                    // A click with an empty videoId is only logged and is not recorded.
                    if(this.videoId == ""){
                        Logger.error( "item clicked with no video id ${it}")
                    } else {
                        // Companion items must carry extId; a null one throws here.
                        clickedItems = clickedItems + ECommerceClickedItem(this.videoId, it.extId!!)
                    }
                }
                ActionType.external -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse( it.actionUrl))
                            .also { startActivity(this.context, it, null) }
                }
                else -> {}
            }
        }
    }

    var videoId:String = ""
        set(value) {
            if (field != value) {
                field = value
                currentItemUpdate()
            }
        }

    private var blacklist:List<String> = listOf()

    /**
     * Lets items already shown be chosen again, but does not itself trigger reselection.
     */
    fun resetBlackList(){
        this.blacklist = listOf()
    }

    companion object {
        fun bind(engine: DivaEngine, eCommerceService: ECommerceService): List<Disposable>{
            // In highlight mode no subscriptions are made, so availableItems stays empty and
            // nothing is shown.
            return if (engine.highlightsService.isHighlightMode()){
                listOf()
            }
            else{
                listOf(
                        engine.videoDataService.videoDataChange.subscribe(true){
                            // A missing video id becomes an empty string, which open treats as
                            // having no video.
                            eCommerceService.videoId = it.second.videoId ?: ""
                        },

                        engine.pushService.eCommerceItemsChange.subscribe(true){
                            eCommerceService.availableItems = it
                        },

                        engine.alertsService.currentPbpChange.subscribe(true){
                            // goalAlertVisible is true whenever the event's second value is
                            // non-null.
                            eCommerceService.goalAlertVisible = it.second != null
                        },

                        engine.settingsService.settingsLoaded().subscribe(true){
                            // settings change only when the loaded settings contain an e-commerce
                            // model.
                            engine.settingsService.settingData?.settingsECommerceModel?.let {
                                eCommerceService.settings = it
                            }
                        },

                        engine.uiService.vrModeChanged.subscribe(true){
                            eCommerceService.vrEnable = it
                        }
                )
            }

        }
    }

    private var vrEnable:Boolean = false
        set(value) {
            if (field != value) {
                field = value
                currentItemUpdate()
            }
        }

    var settings:SettingsECommerceModel = SettingsECommerceModel()
        set(value) {
            if (field != value) {
                field = value
                currentItemUpdate()
            }
        }

}
