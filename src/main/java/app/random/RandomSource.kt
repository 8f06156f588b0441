/*
 * Abstract source of random ints: subclasses supply nextBits and nextInt, and nextInt(from, until)
 * derives a uniform value in the half-open range from them. Default forwards all three calls to a
 * platform random fetched once from IMPLEMENTATIONS.
 */
package app.random

import java.io.Serializable
import platform.IMPLEMENTATIONS

abstract class RandomSource {
    /**
     * The [Default] source of randomness, delegating to the platform implementation.
     */
    companion object {
        public val Default: RandomSource = DefaultRandom()
    }

    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    /**
     * An empty range, including from == until, throws IllegalArgumentException; every branch below
     * returns a value that is at least from and below until.
     */
    public open fun nextInt(from: Int, until: Int): Int {
        if (until <= from) {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }

        val n = until - from
        // n turns negative when the width exceeds Int.MAX_VALUE, for example from = -2, until =
        // Int.MAX_VALUE; the else branch then redraws full ints until one lands inside.
        return if (n > 0 || n == Int.MIN_VALUE) {
            val rnd = when {
                // For from = 0, until = 8: n = 8, and 31 - 28 = 3, so three bits give a value from
                // 0 to 7. Int.MIN_VALUE also passes here and takes 31 bits.
                n and -n == n -> // n is a power of 2
                    nextBits(31 - Integer.numberOfLeadingZeros(n))
                else -> { // reject over-represented candidates
                    var bits: Int
                    var v: Int
                    do {
                        bits = nextInt().ushr(1) // non-negative candidate
                        v = bits % n
                    } while (bits - v + (n - 1) < 0)
                    v
                }
            }
            from + rnd
        } else {
            var rnd: Int
            do {
                rnd = nextInt()
            } while (rnd < from || rnd >= until)
            rnd
        }
    }

    class DefaultRandom : RandomSource(), Serializable {
        override fun nextBits(bitCount: Int): Int =
            Implementation.nextBits(bitCount)

        override fun nextInt(): Int =
            Implementation.nextInt()

        override fun nextInt(from: Int, until: Int): Int =
            Implementation.nextInt(from, until)

        private companion object {
            val Implementation = IMPLEMENTATIONS.defaultPlatformRandom()
        }
    }
}
