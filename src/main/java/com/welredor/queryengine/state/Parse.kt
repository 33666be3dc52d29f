/*
 * Turns JSON into CRDTState trees. Every entry point ends in parseState. parseState flattens
 * nested arrays into one list of leaves, and parseStateArray picks a shape from that list's length
 * and its leading command strings. The shapes are a cutoff group, a plain object, an object or
 * tuple with primitive commands, or a bare tuple. Cutoff groups go through parseCutoff, which
 * picks number or string keys from the cutoff's JSON type, then through parseGroup, which reads
 * the group letter and limit. Values inside objects are parsed recursively through parseState.
 */
package com.welredor.queryengine.state

import kotlin.math.pow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Parse CRDTState from its JSON representation.
 */
object Parse {
  /**
   * Builds a group payload whose keys have type K, parsing each member value recursively with
   * parseState.
   */
  interface MkGroup<K> {
    fun windowed(key: K?, group: JsonObject): StatePayload
    fun countLimit(n: Int, key: K?, group: JsonObject): StatePayload
    fun uniqueLimit(n: Int, key: K?, group: JsonObject): StatePayload

    object MkNumberGroup : MkGroup<Num> {
      // Keeps only keys made of digits and dots, parsed as numbers.
      private fun toNumberKeys(map: Map<String, CRDTState>): Map<Num, CRDTState> {
        // The map is presized to the input size with load factor 1.0, so it never needs to resize,
        // because at most map.size keys survive.
        val result = HashMap<Num, CRDTState>(map.size, 1.0f)
        for ((key, value) in map) {
          // Keys with other characters are dropped without error. For example, "12" becomes
          // NInt(12), "1.5" becomes NFloat(1.5), and "a1" is skipped.
          if (key.all { it == '.' || it.isDigit() }) {
            val num = key.toLongOrNull()?.let { Num.NInt(it) }
              ?: key.toDoubleOrNull()?.let { Num.NFloat(it) }
            if (num != null) result[num] = value
          }
        }
        return result
      }

      override fun windowed(key: Num?, group: JsonObject): StatePayload {
        // Every value is parsed before filtering, so values under dropped keys are still parsed
        // and can still throw.
        val groups = group.mapValues { parseState(it.value) }
        val keys = toNumberKeys(groups)

        return StatePayload.NumberGroup(CRDTGroup.Windowed(key, keys))
      }

      override fun countLimit(n: Int, key: Num?, group: JsonObject): StatePayload {
        val groups = group.mapValues { parseState(it.value) }
        val keys = toNumberKeys(groups)

        return StatePayload.NumberGroup(CRDTGroup.CountLimit(n, key, keys))
      }

      override fun uniqueLimit(n: Int, key: Num?, group: JsonObject): StatePayload {
        val groups = group.mapValues { parseState(it.value) }
        val keys = toNumberKeys(groups)

        return StatePayload.NumberGroup(CRDTGroup.UniqueLimit(n, key, keys))
      }
    }

    object MkStringGroup : MkGroup<String> {
      /**
       * String groups keep every key unchanged, with no filtering.
       */
      override fun windowed(key: String?, group: JsonObject): StatePayload {
        return StatePayload.StringGroup(
            CRDTGroup.Windowed(key, group.mapValues { parseState(it.value) })
        )
      }

      override fun countLimit(n: Int, key: String?, group: JsonObject): StatePayload {
        return StatePayload.StringGroup(
            CRDTGroup.CountLimit(n, key, group.mapValues { parseState(it.value) })
        )
      }

      override fun uniqueLimit(n: Int, key: String?, group: JsonObject): StatePayload {
        return StatePayload.StringGroup(
            CRDTGroup.UniqueLimit(n, key, group.mapValues { parseState(it.value) })
        )
      }
    }
  }

  /** Parse a CRDTState from a String. */
  @JvmStatic
  fun fromStringOrThrow(state: String): CRDTState =
      parseState(Json.parseToJsonElement(state))

  /** Parse user state from a String. */
  @JvmStatic
  fun userStateFromStringOrThrow(state: String): Map<String, Map<String, CRDTState>> {
    // The outer two levels are plain string-keyed maps, and only the innermost values go through
    // CRDTStateSerializer.
    return Json.decodeFromString(
        MapSerializer(
            String.serializer(),
            MapSerializer(String.serializer(), CRDTStateSerializer)
        ),
        state
    )
  }

