// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package y0

interface n_2

class t_2 {
    fun b(): Boolean = false

    companion object {
        @JvmField
        val d = t_2()
    }
}
