// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package o1

interface a_2 {
    fun d(): Any
    fun get(): Any
}
