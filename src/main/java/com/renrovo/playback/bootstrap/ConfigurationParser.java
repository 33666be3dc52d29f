/*
 * Turns settings XML text into a Configuration by reading the children of the first settings
 * element twice. The common pass reads sections without a platforms attribute, and the android
 * pass reads sections whose platforms attribute contains "android". Both passes write into the
 * same maps. As a result, android parameters overwrite common ones with the same name, android
 * items are appended to the common item lists, and enabled="false" removes a section the common
 * pass built. Text without a settings element yields Configuration.empty.
 */
package com.renrovo.playback.bootstrap;

import android.content.Context;

import com.renrovo.commons.common.IParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

/**
 * Builds a fresh Configuration on every parse call, so a second parse does not add to the
 * first result.
 */
public class ConfigurationParser implements IParser<Configuration> {

    private Configuration configuration = new Configuration();
    private Context context;

    public ConfigurationParser(Context context) {
        this.context = context;
    }

    @Override
    public Configuration parse(String input) {
        Document doc = Jsoup.parse(input, "", Parser.xmlParser());
        if (doc == null) return Configuration.empty;
        Elements es = doc.select("settings");
        Element settings = es.isEmpty() ? null : es.get(0);
        if (settings == null) return Configuration.empty;
        // Must be assigned before both passes, because createMapConfiguration writes into this
        // field instead of taking a parameter.
        configuration = new Configuration();

        createMapConfiguration(settings, "");
        createMapConfiguration(settings, "android");

        return configuration;
    }

    /**
     * Returns "" for an absent attribute, so the checks below treat a missing platforms or enabled
     * attribute like an empty one.
     */
    private String safeAttr(Element e, String attr) { String r = e.attr(attr); return r == null ? "" : r; }

    private void createMapConfiguration(Element settings, String platform) {

        // settings is never null here; parse returns early when no "settings" tag exists.
        for (Element section : settings.children()) {
            // select also matches nested descendants. A non-empty result makes this a list
            // section; otherwise every parameter descendant goes into one map.
            Elements set = section.select("items > item");

            // sections without platforms apply to the common pass, the others only to the matching platform
            if ((! safeAttr(section, "platforms").toLowerCase().equals(platform) || ! platform.equals(""))
                    && (platform.equals("") || ! safeAttr(section, "platforms").contains(platform))) {
                // In the common pass ("") this skips any section with a non-empty platforms
                // attribute. In the android pass it skips sections whose platforms attribute does
                // not contain "android", compared case-sensitively. So platforms="ios,android" is
                // read in the android pass, and platforms="Android" is read in neither pass.
                continue;
            } else if (safeAttr(section, "enabled").toLowerCase().equals("true") || (safeAttr(section, "enabled").equals(""))) {
                // Reached when enabled is "true" in any case, or missing. Only an exact "false" is
                // handled below; any other value, such as "FALSE" or "no", leaves the section as
                // the earlier pass left it.
                if (set.size() > 0) {
                    List<Map<String, String>> settingsList = configuration.configurationMapList.get(section.tag().getName());

                    settingsList = settingsList == null ? new ArrayList<Map<String, String>>() : settingsList;

                    for (int i = 0; i < set.size(); i++) {
                        Map<String, String> map = new LinkedHashMap<String, String>();
                        Element item = set.get(i);

                        Elements sectionParameters = item.select("parameter");
                        for (Element parameter : sectionParameters) {
                            // Names are lowercased so interpreters can look them up in lowercase.
                            // Values keep their case, and a repeated name keeps its last value.
                            map.put(safeAttr(parameter, "name").toLowerCase(), safeAttr(parameter, "value"));
                        }

                        settingsList.add(map);
                    }
                    configuration.configurationMapList.put(section.tag().getName(), settingsList);
                } else {
                    Map<String, String> map = configuration.configurationMap.get(section.tag().getName());
                    map = map == null ? new LinkedHashMap<String, String>() : map;

                    Elements sectionParameters = section.select("parameter");
                    for (Element parameter: sectionParameters) {
                        map.put(safeAttr(parameter, "name").toLowerCase(), safeAttr(parameter, "value"));
                    }
                    configuration.configurationMap.put(section.tag().getName(), map);
                }
            } else if (safeAttr(section, "enabled").equals("false")) {
                if (set.size() > 0) {
                    // Removal uses the same items test, so a disabled list section leaves a plain
                    // section with the same name in place, and the reverse also holds.
                    if (configuration.configurationMapList.get(section.tag().getName()) != null) {
                        configuration.configurationMapList.remove(section.tag().getName());
                    }
                } else {
                    if (configuration.configurationMap.get(section.tag().getName()) != null) {
                        configuration.configurationMap.remove(section.tag().getName());
                    }
                }
            }
        }
    }
}
