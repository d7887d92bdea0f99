// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package D

interface d_2 {
    val c: Any?
    val d: Any?
}
