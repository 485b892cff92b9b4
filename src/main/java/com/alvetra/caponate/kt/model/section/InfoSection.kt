/*
 * After the section header, reads the section's text as one string.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader

class InfoSection(binaryReader: BinaryReader) : Section(binaryReader) {
    var text: String = binaryReader.readString()
}
