// Stand-in for shortened library names that only library-ported lines use.
package O3

interface f_2

interface m_2

interface e_2 {
    suspend fun collect(collector: f_2)
}

interface Z_2 {
    fun getValue(): Any?
}

interface b0_2 : e_2 {
    val value: Any?
}

class L_2(collector: f_2, kind: Int) : f_2
