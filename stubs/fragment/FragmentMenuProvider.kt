// Stand-in for renamed library types (fragment menu host, profile installer, http) that only library-ported lines of CallbackHandler use.
package fragment

interface FragmentMenuProvider {
    val host: Host

    interface Host {
        fun prepareMenu()
    }
}
