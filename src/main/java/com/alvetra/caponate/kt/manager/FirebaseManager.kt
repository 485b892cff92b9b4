/*
 * Keeps one project id string, read by decode. It stays null until decode runs.
 */
package com.alvetra.caponate.kt.manager

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

object FirebaseManager {
    var projectId: String? = null

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        projectId = binaryReader.readString()
    }
}
