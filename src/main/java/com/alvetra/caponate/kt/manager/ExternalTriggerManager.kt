/*
 * Fills a shared list of trigger strings from a short count followed by that many strings. Because
 * the list is cleared first, a second decode replaces the earlier entries.
 */
package com.alvetra.caponate.kt.manager

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

object ExternalTriggerManager {
    val triggers: MutableList<String> = mutableListOf()

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        triggers.clear()
        val n = binaryReader.readShort()
        for (i in 0 until n) triggers.add(binaryReader.readString())
    }
}
