// Stand-in for shortened library names that only library-ported lines use.
package J0

import android.view.View

class f_2(view: View, kind: Int)
