/*
 * After the section header, reads lat and lng as floats, then a one-byte zoom.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader

class OnlineMapSection(binaryReader: BinaryReader) : Section(binaryReader) {
    var lat: Float = binaryReader.readFloat()
    var lng: Float = binaryReader.readFloat()
    var zoom: Byte = binaryReader.readByte()
}
