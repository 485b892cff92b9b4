/*
 * A section style that reads exactly seventeen shading index bytes.
 */
package com.alvetra.caponate.kt.model.section.style

import com.alvetra.caponate.kt.model.BinaryReader

class CalendarStyle(binaryReader: BinaryReader) : SectionStyle(binaryReader, 17)
