/*
 * Base for the views of a DataViewSection, decoding the part every view record shares: a search
 * flag with an optional search box, an optional header, and bar references split into top and
 * bottom bars. Its init runs before any subclass property initializer or init, so each subclass's
 * own decode then reads the bytes that follow. It serves as ParentInterface for the elements it
 * creates, giving them its width and parent section.
 */
package com.alvetra.caponate.kt.model.section.dataviews

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.action.Action
import com.alvetra.caponate.kt.model.bar.BarManager
import com.alvetra.caponate.kt.model.bar.Header
import com.alvetra.caponate.kt.model.element.BarElement
import com.alvetra.caponate.kt.model.element.SearchBoxContainerElement
import com.alvetra.caponate.kt.model.interfaces.DataSource
import com.alvetra.caponate.kt.model.interfaces.ParentInterface
import com.alvetra.caponate.kt.model.interfaces.SwitchListener
import com.alvetra.caponate.kt.model.interfaces.TextFieldListener
import com.alvetra.caponate.kt.model.section.DataViewSection
import com.alvetra.caponate.kt.model.section.Section
import com.alvetra.caponate.kt.util.Util

open class DataView(
    parent: DataViewSection,
    binaryReader: BinaryReader
) : ParentInterface {

    protected var showSearch = false
    private var searchBar: SearchBoxContainerElement? = null
    private var header: Header? = null
    private val topBars: MutableList<BarElement> = mutableListOf()
    private val bottomBars: MutableList<BarElement> = mutableListOf()
    var parent: DataViewSection? = parent

    /**
     * Numbers match the type byte in the stream; fromInt takes the first entry with that value and
     * throws NoSuchElementException for any other number, such as 9.
     */
    enum class Type(val value: Int) {
        LIST(0),
        DETAIL(1),
        CALENDAR(2),
        ONLINEMAP(3),
        SVGMAP(4),
        ARMAP(5),
        GALLERY(6),
        OSMMAP(7),
        WEB(8);

        companion object {
            fun fromInt(value: Int) = Type.values().first { it.value == value }
        }
    }

    init {
        decode(binaryReader)
    }

    /**
     * Private, so subclass methods named decode do not override it; each class's init calls its
     * own decode.
     */
    private fun decode(binaryReader: BinaryReader) {
        showSearch = binaryReader.readByte() == 1.toByte()
        if (showSearch) {
            searchBar = SearchBoxContainerElement(binaryReader, this)
        }
        // Only zero versus nonzero matters here: a count of 3 still reads one Header.
        val headerAmount: Int = binaryReader.readByte().toInt()
        if (headerAmount > 0) {
            header = Header(binaryReader, this)
        }
        val barsAmount: Int = binaryReader.readByte().toInt()
        if (barsAmount > 0) {
            val topBarElements = mutableListOf<BarElement>()
            val bottomBarElements = mutableListOf<BarElement>()
            for (i in 0 until barsAmount) {
                // Id and position are both read before the lookup, so an id missing from
                // BarManager.bars is skipped without putting the stream out of step.
                val barId = binaryReader.readString()
                val barPosition = binaryReader.readByte()
                if (barPosition.toInt() == BarElement.Type.TOP.value) {
                    BarManager.bars[barId]?.let { topBarElements.add(it) }
                } else if (barPosition.toInt() == BarElement.Type.BOTTOM.value) {
                    BarManager.bars[barId]?.let { bottomBarElements.add(it) }
                } else {
                    throw Error("Unrecognized bar position :" + barPosition)
                }
            }
            if (topBarElements.size > 0) {
                topBars.addAll(topBarElements)
                topBarElements.clear()
            }
            if (bottomBarElements.size > 0) {
                bottomBars.addAll(bottomBarElements)
                bottomBarElements.clear()
            }
        }
    }

    override val width: Float
        get() = Util.getRealWidth().toFloat()

    /**
     * Throws NullPointerException if parent has been set to null.
     */
    override val parentSection: Section
        get() = parent!!

    override fun propagateAction(theAction: Action) {
        TODO("Not yet implemented")
    }

    override val dataSource: DataSource?
        get() {
            TODO("Not yet implemented")
        }

    override val switchListener: SwitchListener
        get() {
            TODO("Not yet implemented")
        }

    override val textFieldListener: TextFieldListener
        get() {
            TODO("Not yet implemented")
        }
}
