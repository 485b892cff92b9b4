/*
 * Decodes a web view: after the DataView fields it reads one field string and nothing more.
 */
package com.alvetra.caponate.kt.model.section.dataviews

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.section.DataViewSection

class WebDataView(parent: DataViewSection, binaryReader: BinaryReader) :
    DataView(parent, binaryReader) {

    private var field: String? = null
    /**
     * Not read from the stream, so it stays true.
     */
    private var allowZooming = true

    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        field = binaryReader.readString()
    }
}
