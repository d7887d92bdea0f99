// Stand-in for shortened library names that only library-ported lines use.
package Y1

object a_2 {
    @JvmField
    val o = IntArray(0)
}
