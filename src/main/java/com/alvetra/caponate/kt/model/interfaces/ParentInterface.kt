package com.alvetra.caponate.kt.model.interfaces

import com.alvetra.caponate.kt.model.action.Action
import com.alvetra.caponate.kt.model.section.Section

/**
 * What an element may ask of the element, view or bar that holds it.
 */
interface ParentInterface {
    val parentSection: Section
    /**
     * Children size themselves as a percentage of this.
     */
    val width: Float
    /**
     * May be null. A container returns its parent's value.
     */
    val dataSource: DataSource?
    fun propagateAction(theAction: Action)
    val switchListener: SwitchListener
    val textFieldListener: TextFieldListener
}
