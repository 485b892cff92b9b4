package com.alvetra.caponate.kt.model.section.menu

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.section.Section
import com.alvetra.caponate.kt.model.section.style.SectionStyle

/**
 * A menu: a count byte, then a title and an action index for each entry.
 */
abstract class MenuSection(binaryReader: BinaryReader) : Section(binaryReader) {
    val titles: MutableList<String> = mutableListOf()
    /**
     * Parallel to titles: index i belongs to title i.
     */
    val actionIndexes: MutableList<Short> = mutableListOf()

    enum class Type(val value: Int) {
        BASIC(0),
        HORIZONTAL(1),
        LIST(2);

        companion object {
            /** null when no type has the given code. */
            fun fromInt(value: Int) = Type.values().firstOrNull { it.value == value }
        }
    }

    /**
     * Runs after Section's init, so the entries follow the style bytes.
     */
    init {
        // A signed byte: at most 127 entries, and a negative count reads none.
        val n = binaryReader.readByte()
        for (i in 0 until n) {
            titles.add(binaryReader.readString())
            actionIndexes.add(binaryReader.readShort())
        }
    }

    companion object {
        private var menuDefaultStyle: SectionStyle? = null

        /**
         * Shared by every menu section.
         */
        fun setMenuDefaultStyles(style: SectionStyle) {
            menuDefaultStyle = style
        }
    }
}
