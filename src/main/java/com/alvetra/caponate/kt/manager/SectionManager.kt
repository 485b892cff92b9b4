/*
 * Decodes the app's section table from the binary stream and keeps shared navigation state, such
 * as the current activity that UMPManager uses to show its consent form. decode reads the start
 * and loading section numbers and a section count. For each record it then reads a type byte and
 * builds the matching Section subclass, which reads its own payload from the same reader. The
 * stream must therefore hold the records back to back, since each constructor leaves the reader at
 * the next type byte.
 */
package com.alvetra.caponate.kt.manager

import android.app.Activity
import android.util.Log
import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.section.ARCameraSection
import com.alvetra.caponate.kt.model.section.CalendarMenuSection
import com.alvetra.caponate.kt.model.section.DataViewSection
import com.alvetra.caponate.kt.model.section.ImageMapSection
import com.alvetra.caponate.kt.model.section.InfoSection
import com.alvetra.caponate.kt.model.section.OnlineMapSection
import com.alvetra.caponate.kt.model.section.RSSFeedSection
import com.alvetra.caponate.kt.model.section.Section
import com.alvetra.caponate.kt.model.section.VideoSection
import com.alvetra.caponate.kt.model.section.WebSection
import com.alvetra.caponate.kt.model.section.menu.BasicMenuSection
import com.alvetra.caponate.kt.model.section.menu.HorizontalMenuSection
import com.alvetra.caponate.kt.model.section.menu.ListMenuSection
import com.alvetra.caponate.kt.model.section.menu.MenuSection
import java.io.IOException

object SectionManager {
    /**
     * Filled by decode at the index each record has in the stream, which is also its section ID.
     */
    val sections: MutableList<Section> = mutableListOf()
    var startSection: Short = 0
    var loadingSection: Short = 0
    val sectionStack: List<Section> = mutableListOf()
    val activityStack: List<Activity> = mutableListOf()
    var currentSection: Section? = null
    /**
     * UMPManager reads this when it shows the consent form.
     */
    var currentActivity: Activity? = null
    var firstSectionShown =false
    var lastSectionId = 0
    var currentSectionId= 0

    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader){
        startSection = binaryReader.readShort()
        loadingSection = binaryReader.readShort()
        // A count of zero or below skips the loop and leaves sections unchanged.
        val nbSections = binaryReader.readShort()

        if(nbSections > 0){
            var section: Section? = null
            //parse all sections
            for(i in 0 until nbSections){
                // An unknown type throws Error, not Exception, so a catch block for Exception or
                // IOException will not stop it.
                val type = Section.Type.fromInt(binaryReader.readByte().toInt())
                Log.d("XXXX", "Section: $i $type")
                when(type) {
                    Section.Type.MENU-> {
                        // Menu records carry a second byte, the menu sub-type, before the menu
                        // payload.
                        val subType = MenuSection.Type.fromInt(binaryReader.readByte().toInt())
                        when (subType) {
                            MenuSection.Type.BASIC-> section = BasicMenuSection(binaryReader)
                            MenuSection.Type.HORIZONTAL -> section = HorizontalMenuSection(binaryReader)
                            MenuSection.Type.LIST -> section = ListMenuSection(binaryReader)
                            else  -> throw Error("Menu: $subType not implemented")
                        }
                    }
                    Section.Type.INFO      -> section = InfoSection(binaryReader)
                    Section.Type.MAP_BITMAP   -> section = ImageMapSection(binaryReader)
                    Section.Type.CALENDAR  -> section = CalendarMenuSection(binaryReader)

                    Section.Type.FEED      -> section = RSSFeedSection(binaryReader)
                    Section.Type.ONLINEMAP -> section = OnlineMapSection(binaryReader)

                    Section.Type.DATAVIEW  -> section = DataViewSection(binaryReader)

                    Section.Type.WEB       -> section = WebSection(binaryReader)
                    Section.Type.AR_CAMERA -> section = ARCameraSection(binaryReader)
                    Section.Type.VIDEO          -> section = VideoSection(binaryReader)
                    else -> throw Error("section type: $type not implemented")
                }

                if(section != null) {
                    // For example, with an empty list before decoding, the third record gets ID 2
                    // and is stored at index 2. add(i, …) inserts, so entries already in the list
                    // are shifted right.
                    section.setSectionID(i)
                    sections.add(i, section)
                }
            }

        }
    }
}
