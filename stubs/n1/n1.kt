// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package n1

import java.io.File
import java.nio.ByteBuffer

object b_2 {
    @JvmStatic
    fun d(buffer: ByteBuffer, file: File?) {}
}
