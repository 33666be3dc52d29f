/*
 * Reads and writes IspInfo as a JSON object with four optional keys. Keys are matched by index
 * into a fixed option list, and the values are collected before the result is built. Because every
 * field is nullable, an empty object yields an IspInfo of all nulls, and no input key is ever
 * required.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IspInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IspInfo>() {
    /**
     * The indices in this list must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isp",
        "organization",
        "autonomous_system_number",
        "autonomous_system_organization",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "isp")

    /**
     * The boxed Integer type lets this adapter return null for a JSON null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "autonomousSystemNumber")

    /**
     * The capacity 29 is 21 + 7 + 1, the exact length of the built string.
     */
    override fun toString(): String = StringBuilder(29)
        .append("GeneratedJsonAdapter(")
        .append("IspInfo")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): IspInfo {
        var isp: String? = null

        var organization: String? = null

        var autonomousSystemNumber: Int? = null

        var autonomousSystemOrganization: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isp = nullableStringAdapter.fromJson(reader)
                1 -> organization = nullableStringAdapter.fromJson(reader)
                2 -> autonomousSystemNumber = nullableIntAdapter.fromJson(reader)
                3 -> autonomousSystemOrganization = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that were absent and keys that held null both reach the constructor as null.
        return IspInfo(
            isp = isp,
            organization = organization,
            autonomousSystemNumber = autonomousSystemNumber,
            autonomousSystemOrganization = autonomousSystemOrganization,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IspInfo?,
    ) {
        // Null input is rejected; wrap the adapter to write null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isp")
        nullableStringAdapter.toJson(writer, value.isp)
        writer.name("organization")
        nullableStringAdapter.toJson(writer, value.organization)
        writer.name("autonomous_system_number")
        nullableIntAdapter.toJson(writer, value.autonomousSystemNumber)
        writer.name("autonomous_system_organization")
        nullableStringAdapter.toJson(writer, value.autonomousSystemOrganization)
        writer.endObject()
    }
}
