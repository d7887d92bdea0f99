/*
 * A two-argument callback, used by the window-insets hooks.
 */
package callbacks

fun interface BiAction<A, B> {
    fun invoke(a: A, b: B)
}
