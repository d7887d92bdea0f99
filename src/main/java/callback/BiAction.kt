package callback

/** A click in a compound view: the slot [index] and the value it stands for. */
fun interface BiAction {
    fun run(index: Int, value: Any?)
}
