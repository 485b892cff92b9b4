package com.alvetra.caponate.kt.model.resource

import com.alvetra.caponate.kt.model.BinaryReader

/**
 * A collection of records; its name is also the name of its table and of its database.
 */
class CollectionResource(binaryReader: BinaryReader) {
    /**
     * The name is the only field read.
     */
    val name: String = binaryReader.readString()

    enum class SortType(val value: Int) {
        ASC(0),
        DESC(1);

        companion object {

            /**
             * Throws NoSuchElementException when no constant has the given value.
             */
            fun fromInt(searchValue: Int): SortType {
                // Values other than 0 and 1 throw.
                return SortType.values().first { it.value == searchValue }
            }
        }
    }
}
