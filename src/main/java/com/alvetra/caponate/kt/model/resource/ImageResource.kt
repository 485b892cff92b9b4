/*
 * An image resource is one string, its file name, read on construction.
 */
package com.alvetra.caponate.kt.model.resource

import com.alvetra.caponate.kt.model.BinaryReader

class ImageResource(binaryReader: BinaryReader) {
    val fileName: String = binaryReader.readString()
}
