package app.random

import java.util.Random

/**
 * Gives each thread its own lazily created java.util.Random through a ThreadLocal, which getRandom
 * hands to AbstractRandom.
 */
class RandomHolder : AbstractRandom() {
    val storage = RandomStorage()

    override fun getRandom(): Random {
        return storage.get()
    }

    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
