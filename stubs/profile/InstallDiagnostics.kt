// Stand-in for renamed library types (fragment menu host, profile installer, http) that only library-ported lines of CallbackHandler use.
package profile

interface InstallDiagnostics {
    fun onCompressedProfile()
    fun onResult(code: Int, data: Any?)
}
