// Stand-in for shortened library names that only library-ported lines use.
package C1

import android.content.Context

class l_2(context: Context, name: String, version: Int) {
    companion object {
        const val d = 0
    }
}
