/*
 * Decodes a calendar view: after the DataView fields, it reads the date field id and then the main
 * vertical container.
 */
package com.alvetra.caponate.kt.model.section.dataviews

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.element.VerticalContainerElement
import com.alvetra.caponate.kt.model.section.DataViewSection

class CalendarDataView(parent: DataViewSection, binaryReader: BinaryReader) :
    DataView(parent, binaryReader) {

    var field_date_id: String? = null
    /**
     * decode does not read these, so they stay 0 after construction.
     */
    var shading_days: Short = 0
    var shading_months: Short = 0

    private var mainContainer: VerticalContainerElement? = null

    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        field_date_id = binaryReader.readString()
        mainContainer = VerticalContainerElement(binaryReader, this)
    }

}
