// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package kotlin.jvm.internal

interface e_2
