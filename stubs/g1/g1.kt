// Stand-in for shortened library names that only library-ported lines use.
package g1

interface i_2 {
    fun k()
}

interface f_2 {
    fun g(languageTag: i_2?)
}

interface g_2 {
    fun b(languageTag: i_2?)
}
