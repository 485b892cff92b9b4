package com.alvetra.caponate

import android.app.Activity
import android.os.Bundle
import com.alvetra.caponate.ad.admob.UMPManager
import com.alvetra.caponate.kt.manager.BillingManager
import com.alvetra.caponate.kt.manager.SectionManager
import com.alvetra.caponate.kt.model.App
import com.alvetra.caponate.kt.model.BinaryReader

/**
 * The start: decodes the app definition shipped in the assets, then runs billing and the consent step.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SectionManager.currentActivity = this
        // The definition is decoded before billing and consent start. use closes the asset stream
        // even when decoding throws.
        assets.open("app.mamtl").use { App.decode(this, null, BinaryReader(it)) }
        BillingManager.init(this)
        // Runs last, so the ad units decoded above are already waiting for it.
        UMPManager.load(this)
    }
}
