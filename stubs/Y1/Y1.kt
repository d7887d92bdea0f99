// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package Y1

object a_2 {
    @JvmField
    val o = IntArray(0)
}
