/*
 * Parses a collection filter from a binary stream into four parallel lists, one entry per
 * condition, holding the field name, comparison operator, value and required flag. The constructor
 * runs decode at once, so the filter is filled when built.
 */
package com.alvetra.caponate.kt.model.section.dataviews.filters

import com.alvetra.caponate.kt.model.BinaryReader

class CollectionFilter(binaryReader: BinaryReader) {
    private val field: MutableList<String> = ArrayList()
    private val operator: MutableList<OpType> = ArrayList()
    private val value: MutableList<String> = ArrayList()
    private val required: MutableList<String> = ArrayList()

    enum class OpType(val value: Int) {
        INCLUDES(0),
        EQUALS(1),
        LESS_THAN(2),
        MORE_THAN(3),
        DISTANCE(4),
        START_WITH(5);

        companion object {

            /**
             * Linear search over the entries; a code with no match makes first throw
             * NoSuchElementException.
             */
            fun fromInt(searchValue: Int): OpType {
                return OpType.values().first { it.value == searchValue }
            }
        }
    }

    /**
     * A count byte comes first, then for each condition a string, an operator byte, and two
     * strings. Calling again appends to the existing lists.
     */
    fun decode(binaryReader: BinaryReader) {
        val nrFilters = binaryReader.readByte()
        for (i in 0 until nrFilters) {
            field.add(binaryReader.readString())
            operator.add(OpType.fromInt(binaryReader.readByte().toInt()))
            value.add(binaryReader.readString())
            required.add(binaryReader.readString())
        }
    }

    init {
        decode(binaryReader)
    }
}
