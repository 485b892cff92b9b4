/*
 * Decodes a detail view: after the DataView fields, the rest of the record is a single vertical
 * container built with this view as its parent.
 */
package com.alvetra.caponate.kt.model.section.dataviews

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.element.VerticalContainerElement
import com.alvetra.caponate.kt.model.section.DataViewSection

class DetailDataView(parent: DataViewSection, binaryReader: BinaryReader) :
    DataView(parent, binaryReader) {

    private var mainContainer: VerticalContainerElement? = null

    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        mainContainer = VerticalContainerElement(binaryReader, this)
    }
}
