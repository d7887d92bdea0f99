package n3

/** The value a finished callback returns. */
object j_2 {
    @JvmField
    val a: Any = Unit
}
