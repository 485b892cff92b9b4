/*
 * After the section header, reads a short collection index, resolved at once through
 * ResourceManager, and then the date field name as a string. The companion keeps one calendar
 * style, shared by all instances and replaced by each setter call.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.resource.CollectionResource
import com.alvetra.caponate.kt.model.resource.ResourceManager
import com.alvetra.caponate.kt.model.section.style.CalendarStyle

class CalendarMenuSection(binaryReader: BinaryReader) : Section(binaryReader) {
    var collection: CollectionResource? = ResourceManager.getCollectionResource(binaryReader.readShort())
    var dateField: String = binaryReader.readString()

    companion object {
        private var calendarDefaultStyle: CalendarStyle? = null

        fun setCalendarDefaultStyle(style: CalendarStyle) {
            calendarDefaultStyle = style
        }
    }
}
