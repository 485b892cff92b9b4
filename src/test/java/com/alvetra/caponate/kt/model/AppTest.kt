package com.alvetra.caponate.kt.model

import android.app.Activity
import com.alvetra.caponate.kt.Bytes
import com.alvetra.caponate.kt.field
import com.alvetra.caponate.kt.manager.ConfigManager
import com.alvetra.caponate.kt.model.popup.PopUpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Created without running its lifecycle.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    /** An app definition with no content, up to the menu style count. */
    private fun head(menu: Int = 8) = Bytes()
        .b(*"MAMTL 1.00".map { it.code }.toIntArray())
        .s("name", "id", "1.0", "http://config.test/app")
        .i(7).b(0).b(*IntArray(8))
        .sh(0).sh(0)
        .b(0).sh(0).s("model")
        .b(menu).b(*IntArray(menu))

    /** The calendar, image map and RSS style counts, each followed by as many style bytes. */
    private fun Bytes.styles(calendar: Int = 17, imageMap: Int = 5, rss: Int = 6) = apply {
        // Expected counts are 17, 5 and 6. The trailing byte closes the style block.
        b(calendar).b(*IntArray(calendar)).b(imageMap).b(*IntArray(imageMap)).b(rss).b(*IntArray(rss)).b(0)
    }

    /** The rest of the definition after the default styles: a flag byte, its strings and one pop-up. */
    private fun Bytes.tail(flag: Int) = apply {
        sh(0).sh(0).b(flag)
        // Only flag 1 is followed by two strings.
        if (flag == 1) s("one", "two")
        // The single pop-up message comes right after the flag's strings.
        sh(1).s("Hello").sh(0).s("project").sh(0).sh(0, 0, 0)
    }

    @Test
    fun decodesAnAppDefinition() {
        App.decode(activity, null, head().styles().tail(1).reader())

        assertEquals("http://config.test/app", ConfigManager.configUrl)
        assertEquals(listOf("Hello"), PopUpManager.messages)
        // Private maps, read by reflection.
        val names: Map<String, Int> = App.field("sectionsNamesResolver")
        val ids: Map<Int, String> = App.field("sectionIntIDToCapoIDResolver")
        // These entries are not in the bytes, so App fills the resolvers itself.
        assertEquals(1, names["Navegación"])
        assertEquals("video", ids[11])
    }

    @Test
    fun flagZeroHasNoStrings() {
        App.decode(activity, null, head().styles().tail(0).reader())

        // Flag 0 reads no strings, so the pop-up still lines up.
        assertEquals(listOf("Hello"), PopUpManager.messages)
    }

    @Test
    fun badStyleCountsStopDecoding() {
        // Each wrong count throws Error.
        assertThrows(Error::class.java) { App.decode(activity, null, head(menu = 9).styles().tail(0).reader()) }
        assertThrows(Error::class.java) { App.decode(activity, null, head().styles(imageMap = 4).tail(0).reader()) }
        assertThrows(Error::class.java) { App.decode(activity, null, head().styles(rss = 7).tail(0).reader()) }

        // A calendar count of 3, with 99 as the next byte to show where reading stopped.
        val reader = head().b(3, 1, 2, 3, 99).reader()
        assertThrows(Error::class.java) { App.decode(activity, null, reader) }
        // the three calendar style bytes were consumed before the error
        assertEquals(99.toByte(), reader.readByte())
    }
}
