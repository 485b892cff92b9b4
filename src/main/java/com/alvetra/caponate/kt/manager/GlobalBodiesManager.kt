package com.alvetra.caponate.kt.manager

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.bar.BarManager
import java.io.IOException

/**
 * The app's global bodies are its bars.
 */
object GlobalBodiesManager {

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        // Every byte of this step is read by BarManager.
        BarManager.decode(binaryReader)
    }
}
