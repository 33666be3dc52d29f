/*
 * Marker interface that bounds the ad type an InReadAdBaseListener receives.
 */
package tv.melsadex.sdk

interface InReadAdBase
