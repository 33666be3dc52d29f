/*
 * Converts AdPlacementSettings to and from a JSON object with Moshi, handing each property to a
 * per-type adapter obtained once from the Moshi instance. Reading walks the object's names and
 * matches each against a fixed option list. It records in an integer bitmask which of the fourteen
 * properties appeared. When every property appeared the constructor is called directly; otherwise
 * a reflectively found constructor that also takes the mask fills in the class's declared defaults
 * for the absent ones. Writing always emits all fourteen names in the same order.
 */
package tv.melsadex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tv.melsadex.sdk.renderer.AdScale
import tv.melsadex.sdk.renderer.MediaScale
import tv.melsadex.sdk.utils.userConsent.TCFVersion

class AdPlacementSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<AdPlacementSettings>() {
    /**
     * The position of each name here is both the index selectName returns and the mask bit cleared
     * in fromJson, so reordering this list means renumbering the when branches and the mask
     * constants together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("debugModeEnabled",
            "locationEnabled", "lightEndScreenEnabled", "consent", "subjectToGDPR", "tcfVersion",
            "cmpSdkID", "usPrivacy", "crashReporterEnabled", "extras", "browserUrlHidden",
            "browserToolbarBackgroundColor", "adScale", "mediaScale")

    /**
     * One primitive boolean adapter serves all six Boolean properties; the name argument only
     * labels error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "debugModeEnabled")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "consent")

    private val tcfVersionAdapter: JsonAdapter<TCFVersion?> =
            moshi.adapter(TCFVersion::class.java, emptySet(), "tcfVersion")

    /**
     * A boxed Int adapter so that cmpSdkID may be null, unlike intAdapter below, which serves the
     * non-null toolbar color.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "cmpSdkID")

    private val extrasAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "extras")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
                    "browserToolbarBackgroundColor")

    private val adScaleAdapter: JsonAdapter<AdScale?> =
            moshi.adapter(AdScale::class.java, emptySet(), "adScale")

    private val mediaScaleAdapter: JsonAdapter<MediaScale?> =
            moshi.adapter(MediaScale::class.java, emptySet(), "mediaScale")

    /**
     * Caches the reflective constructor after the first read that lacks some property; Volatile
     * makes a stored reference visible to other threads, and concurrent first reads may each do
     * the lookup before one is kept.
     */
    @Volatile
    private var constructorRef: Constructor<AdPlacementSettings>? = null

    override fun toString(): String = buildString(41) {
                append("GeneratedJsonAdapter(").append("AdPlacementSettings").append(')') }

