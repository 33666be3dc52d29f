/*
 * Renders the list row shown to a user who is not logged in. VocabularyTextBinder fills four text
 * views from the Vocabulary, and the login and signup buttons are wired to the two callbacks
 * passed in. The adapter that builds this holder supplies those callbacks, so a tap reaches
 * whoever created the adapter. The row's own data is never read here; it only goes to the base
 * render.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.utils.click

open class NotLoggedInViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?,
    val onLoginCallback: () -> Unit,
    val onSignupCallback: () -> Unit
) : BaseViewHolder(itemView) {

    /**
     * The base render runs first. Each binder call pairs a view with its string resource and the
     * Vocabulary, so all four texts are set again on every render.
     */
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        itemView.findViewById<TextView>(R.id.message).also {
            it.text = Vocabulary.getTranslation(itemView.context.getString(R.string.favourites_change_sports_message))
        }

        itemView.findViewById<TextView>(R.id.change_sport_title).also {
            it.text = Vocabulary.getTranslation(itemView.context.getString(R.string.favourites_change_sports_title))
        }

        itemView.findViewById<TextView>(R.id.login_button).also {
            it.text = Vocabulary.getTranslation(itemView.context.getString(R.string.authentication_button_login))
        }

        itemView.findViewById<TextView>(R.id.signup_button).also {
            it.text = Vocabulary.getTranslation(itemView.context.getString(R.string.authentication_button_register))
        }

        // This is the same view that was bound as a TextView just above. A Button is a TextView,
        // so both lookups return one widget: the first sets its label, this one attaches the tap.
        itemView.findViewById<Button>(R.id.signup_button).also {
            it.click { onSignupCallback() }
        }

        itemView.findViewById<Button>(R.id.login_button).also {
            it.click { onLoginCallback() }
        }
    }
}
