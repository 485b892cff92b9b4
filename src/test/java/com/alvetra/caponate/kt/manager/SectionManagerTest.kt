/*
 * Decodes hand-built section streams against two prepared resources. It checks the class of each
 * section and the id each section is given, the start section, and the payload fields. It also
 * checks that unknown section or menu type codes throw Error.
 */
package com.alvetra.caponate.kt.manager

import com.alvetra.caponate.kt.Bytes
import com.alvetra.caponate.kt.field
import com.alvetra.caponate.kt.model.resource.ResourceManager
import com.alvetra.caponate.kt.model.section.ARCameraSection
import com.alvetra.caponate.kt.model.section.CalendarMenuSection
import com.alvetra.caponate.kt.model.section.DataViewSection
import com.alvetra.caponate.kt.model.section.ImageMapSection
import com.alvetra.caponate.kt.model.section.InfoSection
import com.alvetra.caponate.kt.model.section.OnlineMapSection
import com.alvetra.caponate.kt.model.section.RSSFeedSection
import com.alvetra.caponate.kt.model.section.VideoSection
import com.alvetra.caponate.kt.model.section.WebSection
import com.alvetra.caponate.kt.model.section.menu.BasicMenuSection
import com.alvetra.caponate.kt.model.section.menu.HorizontalMenuSection
import com.alvetra.caponate.kt.model.section.menu.ListMenuSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionManagerTest {

    @Before
    fun setUp() {
        // SectionManager keeps its list between tests, so it is emptied first.
        SectionManager.sections.clear()
        // Index 0 is the image "map.png" and index 1 is the collection "events". Sections resolve
        // these indexes while they are built.
        ResourceManager.decode(Bytes().sh(2).b(0).s("map.png").b(1).s("events").reader())
    }

    @Test
    fun decodesEverySectionType() {
        // The first short becomes startSection 3, and the last short, 13, matches the sections
        // that follow. Each section starts with its type code and a style flag byte, so b(0, 2, 1,
        // 5, 0) means: menu, list kind, own style, shading index 5, no entries. The menu kind byte
        // comes before the flag. The map and calendar sections point to resources 0 and 1, and the
        // data view and web sections carry their own payload bytes after the flag.
        val bytes = Bytes().sh(3, 1, 13)
            .b(0, 0, 0, 1).s("Home").sh(4)
            .b(0, 1, 0, 0)
            .b(0, 2, 1, 5, 0)
            .b(1, 0).s("About")
            .b(2, 0).sh(0)
            .b(3, 0).sh(1).s("day")
            .b(4, 0).s("http://feed.test")
            .b(5, 0).f(1.5f).f(2.5f).b(9)
            .b(6, 0).sh(1).s("name").b(0, 0, 0)
            .b(7, 0).s("http://web.test", "").b(1, 0, 1)
            .b(8, 0).sh(1)
            .b(9, 0).s("http://video.test")
            .b(1, 0).s("Last")

        SectionManager.decode(bytes.reader())

        assertEquals(
            listOf(
                BasicMenuSection::class, HorizontalMenuSection::class, ListMenuSection::class, InfoSection::class,
                ImageMapSection::class, CalendarMenuSection::class, RSSFeedSection::class, OnlineMapSection::class,
                DataViewSection::class, WebSection::class, ARCameraSection::class, VideoSection::class, InfoSection::class
            ),
            SectionManager.sections.map { it::class }
        )
        // Each section's id equals its position in the stream, 0 through 12.
        assertEquals((0..12).toList(), SectionManager.sections.map { it.sectionID })
        assertEquals(3.toShort(), SectionManager.startSection)
        assertEquals(listOf("Home"), (SectionManager.sections[0] as BasicMenuSection).titles)
        // Index 2 is the list menu, whose style flag 1 made it read the single byte 5.
        assertEquals(5.toByte(), SectionManager.sections[2].style!!.field<ByteArray>("shadingIndexes")[0])
        assertEquals("map.png", (SectionManager.sections[4] as ImageMapSection).image!!.fileName)
        assertEquals("events", (SectionManager.sections[5] as CalendarMenuSection).collection!!.name)
        assertEquals(9.toByte(), (SectionManager.sections[7] as OnlineMapSection).zoom)
        assertEquals("events", (SectionManager.sections[10] as ARCameraSection).collection!!.name)
        assertEquals("http://video.test", (SectionManager.sections[11] as VideoSection).url)
        assertEquals("Last", (SectionManager.sections[12] as InfoSection).text)
    }

    @Test
    fun dataViewEntryFirstIsKeptWithItsId() {
        // With the data view section read first, the next section still decodes in place and ids
        // stay 0 and 1, so the data view payload consumed exactly its own bytes.
        SectionManager.decode(Bytes().sh(0, 0, 2).b(6, 0).sh(1).s("name").b(0, 0, 0).b(1, 0).s("Next").reader())

        assertEquals(listOf(DataViewSection::class, InfoSection::class), SectionManager.sections.map { it::class })
        assertEquals(listOf(0, 1), SectionManager.sections.map { it.sectionID })
    }

    @Test
    fun unknownTypesThrow() {
        // Code 10 is outside Section.Type, so decode throws before reading any more.
        assertThrows(Error::class.java) { SectionManager.decode(Bytes().sh(0, 0, 1).b(10, 0).reader()) }
        // Menu kind 3 is outside MenuSection.Type, so decode throws here too.
        assertThrows(Error::class.java) { SectionManager.decode(Bytes().sh(0, 0, 1).b(0, 3, 0, 0).reader()) }
    }
}
