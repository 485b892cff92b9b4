/*
 * Decodes a header from the stream when it is built. It reads an image resource looked up by a
 * short, then a title type byte that decides which title fields follow.
 */
package com.alvetra.caponate.kt.model.bar

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.interfaces.ParentInterface
import com.alvetra.caponate.kt.model.resource.ImageResource
import com.alvetra.caponate.kt.model.resource.ResourceManager

class Header(binaryReader: BinaryReader, private val parent: ParentInterface) {
    var x: Byte = 0
    var title: String? = null
    var resource_text: Short = 0
    var horizontal: Byte = 0
    var title_color: Byte = 0
    var font_number:Byte = 0
    var titleType: Byte = 0
    var imageResource: ImageResource? = null

    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        imageResource = ResourceManager.getImageResource(binaryReader.readShort())
        titleType = binaryReader.readByte()

        // If the title type is zero or negative, the header ends after the image and the title
        // fields keep their defaults.
        if(titleType > 0) {
            // Type 1 reads a short text resource number and type 2 reads an inline string. Other
            // positive types read neither, but still read the four style bytes below.
            when(titleType) {
                1.toByte() -> resource_text = binaryReader.readShort()
                2.toByte() -> title = binaryReader.readString()
            }
            font_number = binaryReader.readByte()
            x = binaryReader.readByte()
            title_color = binaryReader.readByte()
            horizontal = binaryReader.readByte()
        }
    }
}
