/*
 * Supplies PlatformRandom with the calling thread's ThreadLocalRandom, fetched again on every
 * getImpl call.
 */
package li

import ki.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : PlatformRandom() {
    override fun getImpl(): Random = ThreadLocalRandom.current()
}
