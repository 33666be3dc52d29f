/*
 * Resolves a settings path through the path composer into a string such as "a=1;b=2" and parses it
 * into a key/value map. Entries are split on ";" and then on the first "=".
 */
package com.renrovo.core;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IReaderMediaTrackingSettings;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;

import java.util.HashMap;

public class ReaderMediaTrackingSettings implements IReaderMediaTrackingSettings {

	@IInjector.Inject
	private ISettingsProvider settingProvider;
	@IInjector.Inject
	private IPathComposer pathComposer;

	/**
	 * Replaced by a new map on each call, so a map returned earlier is not modified by later
	 * calls.
	 */
	private HashMap<String, String> metadata;

	@IInjector.InjectCompleted
	protected void created() {

	}

	@Override
	public HashMap<String, String> transformSettingIntoMetaDataHashMap(String settingLayerPath) {
		metadata = new HashMap<String, String>();
		String settingFullPath = pathComposer.compose(settingLayerPath);
		String[] keysAndValueMetaList = settingFullPath.split(";");

		for (int i=0; i<keysAndValueMetaList.length; i++) {
			// A limit of 2 keeps later "=" in the value, so "k=a=b" gives k → "a=b". Entries
			// without "=" are dropped. Keys are trimmed but values are not, and for a duplicate
			// key the last one wins.
			String[] keyAndValue = keysAndValueMetaList[i].split("=", 2);
			if (keyAndValue.length==2) {
				metadata.put(keyAndValue[0].trim(), keyAndValue[1]);
			}
		}
		return metadata;
	}
}
