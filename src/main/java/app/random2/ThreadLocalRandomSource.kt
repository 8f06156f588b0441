/*
 * Backs a_2 with the calling thread's ThreadLocalRandom.
 */
package app.random2

import app.random.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {

    /**
     * The range excludes until; a from that is not below until throws IllegalArgumentException.
     */
    override fun c(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun d(): Random = ThreadLocalRandom.current()
}