  /** Parse a CRDTState from a JsonElement. */
  @JvmStatic
  fun fromJsonElementOrThrow(state: JsonElement): CRDTState =
      parseState(state)

  /** Parse a CRDTState. */
  fun fromString(state: String): Result<CRDTState> =
      try {
        // Only SerializationException becomes a failure. Other exceptions, such as the
        // IllegalArgumentException thrown for an invalid group command, propagate to the caller.
        Result.success(fromStringOrThrow(state))
      } catch (e: SerializationException) {
        Result.failure(e)
      }

  /** Parse a CRDTState. */
  fun fromBytes(state: ByteArray): Result<CRDTState> = fromString(state.decodeToString())

  /**
   * "42" gives NInt(42). "4.5" does not fit a Long, so it falls back to NFloat(4.5).
   */
  private fun parseNum(str: String): Num = str.toLongOrNull()?.let { Num.NInt(it) }
    ?: Num.NFloat(str.toDouble())

  /**
   * Counts leaves so that flatten can presize its list exactly. A non-array counts as 1 and an
   * empty array counts as 0.
   */
  private fun countLeaves(element: JsonElement): Int =
      if (element is JsonArray) {
        element.sumOf { countLeaves(it) }
      } else {
        1
      }

  /**
   * Depth-first, so leaf order is kept; for example, [["a",1],[2]] flattens to ["a",1,2].
   */
  private fun flattenInto(list: MutableList<JsonElement>, element: JsonElement) {
    if (element is JsonArray) {
      element.forEach { flattenInto(list, it) }
    } else {
      list.add(element)
    }
  }

  private fun flatten(json: JsonElement): List<JsonElement> {
    val list = ArrayList<JsonElement>(countLeaves(json))
    flattenInto(list, json)
    return list
  }

  /**
   * JsonNull is itself a JsonPrimitive, so it must be matched before the JsonPrimitive branch.
   * Every non-string primitive goes to parseNum.
   */
  private inline fun <T> dispatchJson(
    json: JsonElement,
    onNull: () -> T,
    onString: (String) -> T,
    onNumber: (Num) -> T,
    onArray: (JsonArray) -> T,
    onObject: (JsonObject) -> T
  ): T {
    return when (json) {
      is JsonNull -> onNull()
      is JsonObject -> onObject(json)
      is JsonArray -> onArray(json)
      is JsonPrimitive -> if (json.isString) {
        onString(json.content)
      } else if (json.booleanOrNull != null) {
        throw SerializationException("unexpected boolean value")
      } else {
        onNumber(parseNum(json.content))
      }
    }
  }

  /**
   * The cutoff's JSON type picks the key type: null or a number selects number-keyed groups, and a
   * string selects string-keyed groups. Arrays and objects give an Error value instead of
   * throwing.
   */
  private fun parseCutoff(
    primitiveCommands: PrimitiveCommands?,
    groupCmdString: String,
    cutoffJson: JsonElement,
    obj: JsonObject
  ): ExtendedAlgebra<StateNode> {
    return dispatchJson<ExtendedAlgebra<StateNode>>(
        cutoffJson,
        onNull = {
          ExtendedAlgebra.Value(
              parseGroup(null, primitiveCommands, groupCmdString, obj, MkGroup.MkNumberGroup)
          )
        },
        onString = { cutoff ->
          ExtendedAlgebra.Value(
              parseGroup(cutoff, primitiveCommands, groupCmdString, obj, MkGroup.MkStringGroup)
          )
        },
        onNumber = { cutoff ->
          ExtendedAlgebra.Value(
              parseGroup(cutoff, primitiveCommands, groupCmdString, obj, MkGroup.MkNumberGroup)
          )
        },
        onArray = { ExtendedAlgebra.Error("{bad cutoff}") },
        onObject = { ExtendedAlgebra.Error("{bad cutoff}") }
    )
  }

