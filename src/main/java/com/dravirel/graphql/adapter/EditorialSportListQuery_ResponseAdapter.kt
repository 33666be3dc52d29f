/*
 * Reads and writes EditorialSportListQuery's data: the list of sports, each a menu tree item.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.EditorialSportListQuery

/**
 * Data reads the "editorialSportList" array; each element goes through Sport, which reads one menu
 * tree item's five fields in a single pass.
 */
object EditorialSportListQuery_ResponseAdapter {
  object Data : Adapter<EditorialSportListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("editorialSportList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditorialSportListQuery.Data {
      var _sports: List<EditorialSportListQuery.Sport>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the array and obj() wraps each element's object; an empty array gives an
          // empty list, while a missing key throws at the !! below.
          0 -> _sports = Sport.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // _sports is null only if the key was absent, and then !! throws.
      return EditorialSportListQuery.Data(editorialSportList = _sports!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditorialSportListQuery.Data) {
      writer.name("editorialSportList")
      Sport.obj().list().toJson(writer, customScalarAdapters, value.editorialSportList)
    }
  }

  /** A menu tree item (a sport, or a sub-item of MenuTreeItemQuery). */
  object Sport : Adapter<EditorialSportListQuery.Sport> {
    /**
     * selectName returns the position in this list, so index 1 is menuTreeItemId and index 4 is
     * hasChildren; the when branches rely on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "menuTreeItemId", "title", "taxonomyId", "hasChildren")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditorialSportListQuery.Sport {
      var __typename: String? = null
      // The locals are nullable so that a missing key can be caught at construction;
      // menuTreeItemId is read as a JSON number, not a string.
      var _menuTreeItemId: Int? = null
      var _title: String? = null
      var _taxonomyId: String? = null
      var _hasChildren: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _menuTreeItemId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // taxonomyId is optional: a JSON null and a missing key both leave it null, and it is
          // the only field passed on without !!.
          3 -> _taxonomyId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _hasChildren = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every other field is required; for example, an item lacking "hasChildren" reaches this
      // line with _hasChildren null and throws NullPointerException.
      return EditorialSportListQuery.Sport(__typename = __typename!!, menuTreeItemId = _menuTreeItemId!!, title = _title!!,
          taxonomyId = _taxonomyId, hasChildren = _hasChildren!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditorialSportListQuery.Sport) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("menuTreeItemId")
      IntAdapter.toJson(writer, customScalarAdapters, value.menuTreeItemId)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("taxonomyId")
      // NullableStringAdapter writes a null taxonomyId as JSON null, so the key is always present
      // in the output, even when its value is not.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxonomyId)
      writer.name("hasChildren")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasChildren)
    }
  }
}
