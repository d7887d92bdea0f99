/*
 * Holds one object in value and acts as whichever of many interfaces the tag picks. Each
 * constructor fixes the tag and builds or stores value, sometimes choosing the wrapped type by SDK
 * level. Each override casts value to the one type it expects, so a call that does not match the
 * tag throws ClassCastException. The stream readers l, e, p and skip share one InputStream and
 * consume it in call order. c shares one ByteBuffer under a lock, and the connection callbacks h,
 * j and s change client fields only while holding that client's lock n.
 */
package app.wrap

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.billing.store.PurchaseListener
import app.billing.store.PurchaseManager
import app.util.BillingResultFormatter
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.material.behavior.SwipeDismissBehavior
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import udenity.draw.tutorials.howtodraw.App
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Multi-purpose adapter: [tag] selects which wrapped object [value] holds and which behaviour applies.
 */
class TaggedWrapper(
    @JvmField var value: Any?,
    @JvmField val tag: Int,
) : WebMessageListenerBoundaryInterface,
    x1.b_2,
    J.b_2,
    M.e_2,
    O3.e_2,
    O3.Z_2,
    o1.a_2,
    W.p_2,
    X0.s_2,
    X0.a_2,
    a1.l_2,
    R0.h,
    N.p_2,
    zabz,
    BillingClientStateListener {

    /**
     * Opens the app's preferences file in private mode with tag 16; prefs, loadFavorites,
     * saveFavorites and saveInterstitialCount all cast value to SharedPreferences.
     */
    constructor(app: App) : this(
        value = app.getSharedPreferences("shared_preferences", 0),
        tag = 16
    )

    /**
     * Copies map.a into a new HashMap before wrapping it as unmodifiable, so later changes to
     * map.a do not show through value.
     */
    constructor(map: X0.u_2) : this(
        value = Collections.unmodifiableMap(HashMap(map.a)),
        tag  = 25
    )

    constructor(context: Context) : this(V0.e_2(context, 0), 13)

    /**
     * Only tags 18, 21 and 22 get a value here; any other tag leaves value null. The 4-byte buffer
     * of tag 21 is the one c() writes integers into.
     */
    constructor(tag: Int) : this(value = null, tag = tag) {
        when (tag) {
            18 -> { value = X0.o_2(500L) }
            21 -> { value = ByteBuffer.allocate(4) }
            22 -> { value = AtomicReference<Any?>(null) }
        }
    }

    /**
     * Tag is 6 on every SDK level, but value holds a different type at or above API 30 than below
     * it. Only the newer branch also stores the view in the controller's c field.
     */
    constructor(view: View) : this(value = null, tag = 6) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = M.B_2(view, 7)
            controller.c = view
            value = controller
        } else {
            value = J0.f_2(view, 7)
        }
    }

    constructor(view: TextView) : this(value = Y.g_2(view), tag = 19)

    /**
     * Tag 7 on every SDK level; as with the View constructor, the type held in value depends on
     * whether the device is at API 25 or above.
     */
    constructor(
        uri: Uri,
        description: ClipDescription,
        linkUri: Uri?,
    ) : this(value = null, tag = 7) {
        if (Build.VERSION.SDK_INT >= 25) {
            value = O.f_2(uri, description, linkUri)
        } else {
            value = A1.f_2(uri, description, linkUri, 5)
        }
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, so value
     * may be null; close and k both check for that.
     */
    constructor(
        context: Context,
        uri: Uri,
    ) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        3
    )

    constructor(
        contentInfo: ContentInfo,
    ) : this(value = contentInfo, tag = 5)

    /**
     * The accessors a, n, q, r and toString's tag-5 branch expect value to be the ContentInfo from
     * the tag-5 constructor.
     */
    override fun a(): ClipData = (this.value as ContentInfo).clip

    /**
     * Runs only when behaviour.s(view) approves. It slides the view one full width sideways and
     * sets it transparent. Direction 0 with RTL or 1 with LTR moves it left; every other case
     * moves it right. Example: width 300, direction 0, LTR gives +300.
     */
    override fun b(view: View): Boolean {
        val behaviour = this.value as SwipeDismissBehavior<*>
        if (behaviour.s(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behaviour.d
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * A null data returns before anything is hashed, not even id. Otherwise the digest gets id,
     * then the int as 4 big-endian bytes: 258 adds 00 00 01 02. The position is reset to 0 because
     * putInt advances it, and a second put on a 4-byte buffer would overflow. The lock keeps
     * concurrent callers from sharing one position.
     */
    override fun c(id: ByteArray, data: Any?, messageDigest: MessageDigest) {
        val number = data as Int? ?: return
        messageDigest.update(id)
        synchronized(this.value as ByteBuffer) {
            (this.value as ByteBuffer as Buffer).position(0)
            messageDigest.update((this.value as ByteBuffer).putInt(number).array())
        }
    }

    override fun close() {
        val client = this.value as ContentProviderClient?
        client?.release()
    }

    /**
     * Tag 8 wraps the collector before passing it on, and tag 9 hands it over as is. Every other
     * tag runs value as a block in a scope tied to this call.
     */
    override suspend fun collect(collector: O3.f_2) {
        when (this.tag) {
            8 -> (this.value as O3.e_2).collect(O3.L_2(collector, 0))
            9 -> (this.value as O3.b0_2).collect(collector)
            else -> suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                // Runs the collecting block in a child scope; completes with Unit unless it suspended
                val block = P3.n_2(this.value as O3.m_2, collector, null)
                val scope = P3.m_2(continuation, continuation.context)
                val result = com.bumptech.glide.d_2.X(scope, true, scope, block)
                // Passing COROUTINE_SUSPENDED back makes the caller suspend until the scope
                // resumes the continuation.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
        }
    }

    override fun d(): Any {
        val token = this.value as D.d_2
        return T0.j_2(
            token.c as T0.m_2,
            token.d as A1.f_2
        )
    }

    /**
     * Reads two bytes, and the first becomes the high byte: 0x12 then 0x34 gives 0x1234 (4660).
     * Each l() throws at end of stream.
     */
    override fun e(): Int {
        return (l().toInt() shl 8) or l().toInt()
    }

    override fun g(): Any = this

    /**
     * Gets the Context from the provider held in value on each call, then builds the result from
     * it with a fixed name.
     */
    override fun get(): Any {
        val context = (this.value as m3.a_2).get() as Context
        return C1.l_2(context, "com.google.android.datatransport.events", C1.l_2.d)
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    override fun getValue(): Any? {
        return (this.value as O3.b0_2).value
    }

    /**
     * Runs under lock n. If m is not yet set and l is a non-null result whose g() is true, it sets
     * m, reports the suspension to f and returns. Otherwise it clears m and hands i to the static
     * h.
     */
    override fun h(i: Int) {
        val apiClient = this.value as com.google.android.gms.common.api.internal.a_2
        val lock = apiClient.n
        lock.lock()
        try {
            if (!apiClient.m) {
                val result = apiClient.l
                if (result != null && result.g()) {
                    apiClient.m = true
                    apiClient.f.onConnectionSuspended(i)
                    return
                }
            }
            apiClient.m = false
            com.google.android.gms.common.api.internal.a_2.h(apiClient, i)
        } finally {
            lock.unlock()
        }
    }

    override fun i(factory: X0.y_2): X0.r_2 = X0.b_2(0, this.value as AssetManager, this)

    /**
     * On the first call the incoming bundle is stored as is. Later calls merge into it with
     * putAll, so repeated keys take the newest value. A null hint leaves the stored bundle
     * untouched.
     */
    override fun j(connectionHint: Bundle?) {
        val apiClient = this.value as com.google.android.gms.common.api.internal.a_2

        apiClient.n.lock()
        try {
            val hint = apiClient.j
            if (hint == null) {
                apiClient.j = connectionHint
            } else if (connectionHint != null) {
                hint.putAll(connectionHint)
            }
            apiClient.k = ConnectionResult.e
            com.google.android.gms.common.api.internal.a_2.i(apiClient)
        } finally {
            apiClient.n.unlock()
        }
    }

    /**
     * Binds selectionArgs to the fixed selection "query = ?". It returns null both when no client
     * was acquired and when the provider call fails, so callers cannot tell the two apart.
     */
    override fun k(
        uri: Uri,
        projection: Array<String?>?,
        selectionArgs: Array<String?>?
    ): Cursor? {
        val contentProviderClient: ContentProviderClient = this.value as ContentProviderClient?
            ?: return null

        return try {
            contentProviderClient.query(
                uri,
                projection,
                "query = ?",
                selectionArgs,
                null,
                null
            )
        } catch (e: RemoteException) {
            Log.w(
                "FontsProvider",
                "Unable to query the content provider",
                e
            )
            null
        }
    }

    /**
     * read() gives 0..255, or -1 at end of stream, which throws instead of being returned.
     */
    override fun l(): Short {
        val inputStream: InputStream = this.value as InputStream
        val asUnsignedByte = inputStream.read()
        if (asUnsignedByte == -1) {
            throw a1.k_2()
        }
        return asUnsignedByte.toShort()
    }

    /**
     * On a match it keeps the low two bits of c, sets bit 4 and returns false. Example: c=9 gives
     * (9 and 3) or 4 = 5. A non-match leaves c alone and returns true.
     */
    override fun m(
        buf: CharSequence,
        start: Int,
        end: Int,
        context: W.w_2
    ): Boolean {
        val keyword = (value as String)
        val sequence = buf.subSequence(start, end)
        return if (TextUtils.equals(sequence, keyword)) {
            context.c = (context.c and 3) or 4
            false
        } else {
            true
        }
    }

    override fun n(): Int = (this.value as ContentInfo).flags

    /**
     * Ignores value and builds a new loader for the given asset manager and path on each call.
     */
    override fun o(assets: AssetManager, assetPath: String): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.j_2(assets, assetPath, 1)

    /**
     * The retry uses the delay before doubling. After a reset to 1000, retries come after 1000,
     * 2000, 4000 ms and so on. From 32000 the next doubling gives 64000, which is clamped to
     * 60000.
     */
    override fun onBillingServiceDisconnected() {
        (this.value as PurchaseManager).also {
            it.handler.postDelayed(
                { it.billingClient?.startConnection(it.connectionListener) }, it.retryDelayMillis
            )
            it.retryDelayMillis = it.retryDelayMillis.times(2).coerceAtMost(60_000L)
        }
    }

    /**
     * Only response code 0 acts. The retry delay goes back to 1000 ms, so the next disconnect
     * retries quickly. onConnected runs even when billingClient is null and no product query is
     * sent.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        val manager = this.value as PurchaseManager
        // Debug message; the call that logged it is compiled out
        "billingSetupFinished: result=" + BillingResultFormatter.format(result)
        if (result.responseCode == 0) {
            manager.retryDelayMillis = 1000L
            manager.billingClient?.let { client ->
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        PurchaseManager.PRODUCT_IDS.map { productId ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("inapp")
                                .build()
                        }
                    )
                    .build()
                client.queryProductDetailsAsync(params, PurchaseListener(manager))
            }
            manager.onConnected()
        }
    }

    /**
     * Each port is wrapped before the message is built. When the feature check fails, the plain
     * data field is used instead of a typed payload. A payload type other than 0 or 1 makes
     * message null, and the listener in value is never called.
     */
    override fun onPostMessage(
        view: WebView,
        source: InvocationHandler,
        targetOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler,
    ) {
        val boundaryInterface = t4.b_2.f(
            WebMessageBoundaryInterface::class.java,
            source
        ) as WebMessageBoundaryInterface

        val ports = boundaryInterface.ports
        val messagePorts = arrayOfNulls<e1.b_2>(ports.size)
        for (i in ports.indices) {
            val port = e1.b_2(14, false)
            port.c = t4.b_2.f(
                WebMessagePortBoundaryInterface::class.java,
                ports[i]
            ) as WebMessagePortBoundaryInterface
            messagePorts[i] = port
        }

        val message: x0.d_2? =
            if (y0.t_2.d.b()) {
                val payloadInterface = t4.b_2.f(
                    WebMessagePayloadBoundaryInterface::class.java,
                    boundaryInterface.messagePayload
                ) as WebMessagePayloadBoundaryInterface

                // 0: string payload, 1: array buffer payload
                when (payloadInterface.type) {
                    0 -> x0.d_2(payloadInterface.asString, messagePorts)
                    1 -> x0.d_2(payloadInterface.asArrayBuffer, messagePorts)
                    else -> null
                }
            } else {
                x0.d_2(boundaryInterface.data, messagePorts)
            }

        if (message != null) {
            val proxyInterface: IsomorphicObjectBoundaryInterface = t4.b_2.f(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            val proxy = proxyInterface.getOrCreatePeer(P0.a_2(proxyInterface, 1)) as y0.n_2
            (this.value as x0.h).onPostMessage(view, message, targetOrigin, isMainFrame, proxy)
        }
    }

    /**
     * Loops because read may return fewer bytes than asked. It throws only if the stream ended
     * before any byte was read. A partial read returns a count below length, and length 0 returns
     * 0 without touching the stream.
     */
    override fun p(length: Int, result: ByteArray): Int {
        val inputStream: InputStream = this.value as InputStream
        var total = 0
        var bytesRead = 0
        while (total < length) {
            bytesRead = inputStream.read(result, total, length - total)
            if (bytesRead == -1) {
                break
            }
            total += bytesRead
        }

        if (total == 0 && bytesRead == -1) {
            throw a1.k_2()
        }

        return total
    }

    override fun q(): ContentInfo = this.value as ContentInfo

    override fun r(): Int = (this.value as ContentInfo).source

    override fun s(result: ConnectionResult) {
        val apiClient = this.value as com.google.android.gms.common.api.internal.a_2
        apiClient.n.lock()
        try {
            apiClient.k = result
            com.google.android.gms.common.api.internal.a_2.i(apiClient)
        } finally {
            apiClient.n.unlock()
        }
    }

    /**
     * When skip moves nothing, one byte is read to tell a stalled stream from its end. It returns
     * how far it actually got: asking for 10 with 4 bytes left returns 4. A negative request
     * returns 0.
     */
    override fun skip(toSkip: Long): Long {
        val inputStream: InputStream = this.value as InputStream
        if (toSkip < 0L) return 0L

        var remainingSkip = toSkip
        while (remainingSkip > 0L) {
            var skip: Long = inputStream.skip(remainingSkip)
            if (skip <= 0L) {
                if (inputStream.read() == -1) {
                    break
                } else {
                    skip = 1L
                }
            }
            remainingSkip -= skip
        }

        return toSkip - remainingSkip
    }

    /**
     * Valid only for tag 16; any other tag throws on cast.
     */
    val prefs: SharedPreferences get() = value as SharedPreferences

    /**
     * Stored form is "no,pos;no,pos": "3,1;7,2" loads as [(3,1),(7,2)]. An entry without a comma,
     * or with a non-numeric part, throws.
     */
    fun loadFavorites(): ArrayList<Pair<Int, Int>> {
        val list = arrayListOf<Pair<Int, Int>>()
        val favorites = (this.value as SharedPreferences).getString("favorites", null)
        if (favorites.isNullOrEmpty()) return list

        favorites.split(";").forEach { entry ->
            val exploded = entry.split(",")
            val productNo = exploded[0].toInt()
            val position = exploded[1].toInt()
            list.add(Pair(productNo, position))
        }

        return list
    }

    override fun toString(): String = when (this.tag) {
        5 -> "ContentInfoCompat{" + (this.value as ContentInfo) + "}"
        else -> super.toString()
    }

    /**
     * Writes the format loadFavorites parses. An empty list is stored as "", which loads back as
     * an empty list. apply() writes asynchronously.
     */
    fun saveFavorites(list: ArrayList<Pair<Int, Int>>) {
        val editor = (this.value as SharedPreferences).edit()
        editor.putString("favorites", list.joinToString(";") { "${it.first},${it.second}" })
        editor.apply()
    }

    fun saveInterstitialCount(count: Int) {
        val editor = (this.value as SharedPreferences).edit()
        editor.putInt("interstitial_count", count)
        editor.apply()
    }
}
