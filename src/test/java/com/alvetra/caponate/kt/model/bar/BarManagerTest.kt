/*
 * Feeds encoded global bodies to GlobalBodiesManager and checks that they end up in BarManager's
 * bar map, keyed by id. Each bar's width comes from the 1280-pixel long side of a 640dp screen at
 * xhdpi.
 */
package com.alvetra.caponate.kt.model.bar

import com.alvetra.caponate.kt.Bytes
import com.alvetra.caponate.kt.manager.GlobalBodiesManager
import com.alvetra.caponate.kt.model.element.ImageElement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BarManagerTest {

    @Test
    fun globalBodiesAreTheBars() {
        // The bar map is shared state, so it is emptied first for its keys to come from this
        // decode alone.
        BarManager.bars.clear()
        val bytes = Bytes().sh(4)
            .b(50, 1, 0).b(100, 0).s("top")
            .b(100, 1, 1).sh(0).s("")
            .b(25, 1, 1).sh(0).s("top")
            .b(100, 0).s("bottom")

        GlobalBodiesManager.decode(bytes.reader())

        assertEquals(setOf("top", "bottom"), BarManager.bars.keys)
        // The second "top" record, at 25 %, has replaced the first at 50 %: 1280 × 25 % = 320, not
        // 640.
        val top = BarManager.bars["top"]!!
        // a bar is as wide as the screen's long side times its percentage
        assertEquals(320f, top.width)
        assertEquals(ImageElement::class, top.children.single()::class)
        assertEquals(1280f, BarManager.bars["bottom"]!!.width)
    }
}
