// Stand-in for shortened library names that only library-ported lines use.
package D

interface d_2 {
    val c: Any?
    val d: Any?
}
