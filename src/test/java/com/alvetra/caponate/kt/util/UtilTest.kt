/*
 * Checks Util's helpers under Robolectric: URL encoding, and resolving a set value as a literal, a
 * script variable or a column of a collection's first row. It also covers fetching a remote
 * version over HTTP, screen side sizes and reading asset lines. Collection rows are kept in a
 * SQLite database and table that both carry the collection's name, created here through the
 * application context. Remote versions come from a local HttpServer that answers each request with
 * the next queued body.
 */
package com.alvetra.caponate.kt.util

import android.content.ContentValues
import com.alvetra.caponate.ApplicationContextProvider
import com.alvetra.caponate.kt.Bytes
import com.alvetra.caponate.kt.model.resource.CollectionResource
import com.caponate.functionscript.variables.VariableManager
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UtilTest {

    /**
     * A collection decoded from its name alone.
     */
    private fun collection(name: String) = CollectionResource(Bytes().s(name).reader())

    private fun database(name: String) = ApplicationContextProvider.getContext().openOrCreateDatabase(name, 0, null)

    @Test
    fun encodesAsUtf8() {
        // Spaces become +, reserved characters are percent-encoded and ñ becomes its two UTF-8
        // bytes.
        assertEquals("a+b%26c%2F%C3%B1", Util.encode("a b&c/ñ"))
    }

    @Test
    fun literalComesBackAsItIs() {
        // Text without braces or parentheses comes back unchanged, even with no collection.
        assertEquals("plain", Util.getStringValueForSet(null, "plain"))
    }

    @Test
    fun variableNeedsAStartedManager() {
        // started is static, so it is reset by reflection in case an earlier test already started
        // the manager.
        VariableManager::class.java.getDeclaredField("started").apply { isAccessible = true }.set(null, false)
        assertThrows(VariableManager.VariableManagerNotStartedException::class.java) {
            // Braces ask for a script variable, which fails until start is called.
            Util.getStringValueForSet(null, "{city}")
        }

        VariableManager.start()
        VariableManager.setString("city", "Madrid")
        assertEquals("Madrid", Util.getStringValueForSet(null, "{city}"))
    }

    @Test
    fun fieldIsReadFromTheCollectionsFirstRow() {
        // The table name is quoted because it contains a space.
        database("my places").use { db ->
            db.execSQL("CREATE TABLE \"my places\" (name TEXT, city TEXT)")
            db.insert("\"my places\"", null, ContentValues().apply { put("name", "Prado"); put("city", "Madrid") })
            db.insert("\"my places\"", null, ContentValues().apply { put("name", "Louvre"); put("city", "Paris") })
        }

        // Parentheses ask for a column, and of the two rows the first one inserted gives Madrid.
        assertEquals("Madrid", Util.getStringValueForSet(collection("my places"), "(city)"))
    }

    @Test
    fun fieldIsEmptyWithoutCollectionOrRow() {
        database("empty").use { db ->
            db.execSQL("CREATE TABLE empty (city TEXT)")
        }

        // Having no collection and having no row both give an empty string rather than an error.
        assertEquals("", Util.getStringValueFromDatabase(null, "city"))
        assertEquals("", Util.getStringValueFromDatabase(collection("empty"), "city"))
    }

    @Test
    fun remoteVersionIsTheServersInteger() {
        val paths = mutableListOf<String>()
        // The bodies are answered in order: first an integer, then text that is not an integer.
        val bodies = mutableListOf("42", "v42")
        // Port 0 lets the system choose a free port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            paths.add(exchange.requestURI.rawPath)
            val body = bodies.removeAt(0).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The spaces around the URL and inside the hash exercise trimming and encoding.
        val url = " http://127.0.0.1:${server.address.port}/api/my hash "
        try {
            assertEquals(42, Util.getRemoteVersion(url, 5000))
            // The last path segment, the hash, moves under getVersionByHash/ and its space is
            // encoded as %20.
            assertEquals("/api/getVersionByHash/my%20hash", paths[0])
            // A body that is not an integer gives -1.
            assertEquals(-1, Util.getRemoteVersion(url, 5000))
        } finally {
            server.stop(0)
        }
        // With the server stopped, the request fails and also gives -1.
        assertEquals(-1, Util.getRemoteVersion(url, 5000))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun screenSides() {
        // 360dp by 640dp at xhdpi's factor of 2 gives 720 by 1280 pixels.
        assertEquals(720, Util.getRealWidth())
        assertEquals(720, Util.getSmallSideSize())
        assertEquals(1280, Util.getBigSideSize())

        // In landscape the real width becomes the long side, while the small and big sides stay
        // the same.
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(1280, Util.getRealWidth())
        assertEquals(720, Util.getSmallSideSize())
        assertEquals(1280, Util.getBigSideSize())
    }

    @Test
    fun assetLinesKeepTheirText() {
        val lines = Util.loadLinesUTF8(Util.getAssetsFile("section.title"))

        assertEquals(12, lines.size)
        // The ó survives, so the asset is read as UTF-8.
        assertEquals("Navegación", lines[1])
    }
}
