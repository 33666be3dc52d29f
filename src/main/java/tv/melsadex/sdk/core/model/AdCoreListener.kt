/*
 * Adds player-side callbacks to AdListener for progress bar visibility, playback position,
 * creative ratio and hiding credits.
 */
package tv.melsadex.sdk.core.model

public interface AdCoreListener : AdListener {
  public fun setProgressBarVisibility(visibility: Boolean)

  public fun onPlayerProgress(progressMillis: Long)

  public fun onCreativeRatioUpdate(creativeRatio: Float)

  public fun hideCredits()
}
