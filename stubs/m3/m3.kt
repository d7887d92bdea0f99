// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package m3

interface a_2 {
    fun get(): Any?
}
