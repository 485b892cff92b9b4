package com.alvetra.caponate.kt.model

import android.app.Activity
import android.os.Handler

import com.alvetra.caponate.kt.manager.ConfigManager
import com.alvetra.caponate.kt.manager.ExternalTriggerManager
import com.alvetra.caponate.kt.manager.FirebaseManager
import com.alvetra.caponate.kt.manager.GlobalBodiesManager
import com.alvetra.caponate.kt.manager.SectionManager
import com.alvetra.caponate.kt.model.action.ActionManager
import com.alvetra.caponate.kt.model.ad.AdManager
import com.alvetra.caponate.kt.model.popup.PopUpManager
import com.alvetra.caponate.kt.model.resource.ResourceManager
import com.alvetra.caponate.kt.model.section.CalendarMenuSection
import com.alvetra.caponate.kt.model.section.ImageMapSection
import com.alvetra.caponate.kt.model.section.RSSFeedSection
import com.alvetra.caponate.kt.model.section.Section
import com.alvetra.caponate.kt.model.section.menu.MenuSection
import com.alvetra.caponate.kt.model.section.style.BasicMenuStyle
import com.alvetra.caponate.kt.model.section.style.CalendarStyle
import com.alvetra.caponate.kt.model.section.style.HorizontalMenuStyle
import com.alvetra.caponate.kt.model.section.style.ImageMapStyle
import com.alvetra.caponate.kt.model.section.style.ListMenuStyle
import com.alvetra.caponate.kt.model.section.style.RssStyle
import com.alvetra.caponate.kt.model.section.style.SectionStyle
import com.alvetra.caponate.kt.model.shading.ShadingManager
import com.alvetra.caponate.kt.util.Util

import java.io.IOException

object App {
    private var loaded: Boolean = false

    private var mamtlVersion: String? = null
    private var appName: String? = null
    private var appId: String? = null
    private var appVersion: String? = null
    private var appBuildTime: Int? = 0
    var allowGoogleMaps = false

    /**
     * cadena de diccionarios para obtener información de las vistas
     * diccionario que relaciona el string de T_TITLE con el int ID de la sección a la que hace referencia
     */
    private val sectionsNamesResolver:MutableMap<String, Int> = mutableMapOf()

    private var sectionNames: MutableList<String> = mutableListOf()

    /**
     * diccionario que relaciona el string de T_ID con el int ID de la sección a la que hace referencia
     */
    private val sectionsCapoIDsResolver = mutableMapOf<String, Int>()
    private var sectionIDs = mutableListOf<String>()

    private val sectionIntIDToCapoIDResolver = mutableMapOf<Int, String>()

    fun clean() {

    }

    @Throws(IOException::class)
    fun decode(activity: Activity, handler: Handler?, binaryReader: BinaryReader) {
        // The reads below must follow the binary layout exactly, since every decoder takes its
        // bytes from the same reader in sequence. This first field is a fixed 10-character string
        // rather than a length-prefixed one.
        mamtlVersion = binaryReader.readStringOfLength(10)
        appName = binaryReader.readString()
        appId = binaryReader.readString()
        appVersion = binaryReader.readString()

        ConfigManager.decode(activity, binaryReader)

        appBuildTime = binaryReader.readInt()

        // This byte is read only to advance the reader. Its value is ignored.
        binaryReader.readByte()

        binaryReader.skipBytes(8) // reservado

        ShadingManager.decode(binaryReader)
        ResourceManager.decode(binaryReader)
        decodeDefaultStyles(binaryReader)
        ActionManager.decode(binaryReader)
        AdManager.decode(binaryReader)

        // A flag byte. When it equals 1, two strings follow and must be consumed before the pop-up
        // data starts.
        val extraStringsFlag = binaryReader.readByte()
        if (extraStringsFlag.toInt() == 1) {
            // dos cadenas que se leen y se descartan
            binaryReader.readString()
            binaryReader.readString()
        }

        PopUpManager.decode(binaryReader)
        ExternalTriggerManager.decode(binaryReader)
        FirebaseManager.decode(binaryReader)
        GlobalBodiesManager.decode(binaryReader)
        SectionManager.decode(binaryReader)
        // The three resolvers are built from asset files, not from the reader, so they cannot
        // shift the stream. They run after SectionManager.decode.
        decodeSectionNamesResolver()
        decodeSectionCapoIDsResolver()
        // This step depends on sectionIDs having been filled by the previous call. If that file
        // failed to load, this map stays empty.
        decodeSectionIntIDToCapoIDResolver()

        // This is set only when every step above finished without throwing. An IOException caught
        // inside a resolver still lets it be set.
        loaded = true
    }

