// Stand-in for shortened library names that only library-ported lines use.
package W

interface w_2 {
    var c: Int
}

interface p_2 {
    fun m(buf: CharSequence, start: Int, end: Int, context: w_2): Boolean
}
