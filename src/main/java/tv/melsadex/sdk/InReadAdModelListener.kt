/*
 * Binds the in-read base listener to InReadAd as its ad type.
 */
package tv.melsadex.sdk

interface InReadAdModelListener : InReadAdBaseListener<InReadAd>
