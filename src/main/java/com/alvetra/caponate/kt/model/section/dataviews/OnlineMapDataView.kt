/*
 * Decodes an online map view: after the DataView fields it reads two field strings, the start
 * position, zoom settings and map type, then a main container sized to 80 percent width.
 */
package com.alvetra.caponate.kt.model.section.dataviews

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.element.VerticalContainerElement
import com.alvetra.caponate.kt.model.section.DataViewSection

class OnlineMapDataView(parent: DataViewSection, binaryReader: BinaryReader) :
    DataView(parent, binaryReader) {

    private var field_location_id: String? = null
    private var pinField: String? = null
    private var lat: Float = 0f
    private var lng: Float = 0f
    private var zoom: Byte = 0
    private var minZoom: Byte = 0
    private var maxZoom: Byte = 0
    private var mapType: Byte = 0

    private var mainContainer: VerticalContainerElement? = null

    /**
     * The byte argument is not kept as a property, so only the ordinals 0 to 4 tie entries to
     * numbers; mapType stays a raw byte.
     */
    enum class MapType(b: Byte) {
        ROADMAP(0), SATELLITE(1), HYBRID(2), TERRAIN(3), EARTH(4)
    }

    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        field_location_id = binaryReader.readString()
        pinField = binaryReader.readString()
        // Both floats come before the four single-byte zoom and type values, and this order must
        // match the stream.
        lat = binaryReader.readFloat()
        lng = binaryReader.readFloat()
        zoom = binaryReader.readByte()
        minZoom = binaryReader.readByte()
        maxZoom = binaryReader.readByte()
        mapType = binaryReader.readByte()
        mainContainer = VerticalContainerElement(binaryReader, this)
        mainContainer?.setPerWidth(80)
    }
}
