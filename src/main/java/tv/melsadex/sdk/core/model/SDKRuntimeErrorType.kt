/*
 * Enumerates runtime error kinds, each with the numeric code written into SDKRuntimeError's object
 * string.
 */
package tv.melsadex.sdk.core.model

enum class SDKRuntimeErrorType(val code: Int) {
  MEDIA_FILE_GENERAL_ERROR(100),
  MEDIA_FILE_NOT_FOUND(101),
  MEDIA_FILE_TIMEOUT(102),
  MEDIA_FILE_UNSUPPORTED(103),
  MEDIA_FILE_DISPLAYING_ERROR(104),
  MEDIA_FILE_JS_ERROR(105),
  UNDEFINED_ERROR(900)
}
