// Stand-in for shortened library names that only library-ported lines use.
package V0

import android.content.Context

class e_2(context: Context, kind: Int)
