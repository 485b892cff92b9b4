package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.section.style.SectionStyle

/**
 * Base of every section: a flag byte, 1 when the section carries its own style, then that style.
 * Subclasses read their own payload right after it.
 */
abstract class Section(binaryReader: BinaryReader) {
    /**
     * -1 until setSectionID is called.
     */
    var sectionID: Int = -1
        private set
    /**
     * Any flag other than 1 takes the shared default as it is at construction time, which may
     * still be null. Setting the default later does not change sections already built.
     */
    val style: SectionStyle? =
        if (binaryReader.readByte() == 1.toByte()) SectionStyle(binaryReader) else sectionDefaultStyle

    /**
     * Each section is tagged by one of these codes.
     */
    enum class Type(val value: Int) {
        MENU(0),
        INFO(1),
        MAP_BITMAP(2),
        CALENDAR(3),
        FEED(4),
        ONLINEMAP(5),
        DATAVIEW(6),
        WEB(7),
        AR_CAMERA(8),
        VIDEO(9);

        companion object {
            /** null when no type has the given code. */
            fun fromInt(value: Int) = Type.values().firstOrNull { it.value == value }
        }
    }

    fun setSectionID(id: Int) {
        sectionID = id
    }

    companion object {
        private var sectionDefaultStyle: SectionStyle? = null

        fun setSectionDefaultStyle(style: SectionStyle) {
            sectionDefaultStyle = style
        }
    }
}
