package com.alvetra.caponate.kt.model.element

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.action.Action
import com.alvetra.caponate.kt.model.interfaces.DataSource
import com.alvetra.caponate.kt.model.interfaces.ParentInterface
import com.alvetra.caponate.kt.model.interfaces.SwitchListener
import com.alvetra.caponate.kt.model.interfaces.TextFieldListener
import com.alvetra.caponate.kt.model.section.Section
import java.io.IOException

/**
 * A column of elements taking a percentage of its parent's width. It is the parent of its
 * children: it gives them its own width and hands every other request on to its own parent.
 */
open class VerticalContainerElement(binaryReader: BinaryReader, private val parent: ParentInterface) :
    ParentInterface {

    val children: MutableList<Any> = mutableListOf()

    /**
     * Fixed once computed. A later change to the parent's width is not followed unless setPerWidth
     * runs again.
     */
    override var width: Float = 0f
        protected set

    init {
        decodeContainer(binaryReader)
    }

    @Throws(IOException::class)
    private fun decodeContainer(binaryReader: BinaryReader) {
        // The width is set before the children are read, since each child reads it when built.
        setPerWidth(binaryReader.readByte().toInt())
        // The count is a signed byte, so there are at most 127 children, and a negative count
        // reads none.
        val n = binaryReader.readByte()
        for (i in 0 until n) {
            // An unknown kind throws Error, not IOException, and leaves the children partly read.
            children.add(
                when (val kind = binaryReader.readByte()) {
                    VERTICAL_CONTAINER -> VerticalContainerElement(binaryReader, this)
                    IMAGE -> ImageElement(binaryReader, this)
                    SEARCH_BOX -> SearchBoxContainerElement(binaryReader, this)
                    else -> throw Error("Unrecognized element kind: $kind")
                }
            )
        }
    }

    fun setPerWidth(perWidth: Int) {
        // A parent 360 wide with perWidth 50 gives 180. Values above 100 make the child wider than
        // its parent.
        width = parent.width * perWidth / 100
    }

    override val parentSection: Section
        get() = parent.parentSection

    override val dataSource: DataSource?
        get() = parent.dataSource

    override fun propagateAction(theAction: Action) {
        parent.propagateAction(theAction)
    }

    override val switchListener: SwitchListener
        get() = parent.switchListener

    override val textFieldListener: TextFieldListener
        get() = parent.textFieldListener

    companion object {
        /**
         * These are the kind bytes in the stream. Renumbering them changes how existing
         * definitions decode.
         */
        private const val VERTICAL_CONTAINER: Byte = 0
        private const val IMAGE: Byte = 1
        private const val SEARCH_BOX: Byte = 2
    }
}
