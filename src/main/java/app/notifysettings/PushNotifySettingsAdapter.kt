/*
 * Builds the rows of the push-notification settings list from a list of NotificationChannel items
 * and reports switch changes to a ToggleListener. onBindViewHolder first resets a recycled holder
 * with hideAllViews() and then bind() chooses one presentation: header, description, menu entry,
 * per-tag switch or the global enable switch. Menu rows open a new PnSettingsFragment for the
 * chosen item through NavigationManager, while switch rows pass a revert callback so the listener
 * can flip the switch back when a change is not accepted.
 */
package app.notifysettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import app.navigation2.NavigationManager
import app.push.inapp.Analytics
import app.push.inapp.InAppPushSettings
import app.notifications2.NotificationChannel
import com.bt.btsport.R
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.util.FontHelper

/**
 * Renders one row per NotificationChannel; every row uses the same layout and the item flags choose which
 * views are shown.
 */
class PushNotifySettingsAdapter(private val itemList: List<NotificationChannel>, private val toggledListener: ToggleListener): RecyclerView.Adapter<PushNotifySettingsAdapter.ViewHolder>() {

    /**
     * Keeps view references and the layout's original padding and margins so each bind can restore
     * them after a previous item changed them.
     */
    class ViewHolder(itemView: View, private val toggledListener: ToggleListener): RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.pnItemName)
        private val titleView: TextView = itemView.findViewById(R.id.pnItemTitle)
        /**
         * Original header padding, restored for the row at position 0.
         */
        private val titleTopPadding = titleView.paddingTop
        private val rightGroupView: TextView = itemView.findViewById(R.id.pnGroupRight)
        private val descView: TextView = itemView.findViewById(R.id.pnItemDesc)
        /**
         * Original description margins, captured before bindDescItem enlarges them and restored by
         * hideAllViews.
         */
        private val descTopMargin = (descView.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0
        private val descBottomMargin = (descView.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin ?: 0
        private val tagCountView: TextView = itemView.findViewById(R.id.pnTagCount)
        private val separatorView: View = itemView.findViewById(R.id.pnItemSeparator)
        private val toggleSwitch: SwitchCompat = itemView.findViewById(R.id.pnTagToggle)

        fun bind(item: NotificationChannel) {
            // The checks run in this order, so an item matching several flags gets the first one;
            // an item matching none stays fully hidden.
            when {
                item.isPlainItem() -> bindHeaderItem(item)
                item.isDescriptionOnly() -> bindDescItem(item)
                item.isGroup() -> bindMenuItem(item)
                item.isDisabledTagged() -> bindSwitchItem(item)
                item.isSelectable() -> bindToggleItem(item)
            }
        }

        /**
         * Must run before bind(): it removes old listeners so the new isChecked values set during
         * binding do not fire callbacks meant for the previous item, and it resets the description
         * margins.
         */
        fun hideAllViews() {
            nameView.visibility = View.GONE
            titleView.visibility = View.GONE
            rightGroupView.visibility = View.GONE
            descView.visibility = View.GONE
            tagCountView.visibility = View.GONE
            separatorView.visibility = View.GONE
            toggleSwitch.visibility = View.GONE
            toggleSwitch.setOnCheckedChangeListener(null)
            itemView.setOnClickListener(null)
            (descView.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.topMargin = descTopMargin
                it.bottomMargin = descBottomMargin
            }
        }

        private fun bindHeaderItem(item: NotificationChannel) {
            titleView.visibility = View.VISIBLE
            titleView.text = item.name

            // Extra top padding is applied only to headers below the first row; the first row
            // gets the original padding back.
            if (bindingAdapterPosition != 0 ) {
                titleView.setPadding(titleView.paddingLeft,
                    TVEApplication.getDimensionPixels(R.dimen.spacing_l), titleView.paddingRight,
                    titleView.paddingBottom)
            } else {
                titleView.setPadding(titleView.paddingLeft, titleTopPadding, titleView.paddingRight,
                    titleView.paddingBottom)
            }
            separatorView.visibility = View.GONE
        }

        private fun bindSwitchItem(item: NotificationChannel) {
            nameView.text = item.name
            nameView.visibility = View.VISIBLE
            toggleSwitch.visibility = View.VISIBLE

            // A tag in the toggled set inverts the item's default state
            toggleSwitch.isChecked = if (item.defaultIn == true) {
                // Example: with defaultIn true, a tag found in the toggled set shows unchecked;
                // with defaultIn false or null, the same tag shows checked.
                !Analytics.getToggledTags().contains(item.tag)
            }
            else {
                Analytics.getToggledTags().contains(item.tag)
            }

            // The listener is attached after isChecked is set, so setting the initial state does
            // not report a toggle.
            toggleSwitch.setOnCheckedChangeListener { button, enabled ->
                handleTagToggle(item, item, button, enabled)
            }

            if (!item.description.isNullOrEmpty()) {
                descView.text = item.description
                descView.visibility = View.VISIBLE
            }
            separatorView.visibility = View.VISIBLE
        }

        private fun handleCheckChanged(checkbox: CompoundButton, checked: Boolean) {
            // The revert lambda gives the listener a way to set the switch back to its previous
            // state.
            toggledListener.onToggle(checked) {
                checkbox.isChecked = !checked
            }
        }

        private fun bindToggleItem(item: NotificationChannel) {
            nameView.text = item.name
            nameView.visibility = View.VISIBLE

            if (!item.description.isNullOrEmpty()) {
                descView.text = item.description
                descView.visibility = View.VISIBLE
            }

            toggleSwitch.visibility = View.VISIBLE
            // The switch shows the global in-app push setting rather than anything stored on the
            // item.
            toggleSwitch.isChecked = InAppPushSettings.isEnabled()
            toggleSwitch.setOnCheckedChangeListener(this::handleCheckChanged);

            separatorView.visibility = View.VISIBLE
        }

        private fun bindDescItem(item: NotificationChannel) {
            descView.visibility = View.VISIBLE
            descView.text = item.description
            (descView.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.topMargin = TVEApplication.getDimensionPixels(R.dimen.spacing_l)
                it.bottomMargin = TVEApplication.getDimensionPixels(R.dimen.spacing_m)
            }
            separatorView.visibility = View.GONE
        }

        private fun bindMenuItem(item: NotificationChannel) {
            nameView.text = item.name
            nameView.visibility = View.VISIBLE

            // View-all entries use the medium typeface; all other menu entries use the light one.
            nameView.typeface =  if (item.isViewAll == true)
                FontHelper.getMediumTypeface(nameView.context)
            else
                FontHelper.getLightTypeface(nameView.context)

            itemView.setOnClickListener { onMenuClick(item, item, it) }

            // The count text is shown only when selectedValue is non-null.
            item.selectedValue?.let { tagCountView.text = it ; tagCountView.visibility = View.VISIBLE }
            rightGroupView.visibility = View.VISIBLE
            separatorView.visibility = View.VISIBLE
        }

        private fun onMenuClick(thisWith: NotificationChannel, item: NotificationChannel, view: View) {

            // View-all entries get a fixed string title; other entries use the item's own name.
            val toolbarTitle = if (thisWith.isViewAll == true) {
                view.context.getString(R.string.push_notifications_your_notifications)
            } else {
                thisWith.name
            }

            val fragment = PnSettingsFragment()
            val bundle = Bundle()
            bundle.putSerializable("push_notify_menu_item", thisWith)
            bundle.putString("param_toolbar_title", toolbarTitle)
            bundle.putBoolean("push_notify_is_view_all_list", thisWith.isViewAll == true)
            fragment.arguments = bundle
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PUSH_NOTIFICATION_MENU_OPENED, item.name.toString())
            // The fragment tag includes the item name, so each menu entry has its own tag.
            NavigationManager.replaceFragment(fragment, true, PnSettingsFragment::class.java.name + "_" + thisWith.name)
        }

        private fun handleTagToggle(thisWith: NotificationChannel, item: NotificationChannel, button: CompoundButton, check: Boolean) {
            // Items without a tag report nothing and leave the switch as the user set it.
            val tag = thisWith.tag
            tag?.let {
                // True when the new switch state differs from the item's default
                toggledListener.onTagToggle(tag, check && item.defaultIn != true  || !check && item.defaultIn == true) {
                    button.isChecked = !check
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.hideAllViews()
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row inflates the same layout, so viewType is not used.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_push_notify_settings, parent, false), this.toggledListener)
    }

    override fun getItemCount() = itemList.size

    /**
     * Both callbacks receive a revert lambda that resets the switch to its state before the user's
     * change.
     */
    interface ToggleListener{
        fun onToggle(value: Boolean, revert: () -> Unit)
        fun onTagToggle(tag: String, value: Boolean, revert: () -> Unit)
    }
}
