// Stand-in for shortened library names that only library-ported lines use.
package T0

interface m_2

interface C_2 {
    fun get(): Any?
}

class j_2(a: m_2, b: A1.f_2)
