// Stand-in for shortened library names that only library-ported lines use.
package M

import android.content.ClipData
import android.view.ContentInfo
import android.view.View

interface e_2 {
    fun a(): ClipData
    fun n(): Int
    fun q(): ContentInfo
    fun r(): Int
}

class B_2(view: View, kind: Int) {
    var c: View? = null
}
