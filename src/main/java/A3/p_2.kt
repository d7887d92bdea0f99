package A3

/** A two-argument callback. */
interface p_2 {
    fun invoke(p1: Any?, p2: Any?): Any
}
