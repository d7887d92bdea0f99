// Stand-in for shortened library names that only library-ported lines use (see DESIGN "Code that is a library's").
package N

import android.database.Cursor
import android.net.Uri

interface p_2 {
    fun k(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor?
    fun close()
}
