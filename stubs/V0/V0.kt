// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package V0

import android.content.Context

class e_2(context: Context, kind: Int)
