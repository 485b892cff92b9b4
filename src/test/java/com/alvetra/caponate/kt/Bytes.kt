/*
 * Test helpers: a writer that builds stream bytes call by call and hands them to a BinaryReader,
 * and a reflective reader of private fields.
 */
package com.alvetra.caponate.kt

import com.alvetra.caponate.kt.model.BinaryReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** Writes fields as BinaryReader reads them: big-endian, strings as writeUTF. */
class Bytes {
    private val buffer = ByteArrayOutputStream()
    private val out = DataOutputStream(buffer)

    /**
     * writeByte keeps only the low 8 bits and writeShort the low 16, so b(255) reads back as byte
     * -1.
     */
    fun b(vararg values: Int) = apply { values.forEach { out.writeByte(it) } }
    fun sh(vararg values: Int) = apply { values.forEach { out.writeShort(it) } }
    fun i(value: Int) = apply { out.writeInt(value) }
    fun f(value: Float) = apply { out.writeFloat(value) }
    fun s(vararg values: String) = apply { values.forEach { out.writeUTF(it) } }
    /**
     * The reader gets a copy of the bytes written so far; later calls on this builder do not reach
     * it.
     */
    fun reader() = BinaryReader(ByteArrayInputStream(buffer.toByteArray()))
}

/** A private field's value, looked up through the class hierarchy. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.field(name: String): T {
    // declaredFields lists only a class's own fields, so the loop climbs the superclasses until it
    // finds the name or runs out.
    var type: Class<*>? = javaClass
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let {
            it.isAccessible = true
            return it.get(this) as T
        }
        type = type.superclass
    }
    throw NoSuchFieldException(name)
}
