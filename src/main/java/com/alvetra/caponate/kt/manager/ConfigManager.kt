/*
 * Holds app-wide settings as mutable singleton fields with fixed defaults. decode reads one string
 * from the binary stream into configUrl and then calls init, whose body is empty, so every other
 * field keeps its default unless another class sets it.
 */
package com.alvetra.caponate.kt.manager

import android.app.Activity
import com.alvetra.caponate.kt.model.BinaryReader
import java.io.IOException

object ConfigManager {

    var mauLimit = -1
    var mauServer: String? = null
    var idUser = -1
    var serverDate = -1L
    var configFound = false

    var appUpdatedDone = false
    var sectionAdSwitch = true
    var disablePrivacyDialog = true
    /**
     * Reading this before decode has run throws UninitializedPropertyAccessException, because
     * lateinit has no default.
     */
    lateinit var configUrl: String
    var idAd: Int? = null

    var dataGatheringEnabled = false
    var dataGatheringBlackList: ArrayList<String>? = null

    var veryBadInternetConnexion = false
    var preload = false
    var privacyUrl: String? = null

    //GoogleAnalytics
    var googleAnalyticsAutotracking = true
    var googleAnalyticsId: String? = null
    var googleAnalyticsDataValid = false

    //OneSignal
    var oneSignalAppID: String? = null
    var oneSignalDataValid = false

    var beaconsInSpaceKEY: String? = null
    var beaconsInSpaceDataValid = false

    //Cookie Consent
    var defaultStorable = false

    var androidSupported = false

    /**
     * Any IOException from readString reaches the caller before init runs, and configUrl then
     * stays unset.
     */
    @Throws(IOException::class)
    fun decode(activity: Activity, binaryReader: BinaryReader) {

        configUrl = binaryReader.readString()
        init(activity)
    }

    fun init(activity: Activity) {
    }
}