  // A group command is "w", or 'u'/'x' followed by digits.
  private fun isCountCommand(json: JsonElement): Boolean {
    // Only string primitives can be group commands.
    val command = (json as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return false
    return when {
      command.isEmpty() -> false
      // "w" is accepted only on its own. "u" and "x" may have no digits, as in "u", or several, as
      // in "x12"; "w3" is rejected.
      command == "w" -> true
      else -> command[0] in listOf('u', 'x') && command.drop(1).all { it.isDigit() }
    }
  }

  // Operation letters (p, m, n, v) may be followed by a single digit value;
  // 'b' starts a numeric bound that is applied to the next operation.
  private fun parsePrimitiveCommands(str: String): PrimitiveCommands? {
    // isDigit means the previous character was an operation, so one following digit becomes its
    // value. isFirstDigit means the parser is reading a bound after 'b'. digitIndex counts
    // fractional places once the bound turns into a float.
    val commands = mutableListOf<PrimitiveOperation>()
    var isDigit = false
    var isFirstDigit = false
    var digitIndex = 0
    var bound: Num? = null

    for (ch in str) {
      when {
        // Only one value digit is allowed. In "p12", the '2' reaches the else branch, is not an
        // operation letter, and makes the whole string invalid.
        ch.isDigit() && isDigit -> {
          commands.add(commands.removeLast().withValue(ch.digitToInt()))
          isDigit = false
        }
        // A second '.' finds a float bound, falls through to opFromChar and rejects the string.
        ch == '.' && bound is Num.NInt -> {
          bound = (bound as Num.NInt).toFloat()
          digitIndex = 0
        }
        ch.isDigit() && isFirstDigit -> {
          // For "b1.25p", '1' gives NInt(1). The '.' makes it a float with digitIndex 0. '2' adds
          // 2/10^1 to give 1.2, and '5' adds 5/10^2 to give 1.25.
          bound = when (val b = bound) {
            null -> Num.NInt(ch.digitToInt().toLong())
            is Num.NInt -> Num.NInt(b.number * 10 + ch.digitToInt())
            is Num.NFloat -> Num.NFloat(b.number + ch.digitToInt() / 10.0.pow(digitIndex + 1))
          }
          digitIndex++
        }
        else -> {
          when (ch) {
            'b' -> {
              bound = null
              digitIndex = 0
              isDigit = false
              isFirstDigit = true
            }
            else -> {
              // Any unrecognised character rejects the whole string.
              val op = opFromChar(ch) ?: return null
              commands.add(
                  when (op) {
                    // Only ADD and MUL take the pending bound. MIN and MAX ignore it, and the
                    // bound is cleared after every operation either way.
                    PrimitiveOperation.Op.ADD -> PrimitiveOperation.Add(bound = bound)
                    PrimitiveOperation.Op.MUL -> PrimitiveOperation.Mul(bound = bound)
                    PrimitiveOperation.Op.MIN -> PrimitiveOperation.Min()
                    PrimitiveOperation.Op.MAX -> PrimitiveOperation.Max()
                  }
              )
              bound = null
              digitIndex = 0
              // For "b12p3m", the bound 12 attaches to Add, '3' becomes Add's value, and Mul gets
              // no bound.
              isDigit = true
              isFirstDigit = false
            }
          }
        }
      }
    }

    // An empty string or a lone bound such as "b5" gives null, so isPrimitiveCommand treats it as
    // no command.
    return PrimitiveCommands(commands).takeIf { commands.isNotEmpty() }
  }

  private fun opFromChar(cmd: Char): PrimitiveOperation.Op? = when (cmd) {
    'm' -> PrimitiveOperation.Op.MUL
    'p' -> PrimitiveOperation.Op.ADD
    'v' -> PrimitiveOperation.Op.MAX
    'n' -> PrimitiveOperation.Op.MIN
    else -> null
  }

  private fun <K : Any?> parseGroup(
    cutoff: K?,
    primitiveCommands: PrimitiveCommands?,
    groupCmdString: String,
    obj: JsonObject,
    mkGroup: MkGroup<K>,
  ): StateNode {
    // The string has already passed isCountCommand, so it is non-empty. "u12" gives n = 12, and a
    // missing number defaults to 1.
    val chars = groupCmdString.toList()
    val cmd = chars.first()
    val rest = chars.drop(1)
    val n = if (rest.isEmpty()) 1 else rest.joinToString("").toInt()

    val payload = when {
      cmd == 'w' && rest.isEmpty() -> mkGroup.windowed(cutoff, obj)
      cmd == 'u' -> mkGroup.uniqueLimit(n, cutoff, obj)
      cmd == 'x' -> mkGroup.countLimit(n, cutoff, obj)
      else -> throw IllegalArgumentException("invalid group command")
    }

    return StateNode(primitiveCommands, payload)
  }

  /**
   * The string is parsed here only to test validity, and the call sites parse it again.
   */
  private fun isPrimitiveCommand(json: JsonElement): Boolean =
      json is JsonPrimitive && json.isString && parsePrimitiveCommands(json.content) != null

  private fun parseTuple(tup: List<JsonElement>): StatePayload =
      StatePayload.Tuple(tup.map(::parseAlgebra))

  /**
   * String leaves become Error carrying their text. Arrays cannot occur here after flattening, and
   * objects become an error marker rather than failing.
   */
  private fun parseAlgebra(el: JsonElement): ExtendedAlgebra<Num> = dispatchJson(
      el,
      { ExtendedAlgebra.Null },
      { ExtendedAlgebra.Error(it) },
      { ExtendedAlgebra.Value(it) },
      { ExtendedAlgebra.Error("{Array}") },
      { ExtendedAlgebra.Error("{object}") }
  )

  private fun parseObject(obj: JsonObject): StatePayload {
    val map = HashMap<String, CRDTState>(obj.size, 1.0f)
    obj.forEach { key, value -> map[key] = parseState(value) }
    // Plain objects become unbounded string groups, keeping every key.
    return StatePayload.StringGroup(CRDTGroup.Unbounded(map))
  }

  private fun parseState(json: JsonElement): CRDTState =
      if (json is JsonNull) {
        CRDTState(ExtendedAlgebra.Null)
      } else {
        parseStateArray(flatten(json))
      }

  /**
   * Flattening erases nesting, so ["p",[1,2]] parses the same as ["p",1,2]. The checks are ordered
   * so that group shapes are tried before the tuple fallbacks.
   */
  private fun parseStateArray(arr: List<JsonElement>): CRDTState {
    return when {
      arr.isEmpty() -> CRDTState(ExtendedAlgebra.Null)
      // For example, ["p","x3",5,{...}] gives a count-limited number group of 3 with cutoff 5 and
      // Add commands.
      arr.size == 4 && isPrimitiveCommand(arr[0]) && isCountCommand(arr[1]) && arr[3] is JsonObject ->
        CRDTState(
            parseCutoff(
                parsePrimitiveCommands((arr[0] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: ""),
                arr[1].jsonPrimitive.content,
                arr[2],
                arr[3] as JsonObject
            )
        )
      // For example, ["w",null,{...}] gives a windowed number group with no cutoff.
      arr.size == 3 && isCountCommand(arr[0]) && arr[2] is JsonObject ->
        CRDTState(
            parseCutoff(null, arr[0].jsonPrimitive.content, arr[1], arr[2] as JsonObject)
        )
      arr.size == 1 && arr[0] is JsonObject -> {
        val payload = parseObject(arr[0] as JsonObject)
        CRDTState(ExtendedAlgebra.Value(StateNode(null, payload)))
      }
      arr.size == 2 && isPrimitiveCommand(arr[0]) && arr[1] is JsonObject -> {
        val commands = parsePrimitiveCommands((arr[0] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: "")
        val payload = parseObject(arr[1] as JsonObject)
        CRDTState(ExtendedAlgebra.Value(StateNode(commands, payload)))
      }
      // For ["p",1,2], the result is an Add command over the tuple (1, 2).
      arr.size > 1 && isPrimitiveCommand(arr[0]) -> {
        val commands = parsePrimitiveCommands((arr[0] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: "")
        val payload = parseTuple(arr.drop(1))
        CRDTState(ExtendedAlgebra.Value(StateNode(commands, payload)))
      }
      else -> {
        // When there is no leading command, for example [1,"a"], the result is the tuple Value(1),
        // Error("a"). A lone number such as 5 flattens to [5] and becomes a one-element tuple.
        val payload = parseTuple(arr)
        CRDTState(ExtendedAlgebra.Value(StateNode(null, payload)))
      }
    }
  }
}
