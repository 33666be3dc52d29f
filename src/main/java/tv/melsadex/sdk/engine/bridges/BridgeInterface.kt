package tv.melsadex.sdk.engine.bridges

/**
 * Marker interface shared by all bridges.
 */
interface BridgeInterface
