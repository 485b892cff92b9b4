/*
 * After the section header, reads a short index that is resolved at once. The collection is null
 * unless ResourceManager already holds a collection at that index.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.resource.CollectionResource
import com.alvetra.caponate.kt.model.resource.ResourceManager

class ARCameraSection(binaryReader: BinaryReader) : Section(binaryReader) {
    var collection: CollectionResource? = ResourceManager.getCollectionResource(binaryReader.readShort())
}
