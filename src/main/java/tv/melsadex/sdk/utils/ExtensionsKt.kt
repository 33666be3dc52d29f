/*
 * Removes map entries in place through the entries iterator, which avoids concurrent-modification
 * errors while looping. removeNullValues applies this to drop entries whose value is null.
 */
package tv.melsadex.sdk.utils

internal fun <K, V> MutableMap<K, V>.removeBy(
  isRemovable: (Map.Entry<K, V>) -> Boolean
) {
  val iterator: MutableIterator<Map.Entry<K, V>> = entries.iterator()
  while (iterator.hasNext()) {
    if (isRemovable.invoke(iterator.next())) {
      iterator.remove()
    }
  }
}

internal fun <K, V> MutableMap<K, V>.removeNullValues() {
  removeBy(isRemovable = { entry: Map.Entry<K, V> -> entry.value == null })
}
