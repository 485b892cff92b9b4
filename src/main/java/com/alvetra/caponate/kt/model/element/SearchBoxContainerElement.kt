/*
 * A search box is decoded exactly as a vertical container: its width percentage, then its
 * children.
 */
package com.alvetra.caponate.kt.model.element

import com.alvetra.caponate.kt.model.BinaryReader
import com.alvetra.caponate.kt.model.interfaces.ParentInterface

class SearchBoxContainerElement(binaryReader: BinaryReader, parent: ParentInterface) :
    VerticalContainerElement(binaryReader, parent)
