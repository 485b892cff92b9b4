/*
 * A section style that reads exactly five shading index bytes.
 */
package com.alvetra.caponate.kt.model.section.style

import com.alvetra.caponate.kt.model.BinaryReader

class ImageMapStyle(binaryReader: BinaryReader) : SectionStyle(binaryReader, 5)
