// Stand-in for shortened library names that only library-ported lines use.
package org.chromium.net

import java.nio.channels.FileChannel

interface c_2 {
    fun d(): FileChannel
}
