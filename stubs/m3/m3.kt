// Stand-in for shortened library names that only library-ported lines use.
package m3

interface a_2 {
    fun get(): Any?
}
