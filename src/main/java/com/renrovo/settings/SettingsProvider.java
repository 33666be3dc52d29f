/*
 * Keeps settings as text in sections (a section name mapped to key/value pairs) and loads them
 * from properties in raw resources or fetched from a URL. Each property key is split at its last
 * dot into a section and a field name. pull and pullList create an object of the requested type
 * and copy matching section entries into its boolean, int or String fields by reflection. push and
 * pushList write an object's fields back as text. The section name comes from the SettingsSection
 * annotation or, failing that, the class name. Values that start with "@" are resolved as Android
 * resources before assignment.
 */
package com.renrovo.settings;

import android.content.Context;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.reflection.Reflector;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingsProvider implements ISettingsProvider {

    /**
     * The outer map is keyed by section and the inner map by field name. LinkedHashMap keeps
     * insertion order, which dump, saveToProperties and the order of items from pullList all
     * follow.
     */
    private Map<String, Map<String,String>> values;
    /**
     * The default NullLogger lets the single-argument constructor log without a null check.
     */
    private ILogger logger = com.renrovo.commons.common.NullLogger.instance;
    private Context context;

    public SettingsProvider(Context context)
    {
        this.context = context;
        values = new LinkedHashMap<>();
    }

    public SettingsProvider(Context context, ILogger logger)
    {
        this(context);
        // This keeps the logger returned by getLogger(this), not the logger passed in.
        this.logger = logger.getLogger(this);
    }

    /**
     * When settingsUrlRemoteResId is above 0, that resource is loaded first and settingsResId is
     * then loaded into the same Properties, so its keys overwrite any duplicates from the first.
     */
    public static SettingsProvider loadFromProperties(Context context, int settingsResId, int settingsUrlRemoteResId) {
        return SettingsProvider.loadFromProperties(context, loadPropertiesFromRawResource(context, settingsResId, settingsUrlRemoteResId));
    }

    public static SettingsProvider loadFromProperties(Context context, int settingsResId, int settingsUrlRemoteResId, ILogger logger) {
        return SettingsProvider.loadFromProperties(context, loadPropertiesFromRawResource(context, settingsResId, settingsUrlRemoteResId), logger);
    }

    public static SettingsProvider loadFromProperties(Context context, int resId) {
        return SettingsProvider.loadFromProperties(context, loadPropertiesFromRawResource(context, resId));
    }

    public static SettingsProvider loadFromProperties(Context context, int resId, ILogger logger) {
        return SettingsProvider.loadFromProperties(context, loadPropertiesFromRawResource(context, resId), logger);
    }

    public static SettingsProvider loadFromProperties(Context context, Properties properties) {
        return SettingsProvider.loadFromProperties(context, properties, NullLogger.instance);
    }

    /**
     * Each key is split at its last dot: "core.diva.chaptersEnabled" becomes section "core.diva",
     * name "chaptersEnabled". A key with no dot lands in section "".
     */
    public static SettingsProvider loadFromProperties(Context context, Properties properties, ILogger logger) {
        SettingsProvider newSettings = new SettingsProvider(context, logger);
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            PropertiesFieldInfo info = new PropertiesFieldInfo(entry.getKey().toString());
            newSettings.setAsString(info.section, info.name, entry.getValue().toString());
        }
        return newSettings;
    }

    // Loads the properties text from the url on a worker thread and waits for the result
    public static SettingsProvider loadFromUrl(final Context context, final String url, final ILogger logger)
            throws InterruptedException,
            ExecutionException {
        // Blocks the caller until the download finishes; a failed fetch surfaces as
        // ExecutionException. The executor is shut down once the call ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
        return executor.submit(new Callable<SettingsProvider>() {
            @Override
            public final SettingsProvider call() throws Exception {
                Exceptional<String> content = new HttpTextProvider().getContent(url);
                if (!content.hasValue()) throw content.exception();
                Properties properties = new Properties();
                properties.load(new StringReader(content.value()));
                return SettingsProvider.loadFromProperties(context, properties, logger);
            }
        }).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * This is the inverse of loadFromProperties: section and name are joined with a dot. Section
     * "" with name "x" becomes ".x", which splits back to section "" and name "x".
     */
    public static Properties saveToProperties(SettingsProvider source) {
        Properties properties = new Properties();
        for (Map.Entry<String, Map<String, String>> entry : source.values.entrySet()) {
            for (Map.Entry<String, String> entry2 : entry.getValue().entrySet()) {
                properties.put(new PropertiesFieldInfo(entry.getKey(), entry2.getKey()).toString(), entry2.getValue());
            }
        }
        return properties;
    }

    /**
     * The result is never null. A section matching the bare name is placed first by pullList and
     * wins. Otherwise the first indexed section is used, and with none at all a fresh instance
     * with its field defaults is returned.
     */
    @Override
    public <T> T pull(Class<T> type){

        List<T> values = pullList(type);

        return values.size() > 0 ?values.get(0) : createSettingsInstance(type);
    } // must be @NonNull

    @Override
    public <T> List<T> pullList(Class<T> type){
        // Sections are matched by prefix and then checked. For "videolist", a section named
        // exactly "videolist" goes to the front, and "videolist[0]" is appended because the next
        // character is '[' and the last is ']'. "videolistX" is ignored. The text between the
        // brackets is never parsed, so indexed items follow map order, not their index.
        String name = getSectionName(type);
        int namelen = name.length();
        List<T> list = new ArrayList<>();
        for (String skey : values.keySet())
            if (skey.startsWith(name))
                if (skey.length() == namelen)
                    list.add(0 , internalPull(createSettingsInstance(type), type, skey));
                else if (skey.charAt(namelen) == '[' && skey.charAt(skey.length() -1) == ']')
                    list.add(internalPull(createSettingsInstance(type), type, skey));
        return list;
    } // must be @NonNull

    @Override
    public <T> T push(T instance) {
        // Every field is written into the section for the instance's class. Keys already in that
        // section with no matching field stay as they were.
        return internalPush(instance, getSectionName(instance.getClass()));
    }
    @Override
    public <T> List<T> pushList(List<T> instanceList) {
        // An empty list writes nothing. The section name comes from the first element's class, and
        // element i goes to section "name[i]", the form pullList reads back.
        if (instanceList.size() > 0) {
            String name = getSectionName(instanceList.get(0).getClass());
            for (int i = 0 ; i < instanceList.size() ; i++)
                internalPush(instanceList.get(i), name+ "[" + i + "]");
        }
        return instanceList;
    }

    @Override
    public String getAsString(String sectionName, String name) {
        // The result is null when either the section or the key is missing, and the miss is logged
        // as an error.
        String result = null;
        logger.verbose("getting section '" + sectionName + "' entry name '" + name + "'");
        Map<String,String> dic = getSection(sectionName, false);
        if (dic == null)
            logger.error("failed getting section '" + sectionName + "', does not exist");
        else if (!dic.containsKey(name))
            logger.error("failed getting name '" + name + "', does not exist in section '" + sectionName + "'");
        else
            result = dic.get(name);
        return result;
    }

    @Override
    public void setAsString(String sectionName, String name, String value) {
        logger.verbose("settings section '" + sectionName + "' entry name '" + name + "' value '" + value + "'");
        // The section is created on first write, so setAsString never fails for an unknown
        // section.
        getSection(sectionName, true).put(name, value);
    }

    @Override
    public void dump() {
        logger.info("============= SETTINGS =============");
        for (Map.Entry<String, Map<String, String>> entry : values.entrySet()) {
            logger.info("+ SECTION: " + entry.getKey());
            for (Map.Entry<String, String> entry2 : entry.getValue().entrySet()) {
                logger.info(entry2.getKey() + "=" + entry2.getValue());
            }
        }
        logger.info("=============== END ================");
    }

    /**
     * With createIfNotExists false, a missing section returns null, and every caller that passes
     * false checks for it.
     */
    private Map<String, String> getSection(String name, boolean createIfNotExists) {
        Map<String, String> section = values.get(name);
        if (section == null && createIfNotExists) {
            section = new LinkedHashMap<>();
            values.put(name, section);
        }
        return section;
    }
    /**
     * VideolistSettings maps to "videolist" through its annotation. AdvertisingSettings has no
     * annotation, so it maps to "com.renrovo.settings.AdvertisingSettings".
     */
    private <T> String getSectionName(Class<T> type) {
        String result = null;
        ISettingsProvider.SettingsSection attr = type.getAnnotation(ISettingsProvider.SettingsSection.class);
        if (attr != null)
            result = attr.name();
        return result != null ? result : type.getName();
    }

    /**
     * The type needs an accessible no-argument constructor. Any failure becomes a RuntimeException
     * that escapes pull and pullList.
     */
    private <T> T createSettingsInstance(Class<T> type) {
        T value;
        try {
            value = type.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create instance of type '" + type.getName() + "'", e);
        }
        return value;
    }
    /**
     * The loop walks the section's entries, not the class's fields. Fields with no entry keep
     * their defaults, and keys with no matching field are logged and skipped. A value that
     * resolves to null, such as a failed resource lookup, leaves the field untouched. A conversion
     * error is logged per entry and does not stop the rest.
     */
    private <T> T internalPull(final T value, final Class classType, final String sectionName) {
        Map<String, String> section = getSection(sectionName, false);
        logger.info("providing settings to class '" + classType.getName() + "' section '" + sectionName + "'");
        if (section == null)
            logger.warning("providing settings to class '" + classType.getName() + "' section '" + sectionName + "' not found");
        else
            for (Map.Entry<String, String> entry : section.entrySet()) {
                Reflector.FieldInfo fi = Reflector.getField(classType, entry.getKey());
                if (fi == null)
                    logger.error("failed to provide settings to class '" + classType.getName() + "' section '" + sectionName + "' entry name '" + entry.getKey() + ", field not found");
                else {
                    Object targetValue = checkAndReplacevalueId(entry.getValue());
                    if (targetValue != null) {
                        try {
                            setValueToField(value, targetValue, fi);
                        } catch (Exception e) {
                            logger.error("failed to provide settings to class '" + classType.getName() + "' section '" + sectionName + "' entry name '" + fi.name + ", exception: " + e);
                        }
                    }
                }
            }
        return value;
    }

    /**
     * Each field value is stored as text, and null becomes "". A String field that was null is
     * therefore pulled back as an empty string.
     */
    private <T> T internalPush(final T value, String sectionName) {
        Class type = value.getClass();
        Map<String, String> dic = getSection(sectionName, true);

        logger.info("acquiring settings from class '" + type.getName() + "' section '" + sectionName + "'");

        SparseArray<Reflector.FieldInfo> fields = Reflector.getAllFields(type);
        for (int i = 0; i < fields.size(); i++) {
            Reflector.FieldInfo field = fields.get(fields.keyAt(i));
            try {
                Object fieldValue = field.original.get(value);
                dic.put(field.name, convertToString(fieldValue));
                logger.verbose("acquiring settings entry name '" + field.name + "' value '" + fieldValue + "'");
            } catch (Exception e) {
                logger.error("failed to acquire settings from class '" + type.getName() + "' section '" + sectionName + "' entry name '" + field.name + ", exception: " + e);
            }
        }
        return value;
    }
    private static String convertToString(Object value) {
        return value != null ? value.toString() : "";
    }
    /**
     * Only boolean, int and String fields are handled; any other type throws
     * UnsupportedOperationException, which internalPull catches and logs. Boolean.parseBoolean
     * gives false for any text other than "true", ignoring case. Integer.parseInt throws on text
     * like "5s".
     */
    private void setValueToField(Object where, Object value, Reflector.FieldInfo target) throws IllegalAccessException {
        Class valueType = value == null ?null :value.getClass();
        Class targetType = target.type;

        if (targetType.equals(Boolean.TYPE)) {
            if (value != null) {
                if (valueType == boolean.class)
                    target.original.setBoolean(where, (Boolean) value);
                else if (valueType == Boolean.class)
                    target.original.setBoolean(where, (Boolean) value);
                else if (valueType == String.class)
                    target.original.setBoolean(where, Boolean.parseBoolean((String) value));
                else
                    logger.error("cannot convert from '" + valueType + " to " + targetType);
            }
        } else if (targetType.equals(Integer.TYPE)) {
            if (value != null )
                if (valueType == int.class)
                    target.original.setInt(where, (Integer) value);
                else if (valueType == Integer.class)
                    target.original.setInt(where, (Integer) value);
                else if (valueType == String.class)
                    target.original.setInt(where, Integer.parseInt((String) value));
                else
                    logger.error("cannot convert from '" + valueType + " to " + targetType);
        } else if (targetType.equals(String.class)) {
            // Any value is stored through toString. An Integer from an "@integer/..." resource
            // lands in a String field as its decimal text.
            if (value != null )
                target.original.set(where, value.toString());
        } else
            throw new UnsupportedOperationException("type '" + targetType + "' is not supported");
    }

    private Object checkAndReplacevalueId(String valueId) {
        Object value = valueId;
        if (valueId.startsWith("@@"))
            value = valueId.substring(1);
        else if (valueId.startsWith("@")) {
            valueId = valueId.substring(1);
            if (!valueId.equals("")) {
                String[] parts = valueId.split("/");
                if (parts.length == 2) {
                    String restype = parts[0].toLowerCase();
                    int id = context.getResources().getIdentifier(valueId, restype, context.getPackageName());
                    // getIdentifier returns 0 when nothing matches. Returning null makes
                    // internalPull leave the field at its default.
                    if (id <= 0) {
                        logger.error("failed getting resource id from identifier name '" + valueId + "'");
                        value = null;
                    } else {
                        try {
                            if (restype.equals("string"))
                                value = context.getResources().getString(id);
                            else if (restype.equals("bool"))
                                value = context.getResources().getBoolean(id);
                            else if (restype.equals("integer"))
                                value = context.getResources().getInteger(id);
                            else if (restype.equals("layout"))
                                value = id;
                            else if (restype.equals("raw"))
                                value = id;
                            else {
                                logger.fail("failed getting string from definition '" + id + "' obtained from identifier name '" + valueId + "', unsupported identifier '" + restype + "'");
                                value = null;
                            }
                        } catch (Exception e) {
                            logger.fail("failed getting value from id '" + id + "' obtained from identifier name '" + valueId + "', exception: " + e);
                            value = null;
                        }
                    }
                }
            }
        }
        return value;
    }

    static class PropertiesFieldInfo {
        public final String section;
        public final String name;

        public PropertiesFieldInfo(String thisName) {
            // Splitting at the last dot lets section names contain dots, such as "core.diva".
            int pos = thisName.lastIndexOf('.');
            if (pos >= 0) {
                section = thisName.substring(0, pos);
                name = thisName.substring(pos + 1);
            } else {
                section = "";
                name = thisName;
            }
        }
        public PropertiesFieldInfo(String section, String name) {
            this.section = section;
            this.name = name;
        }
        @Override
        public String toString() {
            return section + "." + name;
        }
    }

    /**
     * A remote resource id of 0 or less means there is no remote resource file, so only
     * settingsResId is read.
     */
    private static Properties loadPropertiesFromRawResource(Context context, int settingsResId, int settingsUrlRemoteResId) {
        return settingsUrlRemoteResId <= 0 ?SettingsProvider.loadPropertiesFromRawResource(context, settingsResId) : fillPropertiesFromRawResource(loadPropertiesFromRawResource(context, settingsUrlRemoteResId), context, settingsResId);
    }

    private static Properties loadPropertiesFromRawResource(Context context, int resId) {
        return fillPropertiesFromRawResource(new Properties(), context, resId);
    }

    /**
     * An IOException is rethrown unchecked, so callers need not declare it. The stream is closed
     * in finally, and errors from close are ignored.
     */
    private static Properties fillPropertiesFromRawResource(Properties properties, Context context, int settingaResId) {
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(settingaResId);
            properties.load(is);
        } catch (IOException e) {
            throw rethrow(e);
        } finally {
            if (is != null) try { is.close(); } catch (Exception e) {}
        }
        return properties;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(e)" to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
