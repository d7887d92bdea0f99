// Stand-in for a dependency-injection library's factory interface (not served); nothing here calls create.
package factory

interface ValueFactory<S, T> {
    fun create(it: S): T
}
