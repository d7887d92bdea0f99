// Stand-in for shortened library names that only library-ported lines use.
package A1

import android.content.ClipDescription
import android.net.Uri

class f_2(uri: Uri, description: ClipDescription, linkUri: Uri?, kind: Int)
