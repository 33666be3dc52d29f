/*
 * Routes log messages to registered providers, filtering each by a numeric threshold derived from
 * a settings string. A message is either sent at once through deliverLog, or queued with
 * addOnBucket and later flushed by deliverLogFromBucket, which passes each queued item through the
 * same filter in insertion order. The provider map, the queue and the threshold are instance state
 * shared by every method. The prepareLog helpers build configuration-problem messages and choose
 * either path.
 */
package com.renrovo.commons.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductLogger implements IProductLogger {
    /**
     * Plain settings strings used only by setLoggingSettingsLevel to downgrade a debug setting to
     * verbose.
     */
    private static final String debug = "debug", verbose = "verbose";
    /**
     * Providers keyed by the name given at registration; only the first provider under each key is
     * kept.
     */
    private Map<String, ILogProvider> listOfLogProvider;
    /**
     * Queued messages waiting for deliverLogFromBucket, kept in the order they were added.
     */
    private List<ItemOfLogBucket> listOfLogOnBucket;
    /**
     * Threshold computed by translateLevel; a message passes when its level value is at or below
     * this number.
     */
    private int loggingLevelFromSettingsTranslated = 0;
    private String loggingSettingsLevel;
    /**
     * Set once in the constructor; when false, setLoggingSettingsLevel replaces an exact 'debug'
     * setting with 'verbose'.
     */
    private boolean debugMode;

    /**
     * Drops the message unless its level value is at or below the threshold and at least one
     * provider is registered, then calls the provider method matching the category, compared
     * ignoring case. A category outside DivaLogCategory is dropped without notice, and a null
     * category throws NullPointerException.
     */
    @Override
    public void deliverLog(LoggingLevel loggingBiParamLevel, String message, String category,
                           String classFrom) {
        if (loggingLevelFromSettingsTranslated >= loggingBiParamLevel.getValue() && (!listOfLogProvider
                .isEmpty())) {
            if (category.equalsIgnoreCase(DivaLogCategory.error)) {
                // Iterates over a copy of the providers, so a provider that registers another
                // provider during the callback cannot cause a ConcurrentModificationException on
                // the HashMap.
                for (ILogProvider iLogProvider : new ArrayList<ILogProvider>(
                        listOfLogProvider
                                .values())) {
                    iLogProvider.logError(classFrom, message, loggingBiParamLevel);
                }
            } else if (category.equalsIgnoreCase(DivaLogCategory.debug)) {
                for (ILogProvider iLogProvider : new ArrayList<ILogProvider>(
                        listOfLogProvider
                                .values())) {
                    iLogProvider.logDebug(classFrom, message, loggingBiParamLevel);
                }
            } else if (category.equalsIgnoreCase(DivaLogCategory.info)) {
                for (ILogProvider iLogProvider : new ArrayList<ILogProvider>(
                        listOfLogProvider
                                .values())) {
                    iLogProvider.logInfo(classFrom, message, loggingBiParamLevel);
                }
            } else if (category.equalsIgnoreCase(DivaLogCategory.verbose)) {
                for (ILogProvider iLogProvider : new ArrayList<ILogProvider>(
                        listOfLogProvider
                                .values())) {
                    iLogProvider.logVerbose(classFrom, message, loggingBiParamLevel);
                }
            } else if (category.equalsIgnoreCase(DivaLogCategory.warning)) {
                for (ILogProvider iLogProvider : new ArrayList<ILogProvider>(
                        listOfLogProvider
                                .values())) {
                    iLogProvider.logWarning(classFrom, message, loggingBiParamLevel);
                }
            }

        }
    }

    /**
     * The level string is translated at once, so it must not be null. The debugMode downgrade is
     * not applied here, so a 'debug' string passed to the constructor is kept even when debugMode
     * is false.
     */
    public ProductLogger(boolean debugMode, String loggingSettingsLevel) {

        listOfLogProvider = new HashMap<String, ILogProvider>();
        listOfLogOnBucket = new ArrayList<ProductLogger.ItemOfLogBucket>();

        this.debugMode = debugMode;
        this.loggingSettingsLevel = loggingSettingsLevel;

        loggingLevelFromSettingsTranslated = translateLevel(this.loggingSettingsLevel);

    }

    /**
     * Compares the string, ignoring case, with each LoggingLevel's toString and returns that
     * level's value. Any text that matches no level falls back to STANDARD instead of failing.
     */
    private int translateLevel(String loggingString) {
        int result;
        if (loggingString.equalsIgnoreCase(LoggingLevel.NONE.toString())) {
            result = LoggingLevel.NONE.getValue();
        } else if (loggingString.equalsIgnoreCase(LoggingLevel.STANDARD.toString())) {
            result = LoggingLevel.STANDARD.getValue();
        } else if (loggingString.equalsIgnoreCase(LoggingLevel.DETAILED.toString())) {
            result = LoggingLevel.DETAILED.getValue();
        } else if (loggingString.equalsIgnoreCase(LoggingLevel.VERBOSE.toString())) {
            result = LoggingLevel.VERBOSE.getValue();
        } else if (loggingString.equalsIgnoreCase(LoggingLevel.DEBUG.toString())) {
            result = LoggingLevel.DEBUG.getValue();
        } else {
            result = LoggingLevel.STANDARD.getValue();
        }
        return result;
    }

    @Override
    public void setLoggingSettingsLevel(String loggingSettingsLevel) {
        // The comparison is exact and case-sensitive, so a value such as 'DEBUG' bypasses this
        // downgrade.
        if (!debugMode && loggingSettingsLevel.equals(debug)) {
            // Outside debug mode, debug is downgraded to verbose
            this.loggingSettingsLevel = verbose;
        } else {
            this.loggingSettingsLevel = loggingSettingsLevel;
        }

        // The threshold is recomputed on every call, so the new setting also governs queued
        // messages that are flushed later.
        loggingLevelFromSettingsTranslated = translateLevel(this.loggingSettingsLevel);
    }

    @Override
    public void registerLogProvider(String className, ILogProvider providerToAdd) {
        // A second registration under an existing key is ignored rather than replacing the first
        // provider.
        if (!listOfLogProvider.containsKey(className)) {
            listOfLogProvider.put(className, providerToAdd);
        }
    }

    /**
     * Queues the message without filtering it; the threshold in force when deliverLogFromBucket
     * runs decides whether it is delivered.
     */
    @Override
    public void addOnBucket(LoggingLevel loggingBiParamLevel, String messageBiParam,
                            String categoryBiParam, String classBiParamFrom) {
        ItemOfLogBucket tmpItemOfLogBucket = new ItemOfLogBucket();
        tmpItemOfLogBucket.level = loggingBiParamLevel;
        tmpItemOfLogBucket.message = messageBiParam;
        tmpItemOfLogBucket.category = categoryBiParam;
        tmpItemOfLogBucket.label = classBiParamFrom;
        listOfLogOnBucket.add(tmpItemOfLogBucket);
    }

    @Override
    public void deliverLogFromBucket() {
        if (listOfLogOnBucket.size() != 0) {
            for (ProductLogger.ItemOfLogBucket itemOfLog : listOfLogOnBucket) {
                deliverLog(itemOfLog.level, itemOfLog.message, itemOfLog.category,
                        itemOfLog.label);
            }
            // Every queued item is removed, including those the level filter rejected, so a later
            // flush never retries them.
            listOfLogOnBucket.clear();
        }
    }

    /**
     * Inner, non-static class, so each item holds a reference to the ProductLogger that created
     * it. The label field carries the originating class name, which is passed to deliverLog as
     * classFrom.
     */
    public class ItemOfLogBucket {
        public LoggingLevel level;
        public String category;
        public String message;
        public String label;
    }

    /**
     * Builds a DETAILED warning. For example, propertyName 'timeout', defaultValue '30' and
     * configEntry 'net' give "Value missing or empty for 'timeout', using 30 as default.
     * Configuration section: net, parameter in items: " followed by xmlParamToRead.
     * deliverImmediately chooses deliverLog over the queue.
     */
    @Override
    public void prepareLogForMissingOrEmpty(String defaultValue, String configEntry, String xmlParamToRead,
                                            String propertyName,
                                            String fromDotClass, boolean isNumeric, boolean deliverImmediately) {
        if (deliverImmediately) {
            deliverLog(LoggingLevel.DETAILED, "Value missing or empty for '" + propertyName + "', "
                            + "using "
                            + defaultValue
                            + " as default. Configuration section: " + configEntry
                            + ", parameter in items: " + xmlParamToRead,
                    DivaLogCategory.warning,
                    fromDotClass);
        } else {
            addOnBucket(LoggingLevel.DETAILED, "Value missing or empty for '" +
                            propertyName + "', using "
                            + defaultValue
                            + " as default. Configuration section: " + configEntry
                            + ", parameter in items: " + xmlParamToRead,
                    DivaLogCategory.warning,
                    fromDotClass);
        }

    }

    /**
     * Uses the same message layout as the missing-value case, but prefixed with the rejected value
     * and sent at STANDARD in the error category.
     */
    @Override
    public void prepareLogForWrong(String obtainedValue, String defaultValue, String configEntry,
                                   String xmlParamToRead,
                                   String propertyName, String fromDotClass, boolean deliverImmediately) {
        if (deliverImmediately) {
            deliverLog(LoggingLevel.STANDARD, "Wrong value '" + obtainedValue + "' for '"
                            + propertyName + "', "
                            + "using "
                            + defaultValue
                            + " as default. Configuration section: " + configEntry
                            + ", parameter in items: "
                            + xmlParamToRead,
                    DivaLogCategory.error, fromDotClass);
        } else {
            addOnBucket(LoggingLevel.STANDARD, "Wrong value '" + obtainedValue + "' for '"
                            + propertyName + "', "
                            + "using "
                            + defaultValue
                            + " as default. Configuration section: " + configEntry
                            + ", parameter in items: "
                            + xmlParamToRead,
                    DivaLogCategory.error, fromDotClass);
        }
    }

    /**
     * Sends at the DETAILED level in the warning category, either now or queued, according to
     * deliverImmediately.
     */
    @Override
    public void prepareLogForMinimumValue(String obtainedValue, String minVale, String configEntry, String xmlParamToRead,
                                          String propertyName, String fromDotClass, boolean deliverImmediately) {
        if (deliverImmediately) {
            deliverLog(LoggingLevel.DETAILED, "", DivaLogCategory.warning, fromDotClass);
        } else {
            addOnBucket(LoggingLevel.DETAILED, "", DivaLogCategory.warning, fromDotClass);
        }
    }

    /**
     * Category names that deliverLog matches ignoring case; any other category string is dropped
     * there.
     */
    public static class DivaLogCategory {
        public static final String error = "error";
        public static final String warning = "warning";
        public static final String info = "info";
        public static final String debug = "debug";
        public static final String verbose = "verbose";
    }

}