    @Throws(IOException::class)
    private fun decodeDefaultStyles(reader: BinaryReader) {

        // 1. estilo por defecto para las secciones
        Section.setSectionDefaultStyle(SectionStyle(reader))

        // 2. modelo por defecto para el menú
        reader.readShort()
        reader.readString()

        // The count byte decides which menu style class reads what follows: 8 means list, 10
        // horizontal, 11 basic. Any other value stops decoding.
        val numberOfStyles = reader.readByte()
        when (numberOfStyles.toInt()) {
            8 -> MenuSection.setMenuDefaultStyles(ListMenuStyle(reader))
            10 -> MenuSection.setMenuDefaultStyles(HorizontalMenuStyle(reader))
            11 -> MenuSection.setMenuDefaultStyles(BasicMenuStyle(reader))
            else -> throw Error("bad nStyles for menu section")
        }

        // 4. modelo por defecto para calendarSection
        val nCalendarStyles = reader.readByte()

        // Only 17 is accepted. On any other count, that many bytes are still consumed before the
        // error is thrown.
        if (nCalendarStyles.toInt() == 17) {
            CalendarMenuSection.setCalendarDefaultStyle(CalendarStyle(reader))
        } else {
            for (i in 0 until nCalendarStyles) {
                reader.readByte()
            }

            throw Error("El numero de estilos de calendarSection no es correcto")
        }

        // 5. Modelo por defecto para el mapa
        val nImageMapStyles = reader.readByte()

        // The image map section requires exactly 5 styles, and the RSS section below requires
        // exactly 6. Otherwise decoding stops before the style is read.
        if (nImageMapStyles != 5.toByte()) throw Error("El numero de estilos de imageMapSection no es correcto")
        ImageMapSection.setImageMapDefaultStyle(ImageMapStyle(reader))

        // 6. Modelo por defecto para el RssFeed
        val nRssStyles = reader.readByte()

        if (nRssStyles.toInt() != 6) throw Error("El numero de estilos de RSSFeedSection no es correcto")
        RSSFeedSection.setRssDefaultStyle(RssStyle(reader))

        // 7. byte final que se lee y se descarta
        reader.readByte()
    }

    /**
     * Lista de los nombres de las sections/views
     * Equivale a la asociación entre el título de la section y su posición en el array de secciones
     */
    private fun decodeSectionNamesResolver() {
        try {
            // Line i of section.title becomes index i. If a title appears twice, the later index
            // overwrites the earlier one in the resolver.
            sectionNames = Util.loadLinesUTF8(Util.getAssetsFile("section.title")).toMutableList()

            val nSections = sectionNames.size
            for (i in 0 until nSections) {
                val title = sectionNames[i]
                sectionsNamesResolver[title] = i
                println("sectionNames: $title -> $i")
            }
        } catch (e: IOException) {
            // On a read failure, the error is only printed. sectionNames and the resolver keep
            // whatever they held before.
            e.printStackTrace()
        }
    }

    /**
     * Array de los IDs de las sections
     * Equivale a la asociación entre el ID de la section y su posición en el array de sections
     */
    private fun decodeSectionCapoIDsResolver() {
        try {
            // Same rule as the titles: line i of section.id maps to index i, and for duplicate IDs
            // the last index wins.
            sectionIDs = Util.loadLinesUTF8(Util.getAssetsFile("section.id")).toMutableList()

            val nSections = sectionIDs.size
            for (i in 0 until nSections) {
                val id = sectionIDs[i]
                sectionsCapoIDsResolver[id] = i
                println("sectionIDs: $id -> $i")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Equivale a la asociación entre la posición de la section en el array de sections y su ID
     */
    private fun decodeSectionIntIDToCapoIDResolver() {
        try {
            for (i in sectionIDs.indices) {
                sectionIntIDToCapoIDResolver[i] = sectionIDs[i]
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
