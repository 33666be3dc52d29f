/*
 * Reads and writes UserFavoritesItemsQuery's data: the user's favourite items, each a taxonomy
 * item with its type.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.UserFavoritesItemsQuery

/**
 * Maps the userFavoritesItems list to and from Data. Data reads the list with Item wrapped as
 * obj().list(), which is an array of objects. This object is not buffered, because Item reads each
 * field once and never rewinds. Item gathers its five string fields into slots indexed by
 * RESPONSE_NAMES, and toJson walks the same names in the same order.
 */
object UserFavoritesItemsQuery_ResponseAdapter {
  object Data : Adapter<UserFavoritesItemsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userFavoritesItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFavoritesItemsQuery.Data {
      var _items: List<UserFavoritesItemsQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The whole array is read here; each element goes through Item.fromJson.
          0 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if userFavoritesItems never appeared.
      return UserFavoritesItemsQuery.Data(userFavoritesItems = _items!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFavoritesItemsQuery.Data) {
      writer.name("userFavoritesItems")
      Item.obj().list().toJson(writer, customScalarAdapters, value.userFavoritesItems)
    }
  }

  object Item : Adapter<UserFavoritesItemsQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "taxonomyId", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFavoritesItemsQuery.Item {
      // One slot per name in RESPONSE_NAMES, so the slot index and the name index always line up.
      val fields = arrayOfNulls<String>(RESPONSE_NAMES.size)
      while (true) {
        val index = reader.selectName(RESPONSE_NAMES)
        // Any index outside 0 to 4 ends the scan. A repeated name simply overwrites its slot.
        if (index !in RESPONSE_NAMES.indices) break
        fields[index] = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Every field is required. An item without taxonomyId, for example, leaves slot 3 null and
      // throws here.
      return UserFavoritesItemsQuery.Item(__typename = fields[0]!!, id = fields[1]!!, name = fields[2]!!,
          taxonomyId = fields[3]!!, type = fields[4]!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFavoritesItemsQuery.Item) {
      // The value list must keep RESPONSE_NAMES' order, because each value's index picks its name;
      // id goes at index 1 and is written as "id".
      listOf(value.__typename, value.id, value.name, value.taxonomyId, value.type).forEachIndexed { index, field ->
        writer.name(RESPONSE_NAMES[index])
        StringAdapter.toJson(writer, customScalarAdapters, field)
      }
    }
  }
}
