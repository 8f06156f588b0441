/*
 * Holds one shared e_2 of ByteBuffer, built when the object is first accessed.
 */
package app.buffer

import gj.b_2
import gj.e_2
import java.nio.ByteBuffer

object ByteBufferPool {

    val pool: e_2<ByteBuffer> = b_2(2048, 4098, 0)
}
