/*
 * Keys for event extras. Each constant holds its string key in value, which getName also returns,
 * and the mixed capitalisation is part of the key.
 */
package app.analytics;

public enum EventExtra {
	CONTEXT("context"),
	EXTRA_DETAIL("extraDetail"),
	ASSET_ID("assetId"),
	ASSET_NAME("assetName"),
	CHANNEL_ID("channelId"),
	CHANNEL_NAME("channelName"),
	LINK_TYPE("linkType"),
	LINK_INDEX("linkIndex"),
	ERROR("Error"),
	ERROR_DETAIL("errorDetail"),
	ERROR_DEBUG("ErrorDebug"),
	ERROR_TYPE("ErrorType"),
	CORRELATION_ID("CorrelationId");
	public final String value;

	EventExtra(String name) {
		this.value = name;
	}

	public String getName() {
		return value;
	}
}
