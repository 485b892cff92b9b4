/*
 * Decodes the resource table and answers lookups by index. Decode reads a kind byte before each
 * entry, and the typed getters return null when the index or the kind does not match.
 */
package com.alvetra.caponate.kt.model.resource

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

/**
 * The app's resources, each referred to by its position in the stream.
 */
object ResourceManager {
    private const val IMAGE: Byte = 0
    private const val COLLECTION: Byte = 1

    val resources: MutableList<Any> = mutableListOf()

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        // Clearing first keeps the indexes starting at zero when decode runs again.
        resources.clear()
        val n = binaryReader.readShort()
        for (i in 0 until n) {
            resources.add(
                when (val kind = binaryReader.readByte()) {
                    IMAGE -> ImageResource(binaryReader)
                    COLLECTION -> CollectionResource(binaryReader)
                    else -> throw Error("Unrecognized resource kind: $kind")
                }
            )
        }
    }

    /**
     * Sections and elements call these getters while they are being built, so decode must run
     * before them. For [image, collection], getImageResource(1) and getImageResource(5) both give
     * null.
     */
    fun getImageResource(id: Short): ImageResource? = resources.getOrNull(id.toInt()) as? ImageResource

    fun getCollectionResource(id: Short): CollectionResource? = resources.getOrNull(id.toInt()) as? CollectionResource
}
