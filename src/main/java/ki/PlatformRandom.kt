package ki

import java.util.Random

/**
 * A Kotlin Random whose bits come from the platform generator that getImpl gives.
 */
abstract class PlatformRandom : kotlin.random.Random() {
    abstract fun getImpl(): Random

    override fun nextBits(bitCount: Int): Int =
        getImpl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getImpl().nextInt()
}
