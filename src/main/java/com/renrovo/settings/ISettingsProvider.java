package com.renrovo.settings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/**
 * The player's settings, in named sections of named string values: a settings class is pulled (its
 * public fields filled from its section) or pushed (its fields written to its section). A list of
 * instances lives in the sections NAME[0], NAME[1], ...
 */
public interface ISettingsProvider {
    /** The section name of a settings class, instead of its class name. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface SettingsSection {
        String name();
    }

    <T> T pull(Class<T> type);

    <T> List<T> pullList(Class<T> type);

    <T> T push(T instance);

    <T> List<T> pushList(List<T> instanceList);

    String getAsString(String sectionName, String name);

    void setAsString(String sectionName, String name, String value);

    void dump();
}
