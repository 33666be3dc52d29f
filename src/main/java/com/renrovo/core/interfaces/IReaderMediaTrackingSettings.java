package com.renrovo.core.interfaces;

import java.util.HashMap;

/**
 * Reads the media tracking settings of a layer as meta data.
 */
public interface IReaderMediaTrackingSettings {
    HashMap<String, String> transformSettingIntoMetaDataHashMap(String settingLayerPath);
}
