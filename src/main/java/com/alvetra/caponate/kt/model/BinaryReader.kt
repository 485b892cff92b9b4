package com.alvetra.caponate.kt.model

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Reads the big-endian fields of an app definition in sequence. A short read throws IOException.
 */
class BinaryReader(inputStream: InputStream) {
    private val input = DataInputStream(inputStream)

    @Throws(IOException::class)
    fun readByte(): Byte = input.readByte()

    @Throws(IOException::class)
    fun readShort(): Short = input.readShort()

    @Throws(IOException::class)
    fun readInt(): Int = input.readInt()

    @Throws(IOException::class)
    fun readFloat(): Float = input.readFloat()

    /** A 2-byte length followed by that many bytes of UTF-8. */
    @Throws(IOException::class)
    fun readString(): String = input.readUTF()

    @Throws(IOException::class)
    fun readStringOfLength(length: Int): String {
        // The caller gives the length, with no prefix as readString has. A negative length throws.
        val bytes = ByteArray(length)
        input.readFully(bytes)
        return String(bytes, Charsets.UTF_8)
    }

    @Throws(IOException::class)
    fun skipBytes(count: Int) {
        // readFully is used so that a stream ending early throws instead of skipping fewer bytes.
        input.readFully(ByteArray(count))
    }
}
