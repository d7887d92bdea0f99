// Stand-in for shortened library names that only library-ported lines use.
package x1

import java.security.MessageDigest

interface b_2 {
    fun c(id: ByteArray, data: Any?, messageDigest: MessageDigest)
}
