// Stand-in for shortened library names that only library-ported lines use.
package R0

import java.io.File

interface j_2

interface h {
    fun g(): Any
}

interface m_2 {
    fun n(dataSource: j_2?): Int
    fun l(`object`: Any?, file: File?, dataSource: j_2?): Boolean
}
