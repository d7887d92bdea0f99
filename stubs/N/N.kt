// Stand-in for shortened library names that only library-ported lines use.
package N

import android.database.Cursor
import android.net.Uri

interface p_2 {
    fun k(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor?
    fun close()
}
