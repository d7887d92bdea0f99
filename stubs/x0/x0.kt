// Stand-in for shortened library names that only library-ported lines use.
package x0

import android.net.Uri
import android.webkit.WebView

class d_2 {
    constructor(data: String?, ports: Array<e1.b_2?>?)
    constructor(data: ByteArray?, ports: Array<e1.b_2?>?)
}

interface h {
    fun onPostMessage(view: WebView, message: d_2, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: y0.n_2)
}
