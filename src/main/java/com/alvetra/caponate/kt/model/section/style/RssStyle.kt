/*
 * A section style that reads exactly six shading index bytes.
 */
package com.alvetra.caponate.kt.model.section.style

import com.alvetra.caponate.kt.model.BinaryReader

class RssStyle(binaryReader: BinaryReader) : SectionStyle(binaryReader, 6)
