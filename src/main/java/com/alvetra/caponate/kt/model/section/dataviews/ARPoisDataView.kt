/*
 * Decodes an AR points view: after the DataView fields it reads the location field id, a pin field
 * string and the main container.
 */
package com.alvetra.caponate.kt.model.section.dataviews

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.element.VerticalContainerElement
import com.alvetra.caponate.kt.model.section.DataViewSection

class ARPoisDataView(parent: DataViewSection, binaryReader: BinaryReader) :
    DataView(parent, binaryReader) {

    var field_location_id: String? = null
    private var force30pc = false

    private var mainContainer: VerticalContainerElement? = null

    /**
     * With force30pc set, width is 30 percent of the inherited one, so 1000 becomes 300.
     */
    override val width: Float
        get() = if (force30pc) super.width * 30 / 100 else super.width

    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        field_location_id = binaryReader.readString()
        // pin field, read but not used
        binaryReader.readString()
        // Set only around building and sizing the container, so width reads made through this view
        // during those calls get the reduced value.
        force30pc = true
        mainContainer = VerticalContainerElement(binaryReader, this)
        mainContainer?.setPerWidth(80)
        force30pc = false
    }
}
