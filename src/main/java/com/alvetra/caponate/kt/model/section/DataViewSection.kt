/*
 * Decodes a section that binds a collection to a set of views, reading its whole layout from the
 * stream in one pass at construction. The header gives the collection id, sort field, sort type
 * and the filters. Each view record then starts with a type byte and an id, and the matching
 * DataView subclass reads the rest of the record with this section as its parent. Views are stored
 * by id, and the first view's id seeds the view stack.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.resource.CollectionResource
import com.alvetra.caponate.kt.model.resource.ResourceManager
import com.alvetra.caponate.kt.model.section.dataviews.ARPoisDataView
import com.alvetra.caponate.kt.model.section.dataviews.CalendarDataView
import com.alvetra.caponate.kt.model.section.dataviews.DataView
import com.alvetra.caponate.kt.model.section.dataviews.DetailDataView
import com.alvetra.caponate.kt.model.section.dataviews.GalleryDataView
import com.alvetra.caponate.kt.model.section.dataviews.ListDataView
import com.alvetra.caponate.kt.model.section.dataviews.OnlineMapDataView
import com.alvetra.caponate.kt.model.section.dataviews.WebDataView
import com.alvetra.caponate.kt.model.section.dataviews.filters.CollectionFilter

class DataViewSection(binaryReader: BinaryReader) : Section(binaryReader) {
    private var collection: CollectionResource? = null
    private var order_field: String? = null
    private var order_type: CollectionResource.SortType? = null
    private var filters: MutableList<CollectionFilter> = mutableListOf()
    protected var viewsMap: MutableMap<String, DataView> = mutableMapOf()
    protected var viewsIdsStack: MutableList<String> = mutableListOf()
    private var firstViewShown: Boolean = false
    private var deepLinkCapoID: String? = null
    private var deepLinkStartView: String? = null

    /**
     * Placed after the field initializers so filters, viewsMap and viewsIdsStack already exist
     * when decode fills them; it runs after the Section constructor.
     */
    init {
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        val collectionID = binaryReader.readShort()
        collection = ResourceManager.getCollectionResource(collectionID)
        order_field = binaryReader.readString()
        order_type = CollectionResource.SortType.fromInt(binaryReader.readByte().toInt())

        // Counts are signed bytes, so a byte of 0x80 becomes -128 and the loop reads no filters.
        val filtersAmount: Int = binaryReader.readByte().toInt()
        for (i in 0 until filtersAmount) filters.add(CollectionFilter(binaryReader))

        val viewsAmount: Int = binaryReader.readByte().toInt()
        for (i in 0 until viewsAmount) {
            val viewType = DataView.Type.fromInt(binaryReader.readByte().toInt())
            val viewId = binaryReader.readString()
            // the first view is the one shown initially
            if (i == 0) {
                viewsIdsStack.add(viewId)
            }
            // Each constructor consumes exactly its own record, so the next pass starts at the
            // next view's type byte; SVGMAP and OSMMAP reach the else branch and stop decoding
            // with an Error.
            val dataView =
                when (viewType) {
                    DataView.Type.LIST -> ListDataView(this, binaryReader)
                    DataView.Type.DETAIL -> DetailDataView(this, binaryReader)
                    DataView.Type.CALENDAR -> CalendarDataView(this, binaryReader)
                    DataView.Type.ONLINEMAP -> OnlineMapDataView(this, binaryReader)
                    DataView.Type.ARMAP -> ARPoisDataView(this, binaryReader)
                    DataView.Type.WEB -> WebDataView(this, binaryReader)
                    DataView.Type.GALLERY -> GalleryDataView(this, binaryReader)
                    else -> throw Error("Unrecognized dataview type")
                }
            // A repeated id replaces the earlier view in the map, while the stack keeps the first
            // id.
            viewsMap[viewId] = dataView
        }
    }
}
