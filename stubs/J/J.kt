// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package J

import android.view.View

interface b_2 {
    fun b(view: View): Boolean
}
