/*
 * After the section header, reads a short image index that is resolved at once through
 * ResourceManager; it is null unless an image sits there. The companion keeps one image map style,
 * shared by all instances.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.resource.ImageResource
import com.alvetra.caponate.kt.model.resource.ResourceManager
import com.alvetra.caponate.kt.model.section.style.ImageMapStyle

class ImageMapSection(binaryReader: BinaryReader) : Section(binaryReader) {
    var image: ImageResource? = ResourceManager.getImageResource(binaryReader.readShort())

    companion object {
        private var imageMapDefaultStyle: ImageMapStyle? = null

        fun setImageMapDefaultStyle(style: ImageMapStyle) {
            imageMapDefaultStyle = style
        }
    }
}
