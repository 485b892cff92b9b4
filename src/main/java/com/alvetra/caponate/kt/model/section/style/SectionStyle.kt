package com.alvetra.caponate.kt.model.section.style

import com.alvetra.caponate.kt.model.BinaryReader

/**
 * A style is a fixed number of shading indexes, one byte each; a plain section style has one.
 */
open class SectionStyle(binaryReader: BinaryReader, count: Int) {
    /**
     * Read in order at construction. A count of zero reads nothing.
     */
    private val shadingIndexes = ByteArray(count) { binaryReader.readByte() }

    constructor(binaryReader: BinaryReader) : this(binaryReader, 1)
}
