// Stand-in for shortened library names that only library-ported lines use.
package kotlin.jvm.internal

interface e_2
