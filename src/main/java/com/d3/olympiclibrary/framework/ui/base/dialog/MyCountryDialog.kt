/*
 * Builds and shows title-less dialogs about a country: each function inflates a layout, loads the
 * country flag with Glide, fills the labels with strings run through Vocabulary.getTranslation,
 * wires the buttons to the caller's callbacks, sizes the window and shows it. Nothing is kept
 * between calls, and every call creates a fresh Dialog bound to the given context. Action buttons
 * always run their callback first and then dismiss, while the dismiss button only closes.
 */
package com.d3.olympiclibrary.framework.ui.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.framework.ui.utils.isTablet

public class MyCountryDialog {


    public companion object {
        /**
         * Shows the change-country prompt for country; the result reaches the caller only through
         * changeCallback, which runs when the change button is tapped.
         */
        public fun showMyCountryChangeDialog(
            context: Context,
            country: CountryEntity,
            changeCallback: () -> Unit
        ) {
            val dialog = Dialog(context)
            // The no-title feature must be requested before setContentView, otherwise the platform
            // throws; it removes the default title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(com.d3.olympiclibrary.R.layout.mycountry_change_now_dialog)

            // The cast fails at once if the layout lacks this id or the view is not a Button, so
            // the layout and these ids must stay in step.
            val changeButton = dialog.findViewById(com.d3.olympiclibrary.R.id.change_now_button) as Button
            changeButton.setOnClickListener {
                // The callback runs before dismiss, so if it throws the dialog stays open.
                changeCallback()
                dialog.dismiss()
            }

            val dismissButton = dialog.findViewById(com.d3.olympiclibrary.R.id.dismiss_button) as Button
            dismissButton.setOnClickListener {
                dialog.dismiss()
            }

            val flag = dialog.findViewById<ImageView>(com.d3.olympiclibrary.R.id.flag)
            // Glide loads flagUrl asynchronously into the ImageView; the texts below are set
            // without waiting for the image.
            Glide.with(context).load(country.flagUrl)
                .into(flag)

            val changeCountryLabel = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.change_country_label)
            // Each label's text is the local string resource passed through
            // Vocabulary.getTranslation, and the result replaces whatever the layout declared.
            changeCountryLabel.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_change_country_title)
            )

            val message = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.message)
            message.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_change_country_message)
            )
            
            val label1 = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.label1)
            label1.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_current_country_title)
            )
            
            // This is the same view as changeButton, fetched again as a TextView only to set its
            // text; the click listener set above is kept.
            val changeNowButton = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.change_now_button)
            changeNowButton.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_button_change_now)
            )
            
            val dismissButtonText = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.dismiss_button)
            dismissButtonText.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_button_dismiss)
            )
            
            val countryName = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.country_name)
            // The name is shown as given, without translation.
            countryName.text = country.name

            val window = dialog.window
            // Tablets get half the screen width and phones the full width, so a 1080 px wide
            // screen gives 540 px or 1080 px. The height stays at the window's current value, and
            // a null window skips the resize.
            if (context.applicationContext.isTablet() ){
                // toInt truncates, so an odd width such as 1081 px gives 540.
                window?.setLayout(((context.resources.displayMetrics.widthPixels) * 0.5).toInt(), window.attributes.height)

            }else{
                window?.setLayout((context.resources.displayMetrics.widthPixels) * 1, window.attributes.height )
            }


            // show does not block, so the function returns while the dialog is still open.
            dialog.show()
        }
        /**
         * Same flow as the change dialog, for a user who must log in or sign up: login and signup
         * each call their callback and then close, while dismiss only closes.
         */
        public fun showMyCountryLoginSignupDialog(
            context: Context,
            country: CountryEntity,
            loginCallback: () -> Unit,
            signupCallback: () -> Unit
        ) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(com.d3.olympiclibrary.R.layout.mycountry_login_signup_dialog)

            val flag = dialog.findViewById<ImageView>(com.d3.olympiclibrary.R.id.flag)
            Glide.with(context).load(country.flagUrl)
                .into(flag)

            val changeCountryLabel = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.change_country_label)
            changeCountryLabel.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_change_country_title)
            )

            val message = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.message)
            message.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_change_country_message)
            )
            
            val label1 = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.label1)
            label1.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_current_country_title)
            )
            
            val signupButtonText = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.signup_button)
            signupButtonText.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.authentication_button_register)
            )
            
            val loginButtonText = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.login_button)
            loginButtonText.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.authentication_button_login)
            )
            
            val dismissButtonText = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.dismiss_button)
            dismissButtonText.text = Vocabulary.getTranslation(
                context.getString(com.d3.olympiclibrary.R.string.favourites_button_dismiss)
            )
            
            val countryName = dialog.findViewById<TextView>(com.d3.olympiclibrary.R.id.country_name)
            countryName.text = country.name

            dialog.findViewById<Button>(com.d3.olympiclibrary.R.id.login_button) .setOnClickListener {
                loginCallback()
                dialog.dismiss()
            }
            dialog.findViewById<Button>(com.d3.olympiclibrary.R.id.signup_button) .setOnClickListener {
                signupCallback()
                dialog.dismiss()
            }
            dialog.findViewById<Button>(com.d3.olympiclibrary.R.id.dismiss_button)
                .setOnClickListener {
                    dialog.dismiss()
                }

            // Same width rule as the change dialog: half width on tablets, full width elsewhere,
            // with the current height kept.
            val window = dialog.window
            if (context.applicationContext.isTablet() ){
                window?.setLayout(((context.resources.displayMetrics.widthPixels) * 0.5).toInt(), window.attributes.height)
            }else{
                window?.setLayout((context.resources.displayMetrics.widthPixels) * 1, window.attributes.height )
            }
            dialog.show()

        }
    }
}
