// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package Y

import android.widget.TextView

class g_2(view: TextView)
