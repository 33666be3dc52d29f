package com.renrovo.advertising;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad templates document: templates (a kind of roll: preroll, midroll...), each with its
 * targets (a language or culture) and their items (an ad's duration and attributes, the VAST tag).
 */
public class AdTemplate {
    /** No templates (none configured or none could be read). */
    public static final AdTemplate empty = new AdTemplate();

    public static class Item {
        public final String duration;
        public final String attributes;

        public Item(String duration, String attributes) {
            this.duration = duration;
            this.attributes = attributes;
        }
    }

    public static class Target {
        public final String name;
        public final String key;
        public final String displayName;
        public final String language;
        public final String culture;
        public final List<Item> items = new ArrayList<Item>();

        public Target(String name, String key, String displayName, String language, String culture) {
            this.name = name;
            this.key = key;
            this.displayName = displayName;
            this.language = language;
            this.culture = culture;
        }
    }

    public static class Template {
        public final String name;
        public final String key;
        public final String displayName;
        public final String typeName;
        public final String typeKey;
        public final List<Target> targets = new ArrayList<Target>();

        public Template(String name, String key, String displayName, String typeName, String typeKey) {
            this.name = name;
            this.key = key;
            this.displayName = displayName;
            this.typeName = typeName;
            this.typeKey = typeKey;
        }
    }

    public final List<Template> templates = new ArrayList<Template>();
}