    override fun fromJson(reader: JsonReader): AdPlacementSettings {
        var debugModeEnabled: Boolean? = false
        var locationEnabled: Boolean? = false
        var lightEndScreenEnabled: Boolean? = false
        var consent: String? = null
        var subjectToGDPR: String? = null
        var tcfVersion: TCFVersion? = null
        var cmpSdkID: Int? = null
        var usPrivacy: String? = null
        var crashReporterEnabled: Boolean? = false
        var extras: Map<String, String>? = null
        var browserUrlHidden: Boolean? = false
        var browserToolbarBackgroundColor: Int? = 0
        var adScale: AdScale? = null
        var mediaScale: MediaScale? = null
        // All 32 bits start set and each property read clears its own bit, so a bit still set
        // among the low fourteen means that property was absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property fails here with a JsonDataException
                    // naming the property and path, rather than leaving the starting value in
                    // place.
                    debugModeEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("debugModeEnabled", "debugModeEnabled",
                                    reader)

                    // 0xfffffffe clears bit 0, the index of debugModeEnabled in options; each
                    // later branch clears the bit matching its own index.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    locationEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("locationEnabled", "locationEnabled",
                                    reader)

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    lightEndScreenEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lightEndScreenEnabled",
                                    "lightEndScreenEnabled", reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // Nullable properties accept a JSON null and still clear their bit, so an
                    // explicit null replaces the class's default instead of falling back to it.
                    consent = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    subjectToGDPR = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    tcfVersion = tcfVersionAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    cmpSdkID = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    usPrivacy = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    crashReporterEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("crashReporterEnabled",
                                    "crashReporterEnabled", reader)

                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // extras is non-null: a JSON null throws, while a missing key keeps the bit
                    // set and leaves the default to the constructor.
                    extras = extrasAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("extras", "extras", reader)

                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    browserUrlHidden = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("browserUrlHidden", "browserUrlHidden",
                                    reader)

                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    browserToolbarBackgroundColor = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("browserToolbarBackgroundColor",
                                    "browserToolbarBackgroundColor", reader)

                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    adScale = adScaleAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    mediaScale = mediaScaleAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                -1 -> {
                    // A name not in options: skipName then skipValue discard the whole pair, so
                    // unknown keys are ignored without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 has only the low fourteen bits cleared, which happens only when all fourteen
        // names were read; for example, JSON holding just consent clears bit 3, giving 0xfffffff7,
        // so the reflective path is taken.
        if (mask == 0xffffc000.toInt()) {
            // Every property was read and the non-null ones would have thrown on null, so these
            // casts cannot meet null and no defaults are needed.
            return AdPlacementSettings(
                    debugModeEnabled = debugModeEnabled as Boolean,
                    locationEnabled = locationEnabled as Boolean,
                    lightEndScreenEnabled = lightEndScreenEnabled as Boolean,
                    consent = consent,
                    subjectToGDPR = subjectToGDPR,
                    tcfVersion = tcfVersion,
                    cmpSdkID = cmpSdkID,
                    usPrivacy = usPrivacy,
                    crashReporterEnabled = crashReporterEnabled as Boolean,
                    extras = extras as MutableMap<String, String>,
                    browserUrlHidden = browserUrlHidden as Boolean,
                    browserToolbarBackgroundColor = browserToolbarBackgroundColor as Int,
                    adScale = adScale,
                    mediaScale = mediaScale
            )
        } else {
            // The volatile field is read once into a local so that the null check and the later
            // use see the same value.
            val localConstructor: Constructor<AdPlacementSettings>? = this.constructorRef
            val constructor: Constructor<AdPlacementSettings> =
                    if (localConstructor == null) {
                        // The parameter types must match the constructor Kotlin provides for
                        // default arguments: the fourteen property types in the same order as
                        // newInstance below, then an int mask and the marker type; Integer is used
                        // for cmpSdkID because it is nullable.
                        val newConstructor =
                                AdPlacementSettings::class.java.getDeclaredConstructor(
                                        Boolean::class.javaPrimitiveType,
                                        Boolean::class.javaPrimitiveType,
                                        Boolean::class.javaPrimitiveType,
                                        String::class.java, String::class.java, TCFVersion::class.java,
                                        Integer::class.java, String::class.java,
                                        Boolean::class.javaPrimitiveType, Map::class.java,
                                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        AdScale::class.java, MediaScale::class.java,
                                        Int::class.javaPrimitiveType,
                                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        this.constructorRef = newConstructor
                        newConstructor
                    } else {
                        localConstructor
                    }

            // Bits still set in mask tell the constructor which arguments to replace with their
            // declared defaults; the trailing null fills the marker slot.
            return constructor.newInstance(debugModeEnabled, locationEnabled, lightEndScreenEnabled,
                    consent, subjectToGDPR, tcfVersion, cmpSdkID, usPrivacy, crashReporterEnabled,
                    extras, browserUrlHidden, browserToolbarBackgroundColor, adScale, mediaScale,
                    mask, null)
        }
    }

    /**
     * Rejects null rather than writing a JSON null; callers who want null output wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdPlacementSettings?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including null ones, whose output then depends on the
        // writer's serializeNulls setting; the name order matches options.
        writer.beginObject()
        writer.name("debugModeEnabled")
        booleanAdapter.toJson(writer, value_.debugModeEnabled)
        writer.name("locationEnabled")
        booleanAdapter.toJson(writer, value_.locationEnabled)
        writer.name("lightEndScreenEnabled")
        booleanAdapter.toJson(writer, value_.lightEndScreenEnabled)
        writer.name("consent")
        stringAdapter.toJson(writer, value_.consent)
        writer.name("subjectToGDPR")
        stringAdapter.toJson(writer, value_.subjectToGDPR)
        writer.name("tcfVersion")
        tcfVersionAdapter.toJson(writer, value_.tcfVersion)
        writer.name("cmpSdkID")
        integerAdapter.toJson(writer, value_.cmpSdkID)
        writer.name("usPrivacy")
        stringAdapter.toJson(writer, value_.usPrivacy)
        writer.name("crashReporterEnabled")
        booleanAdapter.toJson(writer, value_.crashReporterEnabled)
        writer.name("extras")
        extrasAdapter.toJson(writer, value_.extras)
        writer.name("browserUrlHidden")
        booleanAdapter.toJson(writer, value_.browserUrlHidden)
        writer.name("browserToolbarBackgroundColor")
        intAdapter.toJson(writer, value_.browserToolbarBackgroundColor)
        writer.name("adScale")
        adScaleAdapter.toJson(writer, value_.adScale)
        writer.name("mediaScale")
        mediaScaleAdapter.toJson(writer, value_.mediaScale)
        writer.endObject()
    }
}
