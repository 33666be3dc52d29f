/*
 * Shows an overlay that promotes one known app and reports install and exit analytics. The app is
 * chosen by the identifier carried in the AppBanner argument. The companion show packs the banner
 * into the arguments. onCreateView unpacks it into analyticsId and appIdentifier, then binds the
 * views and buttons. The button handlers store closeReason before dismissing, so onDismiss can
 * decide which exit event, if any, to send. On non-phone devices a layout listener built at
 * construction caps the dialog height.
 */
package galvemex

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.content.AppBanner
import app.error.AnalyticsEvents
import com.bt.btsport.R
import com.bt.tve.otg.TVEApplication

class AppBannerDialog : BaseOverlayFragment() {

    /**
     * Both fields are copied from the AppBanner in onCreateView and sent with each analytics
     * event; they stay null if the argument is missing.
     */
    var analyticsId: String? = null
    var appIdentifier: String? = null
    /**
     * Set by the button handlers just before dismissing and read in onDismiss; it stays null when
     * the dialog closes without either button.
     */
    var closeReason: String? = null

    private var layoutChangeListener: OnLayoutChangeListener? = null

    init {
        widthRatio = 0.36f
        wideWidthRatio = 0.60f
        heightRatio = 0.85f
        // Only non-phone devices get a height cap; on phones layoutChangeListener stays null and
        // bindAppBanner skips registering it.
        if (!TVEApplication.getInstance().isPhone()) {
            // The cap is fixed from the orientation at construction time: for a screen height of
            // 1000 it is 660 in portrait and 820 in landscape.
            val maxHeight: Float = TVEApplication.getInstance().isPortrait().let {
                if (it) {
                    TVEApplication.getInstance().getScreenHeight() * 0.66f
                } else {
                    TVEApplication.getInstance().getScreenHeight() * 0.82f
                }
            }

            // caps the dialog height once the content grows taller than maxHeight
            this.layoutChangeListener =
                OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
                    if (bottom > maxHeight) {
                        // Only the height is replaced; the width stays at dialogWidth.
                        this.dialog?.window?.setLayout(dialogWidth, maxHeight.toInt())
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching; the result of the base onCreateView is not used, and this
        // layout is returned instead.
        val layout = inflater.inflate(R.layout.overlay_apptoapp, container, false)

        (arguments?.get("PARAM_DATA") as AppBanner?)?.let { appBanner ->
            analyticsId = appBanner.analyticsId
            appIdentifier = appBanner.appIdentifier
            // An identifier that matches no AppBannerTarget leaves the layout unbound and without
            // click listeners.
            appIdentifier?.let { appName ->
                AppBannerTarget.fromName(appName)?.let { app ->
                    bindAppBanner(layout, app)
                    attachClickListeners(layout, app)
                }
            }
        }

        return layout
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)

        // no exit event after the install button was used
        if (AnalyticsEvent.APP_BANNER_DIALOG_INSTALL.name == closeReason) return

        // Example: after the close button with appIdentifier "x", the reason becomes "on close
        // button pressed: x"; with no reason recorded it is just "x".
        closeReason = closeReason?.let { "$closeReason: $appIdentifier" } ?: appIdentifier

        AnalyticsEvents.trackContextDetail(
            AnalyticsEvent.APP_BANNER_DIALOG_EXIT,
            analyticsId,
            closeReason
        )
    }

    private fun bindAppBanner(contentView: View, app: AppBannerTarget) {
        contentView.findViewById<ImageView>(R.id.bg_image)?.let { image ->
            if (TVEApplication.getInstance().isPhone()) {
                // On phones the promo image is limited to half the screen height.
                image.setMaxHeight(TVEApplication.getInstance().getScreenHeight() / 2)
            }
            image.setImageResource(app.promo)
        }
        contentView.findViewById<ImageView>(R.id.logo)?.setImageResource(app.logo)
        contentView.findViewById<TextView>(R.id.title)?.setText(app.title)
        contentView.findViewById<TextView>(R.id.description)?.setText(app.desc)

        // avoid registering the listener twice
        layoutChangeListener?.let {
            // Removing first keeps a single registration even if the same view is bound more than
            // once.
            contentView.removeOnLayoutChangeListener(it)
            contentView.addOnLayoutChangeListener(it)
        }
    }

    private fun attachClickListeners(contentView: View, app: AppBannerTarget) {
        contentView.findViewById<View>(R.id.start_watching_btn)
            .setOnClickListener { contentVw ->
                val eventName = AnalyticsEvent.APP_BANNER_DIALOG_INSTALL
                AnalyticsEvents.trackContextDetail(
                    eventName,
                    analyticsId,
                    "app=$appIdentifier"
                )

                val context = contentVw.context
                // Opens the app if its package has a launch intent; otherwise it falls back to a
                // view intent on a market details URI for the same package id.
                val intent =
                    context.packageManager.getLaunchIntentForPackage(app.appId) ?: Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse("market://details?id=${app.appId}")
                    }

                contentVw.context.startActivity(intent)

                // Recording the install reason before dismissing makes onDismiss skip the exit
                // event.
                closeReason = eventName.name
                dismissDialog()
            }

        contentView.findViewById<View>(R.id.close_btn)
            .setOnClickListener {
                // This text becomes the prefix of the exit event's reason in onDismiss.
                closeReason = "on close button pressed"
                dismissDialog()
            }
    }

    companion object {
        fun show(appBanner: AppBanner) {
            // Banners without an identifier are never shown, since onCreateView could not pick a
            // target for them.
            if (null != appBanner.appIdentifier) {
                // The banner is stored under the same key that onCreateView reads back.
                BaseOverlayFragment.showDialog(
                    AppBannerDialog(),
                    Bundle().also { it.putParcelable("PARAM_DATA", appBanner) })
            }
        }
    }
}
