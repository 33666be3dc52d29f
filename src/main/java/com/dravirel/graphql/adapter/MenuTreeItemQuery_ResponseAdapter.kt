/*
 * Reads and writes MenuTreeItemQuery's data: the item (null when there is none) and its sub-items.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.EditorialSportListQuery
import com.dravirel.graphql.MenuTreeItemQuery

/**
 * Reads menuTreeItem with field-by-field adapters instead of untyped maps. Data delegates to
 * MenuTreeItem, which accepts __typename, menuTreeItemId, title and children in any order and then
 * requires all four. The children are parsed by EditorialSportListQuery_ResponseAdapter.Sport, so
 * the sub-items use that query's Sport type. toJson writes the same four fields in a fixed order,
 * in a shape fromJson accepts.
 */
object MenuTreeItemQuery_ResponseAdapter {
  object Data : Adapter<MenuTreeItemQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("menuTreeItem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuTreeItemQuery.Data {
      var _item: MenuTreeItemQuery.MenuTreeItem? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the JSON object around MenuTreeItem.fromJson. nullable() lets a
          // JSON null give a null item without calling it, and an absent field also leaves the
          // item null.
          0 -> _item = MenuTreeItem.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MenuTreeItemQuery.Data(menuTreeItem = _item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MenuTreeItemQuery.Data) {
      writer.name("menuTreeItem")
      MenuTreeItem.obj().nullable().toJson(writer, customScalarAdapters, value.menuTreeItem)
    }
  }

  object MenuTreeItem : Adapter<MenuTreeItemQuery.MenuTreeItem> {
    /**
     * Positions in this list are the branch numbers below, for example 0 is __typename and 3 is
     * children, so changing the list's order means changing the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "menuTreeItemId", "title", "children")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuTreeItemQuery.MenuTreeItem {
      var __typename: String? = null
      var _menuTreeItemId: Int? = null
      var _title: String? = null
      var _children: List<EditorialSportListQuery.Sport>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _menuTreeItemId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _children = EditorialSportListQuery_ResponseAdapter.Sport.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each of the four fields is required: any one that never appeared is still null, and its !!
      // throws NullPointerException.
      return MenuTreeItemQuery.MenuTreeItem(__typename = __typename!!, menuTreeItemId = _menuTreeItemId!!, title = _title!!,
          children = _children!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MenuTreeItemQuery.MenuTreeItem) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("menuTreeItemId")
      IntAdapter.toJson(writer, customScalarAdapters, value.menuTreeItemId)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("children")
      // An empty children list is written as []. Each Sport is written as an object through obj().
      EditorialSportListQuery_ResponseAdapter.Sport.obj().list().toJson(writer, customScalarAdapters, value.children)
    }
  }
}
