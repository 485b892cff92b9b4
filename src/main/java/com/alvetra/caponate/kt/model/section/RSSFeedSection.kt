/*
 * After the section header, reads the feed url as one string. The companion keeps a single RSS
 * style shared by all instances.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.section.style.RssStyle

class RSSFeedSection(binaryReader: BinaryReader) : Section(binaryReader) {
    var url: String = binaryReader.readString()

    companion object {
        private var rssDefaultStyle: RssStyle? = null

        fun setRssDefaultStyle(style: RssStyle) {
            rssDefaultStyle = style
        }
    }
}
