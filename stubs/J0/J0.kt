// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package J0

import android.view.View

class f_2(view: View, kind: Int)
