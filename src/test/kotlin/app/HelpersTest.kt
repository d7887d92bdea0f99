/*
 * Robolectric tests of small helpers: the favourites round trip through preferences, the
 * TaggedWrapper stream reader and digest feeding, and PrefsFlagAction. The stream tests wrap
 * in-memory byte streams, so every expected value follows directly from the bytes given.
 */
package app

import androidx.test.core.app.ApplicationProvider
import app.prefs.dialog.PrefsFlagAction
import app.wrap.TaggedWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import udenity.draw.tutorials.howtodraw.App
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Converts ints to bytes, so 0xFF becomes the byte -1, which is needed to test unsigned reads.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }
    private fun reader(stream: InputStream) = TaggedWrapper(stream, 0)

    @Test
    fun favouritesRoundTripThroughTheirStoredText() {
        val prefs = ApplicationProvider.getApplicationContext<App>().prefs
        // An empty list is both what loads before anything is saved and what loads after an empty
        // list is saved.
        assertEquals(emptyList<Pair<Int, Int>>(), prefs.loadFavorites())
        prefs.saveFavorites(arrayListOf(3 to 7, 5 to 2))
        assertEquals("3,7;5,2", prefs.prefs.getString("favorites", null))
        assertEquals(listOf(3 to 7, 5 to 2), prefs.loadFavorites())
        prefs.saveFavorites(arrayListOf())
        assertEquals(emptyList<Pair<Int, Int>>(), prefs.loadFavorites())
    }

    @Test
    fun streamReadsAreBigEndianUnsignedAndFailOnlyAtTheEnd() {
        // The expectations pin the reads: 0x12 then 0x34 must come back as 0x1234, the lone 0xFF
        // as 255 rather than -1, and a read past the end must throw a1.k_2.
        val s = reader(ByteArrayInputStream(bytes(0x12, 0x34, 0xFF)))
        assertEquals(0x1234, s.e())
        assertEquals(255.toShort(), s.l())
        assertThrows(a1.k_2::class.java) { s.l() }
        val p = reader(ByteArrayInputStream(bytes(1, 2, 3)))
        val buf = ByteArray(4)
        // Asking for 4 bytes when 3 remain returns 3 and leaves the last buffer byte 0; a further
        // read at the end throws.
        assertEquals(3, p.p(4, buf))
        assertArrayEquals(bytes(1, 2, 3, 0), buf)
        assertThrows(a1.k_2::class.java) { p.p(4, buf) }
    }

    @Test
    fun skipReturnsTheCountActuallySkipped() {
        val s = reader(ByteArrayInputStream(bytes(1, 2, 3, 4, 5)))
        // The expected values show skip clamping: -1 skips 0, then 3 of the 5 bytes, then 2 when
        // 10 are asked for, then 0 at the end.
        assertEquals(listOf(0L, 3L, 2L, 0L), listOf(s.skip(-1), s.skip(3), s.skip(10), s.skip(1)))
        // skip() answering 0 before the end: single reads count instead
        val lazy = reader(object : ByteArrayInputStream(bytes(1, 2, 3)) { override fun skip(n: Long) = 0L })
        // The inner skip always answers 0, so the two bytes must still be consumed by reads,
        // leaving 3 as the next byte of the wrapped stream.
        assertEquals(2L, lazy.skip(2))
        assertEquals(3, (lazy.value as InputStream).read())
    }

    @Test
    fun digestAddsIdAndBigEndianIntAndNothingForNull() {
        val id = "key".toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val key = TaggedWrapper(21)
        key.c(id, null, md)
        key.c(id, 1, md)
        key.c(id, 0x0102, md)
        // The expected digest pins what is fed for each call: nothing for null, and otherwise the
        // id followed by the value as four bytes, high byte first, so 0x0102 becomes 0,0,1,2.
        val expected = MessageDigest.getInstance("SHA-256").run {
            update(id); update(bytes(0, 0, 0, 1)); update(id); update(bytes(0, 0, 1, 2)); digest()
        }
        assertArrayEquals(expected, md.digest())
    }

    @Test
    fun prefsFlagActionSetsItsFlag() {
        val activity = launch()
        val prefs = activity.app.prefs
        prefs.prefs.edit().putInt("interstitial_count", 4).apply()
        // Together, actions 1 and 2 set visibility_dialog_shown and reset interstitial_count from
        // 4 to 0; action 7 sets drawing_from_screen_dialog_shown.
        PrefsFlagAction(activity, 1)()
        PrefsFlagAction(activity, 2)()
        assertTrue(prefs.prefs.getBoolean("visibility_dialog_shown", false))
        assertEquals(0, prefs.prefs.getInt("interstitial_count", -1))
        PrefsFlagAction(activity, 7)()
        assertTrue(prefs.prefs.getBoolean("drawing_from_screen_dialog_shown", false))
    }
}
