/*
 * Decodes a bar as a vertical container and then reads its name. A bar has no parent, so it passes
 * its own parent object to the container. That object gives a width and a null data source, and
 * throws an Error for the rest.
 */
package com.alvetra.caponate.kt.model.element

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.action.Action
import com.alvetra.caponate.kt.model.interfaces.DataSource
import com.alvetra.caponate.kt.model.interfaces.ParentInterface
import com.alvetra.caponate.kt.model.interfaces.SwitchListener
import com.alvetra.caponate.kt.model.interfaces.TextFieldListener
import com.alvetra.caponate.kt.model.section.Section
import com.alvetra.caponate.kt.util.Util

class BarElement(binaryReader: BinaryReader)
    : VerticalContainerElement(
        binaryReader,
        object : ParentInterface {
            override val parentSection: Section
                get() {
                    throw Error("bar without parent")
                }

            override val width: Float
                get() {
                    return Util.getBigSideSize().toFloat()
                }

            /**
             * Children of a bar see no data source.
             */
            override val dataSource: DataSource? = null

            override fun propagateAction(theAction: Action) {
                throw Error("bar without parent")
            }

            override val switchListener: SwitchListener
                get() {
                    throw Error("bar without parent")
                }

            override val textFieldListener: TextFieldListener
                get() {
                    throw Error("bar without parent")
                }
        }
) {
    // These values are the encoded bar position bytes: 0 for top, 1 for bottom.
    enum class Type(val value: Int) {
        TOP(0),
        BOTTOM(1);
    }

    var name: String? = null

    init {
        // This runs after the superclass constructor has read the container's content from the
        // same reader, so the name is the last field read for a bar.
        decode(binaryReader)
    }

    fun decode(binaryReader: BinaryReader) {
        // An empty string is a bar without a name.
        this.name = binaryReader.readString().ifEmpty { null }
    }
}
