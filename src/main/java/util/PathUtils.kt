/*
 * Joins path parts with slashes to build asset URLs.
 */
package util

object PathUtils {
    fun join(vararg parts: String): String = parts.joinToString("/")
}
