/*
 * Shows native alert dialogs on behalf of page JavaScript and reports button taps back through a
 * Listener. displayAlert builds a non-cancelable dialog, stores it under a fresh random identifier
 * and returns that identifier. dismissAlert later looks the dialog up by the same identifier. The
 * listener receives that identifier together with the tapped button's id, so the page can match
 * each tap to its alert.
 */
package tv.melsadex.sdk.engine.bridges

import android.app.AlertDialog
import android.content.Context
import android.webkit.JavascriptInterface

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.util.UUID

internal class UtilsBridge(
  private val context: Context
) : UtilsBridgeInterface {
  interface Listener {
    fun notifyAlertButtonTapped(
      identifier: String,
      actionId: Int
    )
  }

  var listener: Listener? = null
  /**
   * Keyed by the identifiers that displayAlert returns. An entry is removed only when dismissAlert
   * finds its dialog still showing.
   */
  private val dialogs: MutableMap<String, AlertDialog> = mutableMapOf()

  @JavascriptInterface
  override fun dismissAlert(identifier: String) {
    // An unknown identifier is ignored.
    dialogs[identifier]?.let {
      if (it.isShowing) {
        it.dismiss()
        dialogs.remove(identifier)
      }
    }
  }

  @JavascriptInterface
  @Throws(IOException::class)
  override fun displayAlert(
    title: String,
    message: String,
    actions: String?
  ): String? {
    val builder =
      AlertDialog
        .Builder(context)
        .setMessage(message)
        .setTitle(title)
        .setCancelable(false)

    // Create a dialog identifier
    val dialogIdentifier = UUID.randomUUID().toString()

    // actions is a JSON array such as [{"id":1,"message":"OK","style":"default"}], which adds a
    // positive OK button whose tap calls the listener with (identifier, 1). Malformed JSON, or a
    // style other than default or cancel, throws from fromJson, and then no dialog is shown.
    actions?.also {
      val alertButtonListType =
        Types.newParameterizedType(List::class.java, AlertButtonAdapter.AlertButton::class.java)
      val adapter: JsonAdapter<List<AlertButtonAdapter.AlertButton>> =
        Moshi
          .Builder()
          .build()
          .adapter(alertButtonListType)

      adapter.fromJson(it)?.forEach { button ->
        when (button.style) {
          AlertButtonAdapter.Style.DEFAULT ->
            builder.setPositiveButton(button.message) { _, _ ->
              listener?.notifyAlertButtonTapped(dialogIdentifier, button.id)
            }
          AlertButtonAdapter.Style.CANCEL ->
            builder.setNegativeButton(button.message) { _, _ ->
              listener?.notifyAlertButtonTapped(dialogIdentifier, button.id)
            }
        }
      }
    }

    val dialog = builder.create()
    // Together with setCancelable(false), this means the dialog can close only through a button or
    // dismissAlert.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()

    dialogs[dialogIdentifier] = dialog

    return dialogIdentifier
  }

  object AlertButtonAdapter {
    @JsonClass(generateAdapter = true)
    data class AlertButton(
      val id: Int,
      val message: String,
      val style: Style
    )

    enum class Style {
      @Json(name = "default")
      DEFAULT,

      @Json(name = "cancel")
      CANCEL
    }
  }
}
