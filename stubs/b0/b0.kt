// Stand-in for shortened library names that only library-ported lines use.
package b0

import androidx.lifecycle.T

interface M_2

class O_2(flag: Boolean) : T
