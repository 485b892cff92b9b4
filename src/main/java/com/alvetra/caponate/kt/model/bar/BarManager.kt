/*
 * Reads a short count, then that many bars in sequence, and keeps each named bar in a map under
 * its name.
 */
package com.alvetra.caponate.kt.model.bar

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.element.BarElement

import java.io.IOException

object BarManager {
    val bars: MutableMap<String, BarElement> = mutableMapOf()

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        val n = binaryReader.readShort()
        (0 until n).forEach {
            val barElement = BarElement(binaryReader)
            // A bar with a null name is still read, so the stream stays aligned, but it is not
            // stored; a repeated name replaces the earlier bar.
            barElement.name?.let { name ->
                bars[name] = barElement
            }
        }
    }
}
