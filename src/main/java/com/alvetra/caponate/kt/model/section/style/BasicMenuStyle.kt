/*
 * A section style that reads exactly eleven shading index bytes.
 */
package com.alvetra.caponate.kt.model.section.style

import com.alvetra.caponate.kt.model.BinaryReader

class BasicMenuStyle(binaryReader: BinaryReader) : SectionStyle(binaryReader, 11)
