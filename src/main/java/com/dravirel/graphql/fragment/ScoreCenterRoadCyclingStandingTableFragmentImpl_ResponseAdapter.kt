/*
 * Converts the JSON of a road-cycling standing table to and from the
 * ScoreCenterRoadCyclingStandingTableFragment model, with one adapter object per nested type.
 * Reading starts at the table adapter. It hands the headers list to Header and rowsConnection to
 * RowsConnection, which in turn hands pageInfo to PageInfo and each edge to Edge, whose node goes
 * to Node. Header, PageInfo and Node each read __typename, rewind to the start of the same object
 * and let a separate fragment adapter read it again. That is why they are always wrapped with
 * obj(true), which buffers the object so it can be read twice. Writing mirrors reading field by
 * field.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ScoreCenterRoadCyclingStandingTableFragmentImpl_ResponseAdapter {
  object ScoreCenterRoadCyclingStandingTableFragment :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment> {
    /**
     * The position in this list is what selectName returns: id is 0, headers 1 and rowsConnection
     * 2, matching the when branches below, so the list and the branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "headers", "rowsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment {
      var id: String? = null
      var headers: List<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Header>? = null
      var rowsConnection: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.RowsConnection? = null
      // Keys are taken in whatever order the JSON gives them, and the loop ends once selectName
      // returns an index outside the list, so a key that never appears leaves its variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // headers may be absent or JSON null; each element goes through Header with buffering
          // because Header rewinds the reader.
          1 -> headers = Header.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> rowsConnection = RowsConnection.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and rowsConnection are required, and if either never arrived the !! throws a
      // NullPointerException; headers alone may stay null, so {"id":"t1","rowsConnection":{...}}
      // yields headers = null.
      return com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment(
        id = id!!,
        headers = headers,
        rowsConnection = rowsConnection!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment
    ) {
      // Only names and values are written here, in the order id, headers, rowsConnection, so the
      // caller must already have opened the enclosing object.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("headers")
      // nullable() writes a null headers list as JSON null.
      Header.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.headers)
      writer.name("rowsConnection")
      RowsConnection.obj().toJson(writer, customScalarAdapters, value.rowsConnection)
    }
  }

  object RowsConnection :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.RowsConnection> {
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.RowsConnection {
      var pageInfo: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.PageInfo? = null
      var edges: List<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo is read through a buffered object because PageInfo rewinds the reader to
          // parse its fragment.
          0 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // edges is a required list with no nullable wrapper, though each edge's node may itself
          // be null.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response lacking pageInfo or edges throws here through !!.
      return com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.RowsConnection(
        pageInfo = pageInfo!!,
        edges = edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.RowsConnection
    ) {
      // Writes pageInfo before edges, each through the same adapter chain used for reading.
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.PageInfo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of this buffered object so the page info fragment adapter reads
      // all of its keys from the beginning, including ones the first pass skipped.
      reader.rewind()
      val pageInfoFragment =
          PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename throws through !! even when the fragment itself parsed.
      return com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.PageInfo(
        __typename = __typename!!,
        pageInfoFragment = pageInfoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.PageInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object right after __typename, not as
      // a nested object.
      PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.toJson(writer,
          customScalarAdapters, value.pageInfoFragment)
    }
  }

  object Header :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Header> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Header {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same two-pass read as PageInfo: after __typename the reader returns to the
      // object's start and the header fragment adapter reads it again.
      reader.rewind()
      val roadCyclingStandingHeaderFragment =
          RoadCyclingStandingHeaderFragmentImpl_ResponseAdapter.RoadCyclingStandingHeaderFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required here, so a header without it throws even if the fragment fields
      // were present.
      return com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Header(
        __typename = __typename!!,
        roadCyclingStandingHeaderFragment = roadCyclingStandingHeaderFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Header
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The header fragment's fields follow __typename inside the same JSON object.
      RoadCyclingStandingHeaderFragmentImpl_ResponseAdapter.RoadCyclingStandingHeaderFragment.toJson(writer,
          customScalarAdapters, value.roadCyclingStandingHeaderFragment)
    }
  }

  object Edge :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Edge {
      var node: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null node gives an Edge whose node is null; a non-null node is buffered because
          // Node rewinds.
          0 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Edge has no required field, so an empty object {} yields Edge(node = null) without
      // throwing.
      return com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Edge(
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Edge
    ) {
      writer.name("node")
      // A null node is written as JSON null.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After __typename is read, the reader goes back so the row fragment adapter sees every key
      // of this node.
      reader.rewind()
      val roadCyclingStandingRowFragment =
          RoadCyclingStandingRowFragmentImpl_ResponseAdapter.RoadCyclingStandingRowFragment.fromJson(reader,
          customScalarAdapters)
      // Both values come from the same JSON object; a node lacking __typename throws here.
      return com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Node(
        __typename = __typename!!,
        roadCyclingStandingRowFragment = roadCyclingStandingRowFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterRoadCyclingStandingTableFragment.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The row fragment's fields are written into the node object after __typename, matching the
      // single flat object that fromJson reads twice.
      RoadCyclingStandingRowFragmentImpl_ResponseAdapter.RoadCyclingStandingRowFragment.toJson(writer,
          customScalarAdapters, value.roadCyclingStandingRowFragment)
    }
  }
}
