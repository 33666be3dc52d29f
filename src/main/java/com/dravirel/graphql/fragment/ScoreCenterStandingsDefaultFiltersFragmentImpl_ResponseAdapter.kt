/*
 * Converts the standings default-filters fragment between JSON and its data classes. The top
 * adapter reads the three fields by name and hands each nested object to the Dropdown, Picker or
 * Tabs adapter. Each of those first collects __typename, then rewinds and passes the whole object
 * to the matching filter fragment adapter. Writing mirrors this: each nested adapter emits
 * __typename, then lets the fragment adapter append its own fields into the same JSON object, so
 * the output stays one flat object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScoreCenterStandingsDefaultFiltersFragmentImpl_ResponseAdapter {
  object ScoreCenterStandingsDefaultFiltersFragment : Adapter<com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment> {
    /**
     * Positions matter here. selectName returns the index of the matched name, and the branches in
     * fromJson map 0 to dropdowns, 1 to picker and 2 to tabs. Reordering this list without
     * changing those branches would assign fields to the wrong properties.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "dropdowns",
      "picker",
      "tabs"
    )

    /**
     * Fields may arrive in any order, and a repeated name overwrites the earlier value. The loop
     * stops once selectName yields anything other than 0, 1 or 2. A missing dropdowns field makes
     * the non-null assertion throw, while a missing picker or tabs stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment {
      var _dropdowns: List<com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Dropdown>? = null
      var _picker: com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Picker? = null
      var _tabs: com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Tabs? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag has _obj buffer each element, which the Dropdown adapter relies on when
          // it rewinds to re-read the object for the fragment.
          0 -> _dropdowns = Dropdown.obj(true).list().fromJson(reader, customScalarAdapters)
          // A JSON null here yields a null picker without calling the Picker adapter.
          1 -> _picker = Picker.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _tabs = Tabs.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment(
        dropdowns = _dropdowns!!,
        picker = _picker,
        tabs = _tabs
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment
    ) {
      // Each name call must come right before its value, so a name and its adapter call cannot be
      // separated or reordered independently.
      writer.name("dropdowns")
      Dropdown.obj(true).list().toJson(writer, customScalarAdapters, value.dropdowns)
      writer.name("picker")
      // A null picker or tabs is written as an explicit JSON null rather than being omitted.
      Picker.obj(true).nullable().toJson(writer, customScalarAdapters, value.picker)
      writer.name("tabs")
      Tabs.obj(true).nullable().toJson(writer, customScalarAdapters, value.tabs)
    }
  }

  object Dropdown : Adapter<com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Dropdown> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The first pass reads only __typename. For {"__typename":"X","id":1}, the id key is passed
     * over. After the rewind, the flat-list fragment adapter reads the same object from its first
     * key to collect its own fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Dropdown {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val scoreCenterFlatListFilterFragment = ScoreCenterFlatListFilterFragmentImpl_ResponseAdapter.ScoreCenterFlatListFilterFragment.fromJson(reader, customScalarAdapters)
      // A missing __typename makes the non-null assertion throw, even when the fragment parsed.
      return com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Dropdown(
        __typename = __typename!!,
        scoreCenterFlatListFilterFragment = scoreCenterFlatListFilterFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Dropdown
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name call precedes this, so the fragment adapter writes its fields directly into the
      // current object alongside __typename.
      ScoreCenterFlatListFilterFragmentImpl_ResponseAdapter.ScoreCenterFlatListFilterFragment.toJson(writer, customScalarAdapters, value.scoreCenterFlatListFilterFragment)
    }
  }

  object Tabs : Adapter<com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Tabs> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Uses the same two-pass read as Dropdown, yielding the flat-list fragment for the tabs
     * object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Tabs {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val scoreCenterFlatListFilterFragment = ScoreCenterFlatListFilterFragmentImpl_ResponseAdapter.ScoreCenterFlatListFilterFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Tabs(
        __typename = __typename!!,
        scoreCenterFlatListFilterFragment = scoreCenterFlatListFilterFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Tabs
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ScoreCenterFlatListFilterFragmentImpl_ResponseAdapter.ScoreCenterFlatListFilterFragment.toJson(writer, customScalarAdapters, value.scoreCenterFlatListFilterFragment)
    }
  }

  object Picker : Adapter<com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Picker> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * This differs from Dropdown and Tabs only in handing the rewound object to the list-filter
     * fragment adapter instead of the flat-list one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Picker {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val scoreCenterListFilterFragment = ScoreCenterListFilterFragmentImpl_ResponseAdapter.ScoreCenterListFilterFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Picker(
        __typename = __typename!!,
        scoreCenterListFilterFragment = scoreCenterListFilterFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterStandingsDefaultFiltersFragment.Picker
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Merges the list-filter fragment's fields into the picker object after __typename, matching
      // the flat shape that fromJson reads back.
      ScoreCenterListFilterFragmentImpl_ResponseAdapter.ScoreCenterListFilterFragment.toJson(writer, customScalarAdapters, value.scoreCenterListFilterFragment)
    }
  }
}
