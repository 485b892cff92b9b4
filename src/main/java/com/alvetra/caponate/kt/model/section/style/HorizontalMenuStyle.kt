/*
 * A section style that reads exactly ten shading index bytes.
 */
package com.alvetra.caponate.kt.model.section.style

import com.alvetra.caponate.kt.model.BinaryReader

class HorizontalMenuStyle(binaryReader: BinaryReader) : SectionStyle(binaryReader, 10)
