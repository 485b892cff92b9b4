/*
 * An action is read on construction as a type byte and then a string parameter. A later decode
 * call overwrites both from further stream data.
 */
package com.alvetra.caponate.kt.model.action

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

class Action(binaryReader: BinaryReader) {
    var type: Byte = 0
    var param: String? = null

    init {
        decode(binaryReader)
    }

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        type = binaryReader.readByte()
        param = binaryReader.readString()
    }
}
