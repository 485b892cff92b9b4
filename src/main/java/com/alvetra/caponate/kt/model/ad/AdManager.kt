package com.alvetra.caponate.kt.model.ad

import com.alvetra.caponate.ad.admob.AdmobAdEntity
import com.alvetra.caponate.ad.admob.UMPManager
import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

object AdManager {

    /**
     * Each ad unit waits in UMPManager until ads may be requested, unless consent is already obtained.
     */
    @Throws(IOException::class)
    fun decode(binaryReader: BinaryReader) {
        // A negative count reads no units.
        val n = binaryReader.readShort()
        for (i in 0 until n) {
            // The unit id is read before the branch, so both paths consume the same bytes.
            val adEntity = AdmobAdEntity(binaryReader.readString())
            if (UMPManager.consentObtained) adEntity.realInit() else UMPManager.pendingAdEntities.add(adEntity)
        }
    }
}
