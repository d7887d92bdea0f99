// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package b0

import androidx.lifecycle.T

interface M_2

class O_2(flag: Boolean) : T
