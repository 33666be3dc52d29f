package util;

/**
 * The callback a ReceiverRegistrar is created with and keeps.
 */
public interface DeviceCellView {
}
