/*
 * Builds and shows title-less sports dialogs in the same way as the country ones: inflate a
 * layout, set the texts through Vocabulary.getTranslation, hook the buttons to the caller's
 * callbacks and size the window before show. There is no flag or country here, and no state is
 * held between calls. Each action button runs its callback and then dismisses, while dismiss only
 * closes.
 */
package com.d3.olympiclibrary.framework.ui.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.utils.isTablet

public class MySportsDialog {
    public companion object {
        /**
         * Asks the user to log in or sign up before changing sports; the caller learns the choice
         * only through loginCallback or signupCallback, and dismissing calls neither.
         */
        public fun showMyCountryLoginSignupDialog(
            context: Context,
            loginCallback: () -> Unit,
            signupCallback: () -> Unit
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(com.d3.olympiclibrary.R.layout.mysports_login_signup_dialog)

            // The explicit casts throw if an id is missing from this layout or the view has
            // another type.
            val changeSportsLabel = dialog.findViewById(com.d3.olympiclibrary.R.id.change_sports_label) as TextView
            changeSportsLabel.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_change_sports_title)
            )

            val message = dialog.findViewById(com.d3.olympiclibrary.R.id.message) as TextView
            message.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_change_sports_message)
            )
            
            // The signup and login buttons are read as TextView only to set their text; the same
            // views are fetched again as Button below to set their listeners.
            val signupButtonText = dialog.findViewById(com.d3.olympiclibrary.R.id.signup_button) as TextView
            signupButtonText.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.authentication_button_register)
            )
            
            val loginButtonText = dialog.findViewById(com.d3.olympiclibrary.R.id.login_button) as TextView
            loginButtonText.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.authentication_button_login)
            )
            
            val dismissButtonText = dialog.findViewById(com.d3.olympiclibrary.R.id.dismiss_button) as TextView
            dismissButtonText.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_button_dismiss)
            )

            // The callback runs first and dismiss second, so a throwing callback leaves the dialog
            // on screen.
            dialog.findViewById<Button>(com.d3.olympiclibrary.R.id.login_button).setOnClickListener {
                loginCallback()
                dialog.dismiss()
            }
            dialog.findViewById<Button>(com.d3.olympiclibrary.R.id.signup_button).setOnClickListener {
                signupCallback()
                dialog.dismiss()
            }
            dialog.findViewById<Button>(com.d3.olympiclibrary.R.id.dismiss_button)
                .setOnClickListener {
                    dialog.dismiss()
                }

            val window = dialog.window
            // Tablets get half the screen width and other devices the full width, so a 1280 px
            // wide tablet screen gives 640 px. The height stays as it is, and a null window skips
            // the resize.
            if (context.applicationContext.isTablet() ){
                window?.setLayout(((context.resources.displayMetrics.widthPixels) * 0.5).toInt(), window.attributes.height )
            }else{
                window?.setLayout((context.resources.displayMetrics.widthPixels) * 1, window.attributes.height )
            }
            dialog.show()

        }

        /**
         * Prompts the user to add sports: the add button calls changeCallback and then closes,
         * while dismiss only closes.
         */
        fun showMySportschangeDialog(
            context: Context,
            changeCallback: () -> Unit
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(com.d3.olympiclibrary.R.layout.mysports_change_now_dialog)

            // add_now_button is the action button here; the same view gets its text below through
            // a second lookup.
            val addButton = dialog.findViewById(com.d3.olympiclibrary.R.id.add_now_button) as Button
            addButton.setOnClickListener {
                changeCallback()
                dialog.dismiss()
            }

            val dismissButton = dialog.findViewById(com.d3.olympiclibrary.R.id.dismiss_button) as Button
            dismissButton.setOnClickListener {
                dialog.dismiss()
            }
            
            val message = dialog.findViewById(com.d3.olympiclibrary.R.id.message) as TextView
            message.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_add_sports_message)
            )
            
            val addSportTitle = dialog.findViewById(com.d3.olympiclibrary.R.id.add_sport_title) as TextView
            addSportTitle.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_add_sports_title)
            )
            
            val addNowButton = dialog.findViewById(com.d3.olympiclibrary.R.id.add_now_button) as TextView
            addNowButton.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_button_add_now)
            )
            
            val dismissButtonText = dialog.findViewById(com.d3.olympiclibrary.R.id.dismiss_button) as TextView
            dismissButtonText.text = Vocabulary.getTranslation(context.getString(com.d3.olympiclibrary.R.string.favourites_button_dismiss))

            val window = dialog.window
            if (context.applicationContext.isTablet() ){
                window?.setLayout(((context.resources.displayMetrics.widthPixels) * 0.5).toInt(), window.attributes.height)
            }else{
                window?.setLayout((context.resources.displayMetrics.widthPixels) * 1, window.attributes.height )
            }
            // show returns at once; the callbacks fire later from the click handlers on the UI
            // thread.
            dialog.show()
        }
    }
}
