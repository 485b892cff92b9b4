/*
 * Replaces the shared action list with a short count of actions. Each action reads its own type
 * byte and parameter string.
 */
package com.alvetra.caponate.kt.model.action

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

object ActionManager {
    val actions: MutableList<Action> = mutableListOf()

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        actions.clear()
        val n = binaryReader.readShort()
        for (i in 0 until n) actions.add(Action(binaryReader))
    }
}
