// Stand-in for shortened library names that only library-ported lines use.
package y0

interface n_2

class t_2 {
    fun b(): Boolean = false

    companion object {
        @JvmField
        val d = t_2()
    }
}
