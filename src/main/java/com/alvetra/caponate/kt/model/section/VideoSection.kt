/*
 * After the section header, reads the video url as one string.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader

class VideoSection(binaryReader: BinaryReader) : Section(binaryReader) {
    var url: String = binaryReader.readString()
}
