// Stand-in for shortened library names that only library-ported lines use.
package n1

import java.io.File
import java.nio.ByteBuffer

object b_2 {
    @JvmStatic
    fun d(buffer: ByteBuffer, file: File?) {}
}
