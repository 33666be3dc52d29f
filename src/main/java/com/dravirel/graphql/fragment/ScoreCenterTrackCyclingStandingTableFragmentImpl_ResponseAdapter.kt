/*
 * Converts the track-cycling standing table GraphQL response between JSON and its Kotlin model,
 * with one Adapter object per nested type. fromJson for the table reads id, headers and
 * rowsConnection and hands each nested object to the matching adapter here: RowsConnection goes to
 * PageInfo and to a list of Edge, and Edge goes to an optional Node. Header, Node and PageInfo
 * first read __typename, then rewind the reader and let a separate fragment adapter read the same
 * object again, so their callers wrap them with obj(true) to buffer the object. toJson walks the
 * same tree and writes keys in the order of each RESPONSE_NAMES list.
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

public object ScoreCenterTrackCyclingStandingTableFragmentImpl_ResponseAdapter {
  public object ScoreCenterTrackCyclingStandingTableFragment :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment> {
    /**
     * The position of each name is the index selectName returns, so it must line up with the
     * branches of the when in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "headers", "rowsConnection")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment {
      var _id: String? = null
      var _headers: List<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Header>? = null
      var _rowsConnection: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.RowsConnection? = null
      // selectName skips keys not in RESPONSE_NAMES and returns -1 at the end of the object, which
      // takes the else branch and ends the loop; a key repeated in the JSON overwrites the earlier
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each header object so Header.fromJson can rewind it, and nullable()
          // lets the whole headers value be JSON null, leaving the field null.
          1 -> _headers = Header.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          // No buffering here because RowsConnection itself never rewinds; its PageInfo and Node
          // children are buffered by their own obj(true) calls.
          2 -> _rowsConnection = RowsConnection.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or rowsConnection makes the !! throw NullPointerException; only headers may
      // be absent, and it stays null.
      return com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment(
          id = _id!!,
          headers = _headers,
          rowsConnection = _rowsConnection!!
        )
    }

    public override fun
        toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment) {
      // Only names and values are written here; the begin and end of the enclosing object come
      // from the obj() wrapper that calls this adapter.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("headers")
      Header.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.headers)

      writer.name("rowsConnection")
      RowsConnection.obj().toJson(writer, customScalarAdapters, value.rowsConnection)
    }
  }

  public object Header :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Header> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Header {
      var _typename: String? = null
      while (true) {
        // For {"__typename":"A","x":1} the loop takes __typename, skips x and stops at the end of
        // the object; any keys the fragment needs are read again after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of this object so the header fragment adapter sees every
      // field, including those skipped above; this needs the buffered reader that obj(true)
      // provides.
      reader.rewind()
      val _trackCyclingStandingHeaderFragment =
          TrackCyclingStandingHeaderFragmentImpl_ResponseAdapter.TrackCyclingStandingHeaderFragment.fromJson(reader, customScalarAdapters)

      return com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Header(
        __typename = _typename!!,
        trackCyclingStandingHeaderFragment = _trackCyclingStandingHeaderFragment
      )
    }

    public override fun
        toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Header) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called without writer.name, so the fragment's fields land in the same JSON object as
      // __typename rather than under a key of their own.
      TrackCyclingStandingHeaderFragmentImpl_ResponseAdapter.TrackCyclingStandingHeaderFragment.toJson(writer, customScalarAdapters,
          value.trackCyclingStandingHeaderFragment)
    }
  }

  public object RowsConnection :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.RowsConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.RowsConnection {
      var _pageInfo: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.PageInfo? = null
      var _edges: List<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // PageInfo rewinds, so its object is buffered with obj(true).
          0 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // edges has no nullable() wrapper, so a JSON null there fails to parse, and a missing
          // key leaves _edges null for the !! below to throw on.
          1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.RowsConnection(
          pageInfo = _pageInfo!!,
          edges = _edges!!
        )
    }

    public override fun
        toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.RowsConnection) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  public object Node :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Node {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same rewind as in Header: the row fragment adapter rereads the whole buffered node object.
      reader.rewind()
      val _trackCyclingStandingRowFragment =
          TrackCyclingStandingRowFragmentImpl_ResponseAdapter.TrackCyclingStandingRowFragment.fromJson(reader,
              customScalarAdapters)

      return com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Node(
        __typename = _typename!!,
        trackCyclingStandingRowFragment = _trackCyclingStandingRowFragment
      )
    }

    public override fun
        toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As in Header, the row fragment writes its fields straight into the node object.
      TrackCyclingStandingRowFragmentImpl_ResponseAdapter.TrackCyclingStandingRowFragment.toJson(writer,
          customScalarAdapters, value.trackCyclingStandingRowFragment)
    }
  }

  public object PageInfo :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.PageInfo {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same rewind pattern, handing the whole object to the page-info fragment adapter.
      reader.rewind()
      val _pageInfoFragment =
          PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.fromJson(reader, customScalarAdapters)

      return com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.PageInfo(
        __typename = _typename!!,
        pageInfoFragment = _pageInfoFragment
      )
    }

    public override fun
        toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.toJson(writer, customScalarAdapters, value.pageInfoFragment)
    }
  }

  public object Edge :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Edge {
      var _node: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node rewinds, so it is buffered; nullable() turns a JSON null node into Edge(node =
          // null).
          0 -> _node = Node.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Edge(
          node = _node
        )
    }

    public override fun
        toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.ScoreCenterTrackCyclingStandingTableFragment.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }
}
