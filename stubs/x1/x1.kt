// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package x1

import java.security.MessageDigest

interface b_2 {
    fun c(id: ByteArray, data: Any?, messageDigest: MessageDigest)
}
