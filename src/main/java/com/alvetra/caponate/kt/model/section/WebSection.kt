/*
 * Reads a web section's settings after the Section constructor: the URL string, then the resource
 * string, then three flag bytes for zooming, JavaScript and cookies.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader

class WebSection(binaryReader: BinaryReader) : Section(binaryReader) {

    private val START: Byte = 1
    private val LOADED: Byte = 2

    private var resource: String? = null
    private var url: String? = null
    private var allowZooming: Boolean = false
    private var allowJavascript: Boolean = false
    private var allowCookies: Boolean = false

    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        url = binaryReader.readString()
        resource = binaryReader.readString()
        // Only a byte equal to 1 sets a flag; 0, 2 or any other value leaves it false.
        allowZooming = binaryReader.readByte() == 1.toByte()
        allowJavascript = binaryReader.readByte() == 1.toByte()
        allowCookies = binaryReader.readByte() == 1.toByte()
    }
}
