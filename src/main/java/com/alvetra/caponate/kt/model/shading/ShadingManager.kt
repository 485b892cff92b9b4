package com.alvetra.caponate.kt.model.shading

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

object ShadingManager {
    /** ARGB colours; a style refers to one by its index. */
    val shadings: MutableList<Int> = mutableListOf()

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        shadings.clear()
        val n = binaryReader.readShort()
        // Each entry takes four bytes. A negative count reads none.
        for (i in 0 until n) shadings.add(binaryReader.readInt())
    }
}
