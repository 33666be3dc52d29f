/*
 * Reads and writes the response data of WatchTabsQuery. Data pulls the tabs array and hands each
 * element to Tab. Tab reads the __typename key, then rewinds the reader so the tab fragment
 * adapter can parse the same object again for its own fields. Writing mirrors this: the typename
 * comes first, and the fragment then adds its fields to the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.WatchTabsQuery
import com.dravirel.graphql.fragment.TabFragmentImpl_ResponseAdapter

public object WatchTabsQuery_ResponseAdapter {
  public object Data : Adapter<WatchTabsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("tabs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WatchTabsQuery.Data {
      var _tabs: List<WatchTabsQuery.Tab>? = null
      while (true) {
        // Index 0 means the tabs key was found, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each tab object, so the rewind inside Tab can revisit fields that
          // have already been read.
          0 -> _tabs = Tab.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without tabs leaves _tabs null, and the !! throws rather than building partial
      // data.
      return WatchTabsQuery.Data(
        tabs = _tabs!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WatchTabsQuery.Data,
    ) {
      writer.name("tabs")
      Tab.obj(true).list().toJson(writer, customScalarAdapters, value.tabs)
    }
  }

  public object Tab : Adapter<WatchTabsQuery.Tab> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WatchTabsQuery.Tab {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the same object, so start over
      reader.rewind()
      val tabFragment = TabFragmentImpl_ResponseAdapter.TabFragment.fromJson(reader,
          customScalarAdapters)

      return WatchTabsQuery.Tab(
        __typename = __typename!!,
        tabFragment = tabFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WatchTabsQuery.Tab,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object after __typename, with no nested
      // object.
      TabFragmentImpl_ResponseAdapter.TabFragment.toJson(writer, customScalarAdapters,
          value.tabFragment)
    }
  }
}
