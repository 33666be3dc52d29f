/*
 * Describes a runtime error and renders it as a JavaScript object literal string, with equality
 * and hashing over all three fields so errors with the same type, message and component compare
 * equal.
 */
package tv.melsadex.sdk.core.model

import tv.melsadex.sdk.engine.JsEscape

class SDKRuntimeError(
  private val id: SDKRuntimeErrorType,
  private val message: String,
  private val componentId: Int?
) {

  /**
   * Example: MEDIA_FILE_NOT_FOUND, message x and componentId 3 give "{ id : 101, message : 'x',
   * componentId : 3  }"; a null componentId leaves that key out.
   */
  fun toJsObjectString(): String =
    "{ id : ${id.code}, message : '${JsEscape.escapeJsString(message)}'" +
      "${componentId?.let { ", componentId : $it" } ?: ""} " +
      " }"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SDKRuntimeError) return false

    if (id != other.id) return false
    if (message != other.message) return false
    if (componentId != other.componentId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + message.hashCode()
    result = 31 * result + (componentId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "SDKRuntimeError(id=$id, message=$message, componentId=$componentId)"
}
