package tv.melsadex.sdk

/**
 * Use this interface to build a new [AdRequestSettings].
 */
public interface AdRequestSettingsBuilder {

    /**
     * The web URL associated with the current page slot.
     */
    public fun pageSlotUrl(url: String): AdRequestSettingsBuilder

    /**
     * Define that your ad should be in validation mode.
     */
    public fun enableValidationMode(): AdRequestSettingsBuilder

    /**
     * Adds a custom extra key/value pair to the request.
     */
    public fun addExtra(key: String, value: String): AdRequestSettingsBuilder

    /**
     * Set the listener key associated with the mediation adapter.
     */
    public fun setMediationListenerKey(key: Int): AdRequestSettingsBuilder
}
