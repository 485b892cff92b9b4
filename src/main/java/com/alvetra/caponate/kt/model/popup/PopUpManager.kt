/*
 * Replaces the shared pop-up message list with a short count followed by that many strings, kept
 * in stream order.
 */
package com.alvetra.caponate.kt.model.popup

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

object PopUpManager {
    val messages: MutableList<String> = mutableListOf()

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        messages.clear()
        val n = binaryReader.readShort()
        for (i in 0 until n) messages.add(binaryReader.readString())
    }
}
