// Stand-in for shortened library names that only library-ported lines use.
package J

import android.view.View

interface b_2 {
    fun b(view: View): Boolean
}
