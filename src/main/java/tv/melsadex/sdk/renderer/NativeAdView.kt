/*
 * Hosts a native ad's layout. bind stores the ad, replaces any earlier ad-choices icon with a
 * fresh one pinned to the end edge, and registers this container with the ad. It then hands each
 * asset to the child found under its fixed id, and any id the layout lacks is skipped. The ad is
 * registered with the view tree's lifecycle both at bind and on attach, because the lifecycle
 * owner is found by walking up the parents and can be missing before the view is attached. Touch
 * interception claims only down events.
 */
package tv.melsadex.sdk.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.utils.ViewUtils

class NativeAdView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(
  context,
  attrs,
  defStyleAttr
) {

  var nativeAd: NativeAd? = null
    private set

  /**
   * Builds the icon from the ad, binds the ad-choices data to it and adds it with wrap-content
   * size. It returns the icon so that bind can pass it to registerContainerView.
   */
  private fun addAdChoicesIcon(nativeAd: NativeAd): View {
    nativeAd.adChoices
    val ctx = context
    val adChoices = nativeAd.createAdChoicesView(ctx)
    val layoutParams = LayoutParams(
      LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
    )
    layoutParams.gravity = Gravity.END
    adChoices.bringToFront()
    adChoices.id = R.id.melsadex_ad_choice_icon
    adChoices.bind(nativeAd.adChoices)
    addView(adChoices, layoutParams)
    return adChoices
  }

  private fun prepareView() {
    // Removing the previous icon by id lets bind run again on the same view without stacking a
    // second icon.
    removeView(findViewById(R.id.melsadex_ad_choice_icon))
  }

  fun bind(nativeAd: NativeAd) {
    this.nativeAd = nativeAd
    prepareView()
    nativeAd.registerContainerView(this, addAdChoicesIcon(nativeAd))

    findViewById<TextView?>(R.id.melsadex_native_title)?.bind(nativeAd.title)
    findViewById<MediaView?>(R.id.melsadex_native_media)?.bind(nativeAd.mainImage)
    // The same media slot receives both the image and the video component, and each bind does
    // nothing when its component is null.
    findViewById<MediaView?>(R.id.melsadex_native_media)?.bind(nativeAd.videoComponent)
    findViewById<ImageView?>(R.id.melsadex_native_icon)?.bind(nativeAd.icon)
    findViewById<TextView?>(R.id.melsadex_native_advertiser)?.bind(nativeAd.advertiser)
    findViewById<TextView?>(R.id.melsadex_native_call_to_action)?.bind(nativeAd.callToAction)
    findViewById<TextView?>(R.id.melsadex_native_price)?.bind(nativeAd.price)
    findViewById<TextView?>(R.id.melsadex_native_content)?.bind(nativeAd.body)
    findViewById<View?>(R.id.melsadex_native_star_rating)?.bind(nativeAd.starRating)
    nativeAd.registerLifecycle(findViewTreeLifecycleOwner()?.lifecycle)
  }

  fun clean() {
    nativeAd?.clean()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    nativeAd?.registerLifecycle(findViewTreeLifecycleOwner()?.lifecycle)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    // Only ACTION_DOWN can be intercepted, and only when ViewUtils.isOnChildPosition says the
    // point is not on a child. Every other action, and a null event, returns false.
    return when (ev?.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        return !ViewUtils.isOnChildPosition(this, ev.x, ev.y)
      }
      else -> false
    }
  }
}
