// Stand-in for shortened library names that only library-ported lines use.
package Y

import android.widget.TextView

class g_2(view: TextView)
