/*
 * A section style that reads exactly eight shading index bytes.
 */
package com.alvetra.caponate.kt.model.section.style

import com.alvetra.caponate.kt.model.BinaryReader

class ListMenuStyle(binaryReader: BinaryReader) : SectionStyle(binaryReader, 8)
