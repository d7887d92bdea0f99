// Stand-in for shortened library names that only library-ported lines use.
package o1

interface a_2 {
    fun d(): Any
    fun get(): Any
}
