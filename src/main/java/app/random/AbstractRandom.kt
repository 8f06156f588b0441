/*
 * Backs RandomSource with the java.util.Random a subclass returns; nextBits keeps the top bitCount
 * bits and yields zero when bitCount is zero.
 */
package app.random

import java.util.Random

abstract class AbstractRandom : RandomSource() {
    public override fun nextBits(bitCount: Int): Int =
        (getRandom().nextInt().ushr(32 - bitCount)) and (-bitCount).shr(31)

    public override fun nextInt(): Int =
        getRandom().nextInt()

    abstract fun getRandom(): Random
}
