/*
 * An image element reads a short resource index and looks it up at once. The image is null when
 * that index holds no image resource.
 */
package com.alvetra.caponate.kt.model.element

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.interfaces.ParentInterface
import com.alvetra.caponate.kt.model.resource.ImageResource
import com.alvetra.caponate.kt.model.resource.ResourceManager

class ImageElement(binaryReader: BinaryReader, parent: ParentInterface) {
    var image: ImageResource? = ResourceManager.getImageResource(binaryReader.readShort())
}
