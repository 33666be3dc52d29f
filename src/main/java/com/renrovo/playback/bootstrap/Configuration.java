/*
 * Holds one parsed settings document as two ordered maps and compares configurations by the
 * contents of those maps. It also provides three shared instances that tell why no usable document
 * exists. ConfigurationParser fills the maps, ConfigurationSettingsProvider emits either a parsed
 * instance or one of the sentinels, and the interpreters read sections by their lowercase tag
 * name.
 */
package com.renrovo.playback.bootstrap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration implements Serializable {
    /**
     * Maps a section tag name to that section's parameters, whose names the parser lowercases.
     * LinkedHashMap keeps document order, and toString follows that order.
     */
    public Map<String, Map<String, String>> configurationMap = new LinkedHashMap<String, Map<String, String>>();
    /**
     * Maps a section tag name to one parameter map per item. It is filled for sections that
     * contain items > item elements, such as tracking.
     */
    public Map<String, List<Map<String, String>>> configurationMapList = new LinkedHashMap<String, List<Map<String, String>>>();

    /**
     * Shared sentinels; they differ from each other, and a parsed configuration without sections
     * equals empty by value.
     */
    public static Configuration empty = new Configuration();
    public static Configuration signature_invalid = new Configuration();
    public static Configuration decryption_invalid = new Configuration();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Configuration)) return false;
        // the three sentinels stand for different failures: they differ from each other
        if (isSentinel(this) && isSentinel(o)) return false;
        // Any comparison that involves one of the two failure sentinels is false unless both sides
        // are the same instance, so no parsed configuration, however empty, equals either of them.
        if (this == signature_invalid || o == signature_invalid || this == decryption_invalid || o == decryption_invalid) return false;

        Configuration other = (Configuration) o;

        boolean res = true;
        res &= this.configurationMap.equals(other.configurationMap);
        res &= this.configurationMapList.equals(other.configurationMapList);

        return res;
    }

    private static boolean isSentinel(Object c) {
        return c == empty || c == signature_invalid || c == decryption_invalid;
    }

    @Override
    public int hashCode() {
        // Combines both maps, as equals does, so equal configurations get equal hashes.
        int r = configurationMap.hashCode();
        r = r * 31 + configurationMapList.hashCode();
        return r;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints only configurationMap: a "section:" header, then tab-indented "name: value"
        // lines, with a blank line between sections. List sections are left out. For example,
        // {alerts={alertspath=/a}} gives "alerts:\n\talertspath: /a\n".
        for (Iterator<Map.Entry<String, Map<String, String>>> i = configurationMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry<String, Map<String, String>> e = i.next();
            sb.append(e.getKey());
            sb.append(':').append('\n');
            for (Map.Entry<String, String> ne : e.getValue().entrySet()) {
                sb.append('\t').append(ne.getKey()).append(':').append(' ').append(ne.getValue()).append('\n');
            }
            if (i.hasNext()) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
