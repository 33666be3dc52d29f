/*
 * Converts a tennis statistics participant, either a single player or a duo, between JSON and
 * TennisStatParticipantFragment. The top adapter reads __typename, then rewinds and hands the same
 * object to OnTennisPlayer or OnTennisDuo according to that typename. A duo's playerA and playerB
 * are each parsed as a buffered, nullable object by PlayerA and PlayerB. Like OnTennisPlayer,
 * these read __typename, rewind and pass the whole object to the shared TennisStatPlayerFragment
 * adapter. Writing works the other way, emitting the typename and then the matching branch's keys
 * into the same object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object TennisStatParticipantFragmentImpl_ResponseAdapter {
  object TennisStatParticipantFragment : Adapter<com.dravirel.graphql.fragment.TennisStatParticipantFragment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Calls rewind() on the reader it receives, so that reader must support re-reading the current
     * object, as one produced under obj(true) does.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.TennisStatParticipantFragment {
      var _onTennisPlayer: com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisPlayer? = null
      var _onTennisDuo: com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisDuo? = null
      var __typename: String? = null

      // Only __typename is read before the type decision; the loop stops once selectName returns
      // anything but 0.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object without __typename cannot be dispatched, so it fails here with an
      // IllegalStateException instead of producing an empty participant.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each inline fragment re-reads the same object when the concrete type matches
      if (
        possibleTypes("TennisPlayer").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
        reader.rewind()
        _onTennisPlayer = OnTennisPlayer.fromJson(reader, customScalarAdapters)
      }
      // Example: __typename "TennisDuo" skips the player branch and fills only onTennisDuo; a
      // typename matching neither leaves both branches null while __typename is kept.
      if (
        possibleTypes("TennisDuo").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
        reader.rewind()
        _onTennisDuo = OnTennisDuo.fromJson(reader, customScalarAdapters)
      }
      return com.dravirel.graphql.fragment.TennisStatParticipantFragment(
        __typename = __typename,
        onTennisPlayer = _onTennisPlayer,
        onTennisDuo = _onTennisDuo
      )
    }

    /**
     * Like the other toJson methods here, writes only keys and values; the surrounding object
     * comes from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStatParticipantFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only the present branch is written, sharing the object that already holds __typename.
      if (value.onTennisPlayer != null) {
        OnTennisPlayer.toJson(writer, customScalarAdapters, value.onTennisPlayer)
      }

      if (value.onTennisDuo != null) {
        OnTennisDuo.toJson(writer, customScalarAdapters, value.onTennisDuo)
      }
    }
  }

  object OnTennisDuo : Adapter<com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisDuo> {
    /**
     * A duo has no __typename field in its selection; indices 0 and 1 below follow this list's
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf("playerA", "playerB")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisDuo {
      // Both players start null and stay null if their key is absent.
      var _playerA: com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerA? = null
      var _playerB: com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerB? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null pass through as a null player; otherwise obj(true) buffers
          // the player object so PlayerA can rewind inside it.
          0 -> _playerA = PlayerA.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _playerB = PlayerB.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters here, nothing is forced with !!, so a duo missing both players
      // still decodes.
      return com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisDuo(
        playerA = _playerA,
        playerB = _playerB
      )
    }

    /**
     * Both keys are always written, as JSON null when a player is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisDuo) {
      writer.name("playerA")
      PlayerA.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerA)

      writer.name("playerB")
      PlayerB.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerB)
    }
  }

  object OnTennisPlayer : Adapter<com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisPlayer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisPlayer {
      var __typename: String? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so TennisStatPlayerFragment parses the same player object from its first key.
      reader.rewind()
      val tennisStatPlayerFragment = TennisStatPlayerFragmentImpl_ResponseAdapter.TennisStatPlayerFragment.fromJson(reader, customScalarAdapters)
      // __typename!! fails with a NullPointerException if the object had no __typename key.
      return com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisPlayer(
        __typename = __typename!!,
        tennisStatPlayerFragment = tennisStatPlayerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStatParticipantFragment.OnTennisPlayer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TennisStatPlayerFragmentImpl_ResponseAdapter.TennisStatPlayerFragment.toJson(writer, customScalarAdapters, value.tennisStatPlayerFragment)
    }
  }

  object PlayerA : Adapter<com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerA> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerA {
      var __typename: String? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // PlayerA repeats the OnTennisPlayer steps but is reached through the duo's playerA key, not
      // through typename dispatch.
      reader.rewind()
      val tennisStatPlayerFragment = TennisStatPlayerFragmentImpl_ResponseAdapter.TennisStatPlayerFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerA(
        __typename = __typename!!,
        tennisStatPlayerFragment = tennisStatPlayerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerA) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TennisStatPlayerFragmentImpl_ResponseAdapter.TennisStatPlayerFragment.toJson(writer, customScalarAdapters, value.tennisStatPlayerFragment)
    }
  }

  object PlayerB : Adapter<com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerB> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerB {
      var __typename: String? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As with PlayerA, the rewind gives the shared player fragment adapter the whole playerB
      // object.
      reader.rewind()
      val tennisStatPlayerFragment = TennisStatPlayerFragmentImpl_ResponseAdapter.TennisStatPlayerFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerB(
        __typename = __typename!!,
        tennisStatPlayerFragment = tennisStatPlayerFragment
      )
    }

    /**
     * The player fragment's keys follow __typename in the object that obj() opened for playerB.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStatParticipantFragment.PlayerB) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TennisStatPlayerFragmentImpl_ResponseAdapter.TennisStatPlayerFragment.toJson(writer, customScalarAdapters, value.tennisStatPlayerFragment)
    }
  }
}
