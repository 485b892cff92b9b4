/*
 * Gates ad start-up behind Google's User Messaging Platform consent and then calls realInit on
 * each queued ad entity, at most once per process. load marks the manager as initializing and
 * starts an asynchronous consent-info update. On success it shows the consent form when needed and
 * starts the ads only if requests are allowed. On failure it starts the ads anyway. It also checks
 * at once for consent kept from a previous session. Every path ends in initializeMobileAdsSdk,
 * whose flag lets only the first call drain pendingAdEntities.
 */
package com.alvetra.caponate.ad.admob

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import android.util.Log
import com.alvetra.caponate.kt.manager.SectionManager
import java.util.concurrent.atomic.AtomicBoolean

object UMPManager {
    /**
     * Stays true after the first initializeMobileAdsSdk call, so the later paths in load (form
     * callback, failure callback, synchronous check) return without touching the list again.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Set true when load starts; set false after the queue is drained, or in the failure callback
     * before the fallback start-up.
     */
    var initializing = false
    var consentObtained = false
    /**
     * Entities waiting for consent; they are initialized in insertion order and the list is
     * cleared after the single drain, so entities added afterwards are never initialized here.
     */
    @JvmField
    var pendingAdEntities: MutableList<AdmobAdEntity> = arrayListOf<AdmobAdEntity>()

    @JvmStatic
    fun load(originalActivity: Activity){
        Log.d("XXXX", "UMP load")
        initializing = true
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(originalActivity)

        if(consentInformation.isConsentFormAvailable)
            Log.d("XXXX", "UMP ConsentForm Available")
        else
            Log.d("XXXX", "UMP ConsentForm Not Available!!!!")

        // The form is shown on SectionManager.currentActivity, not on the activity passed in, so
        // that field must be set before the success callback runs.
        consentInformation.requestConsentInfoUpdate(
            originalActivity,
            params,
            {
                Log.d("XXXX", "OnConsentInfoUpdateSuccessListener")
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    SectionManager.currentActivity,
                ) { loadAndShowError ->
                    // The error is null when the form was shown or not needed.
                    Log.d("XXXX", String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message))

                    // When requests stay disallowed, nothing is initialized and the queue keeps
                    // its entities.
                    if (consentInformation.canRequestAds()) {
                        Log.d("XXXX", "consentInformation.canRequestAds = true, consentStatus = ${consentInformation.consentStatus}")
                        initializeMobileAdsSdk()
                    }else{
                        Log.d("XXXX", "consentInformation.canRequestAds = false, consentStatus = ${consentInformation.consentStatus}")
                    }
                }
            },
            { formError ->
                initializing = false
                Log.d("XXXX", String.format("%s: %s", formError.errorCode, formError.message))
                Log.d("XXXX", "OnConsentFormDismissedListener error present, emergency init")
                // A failed consent update still starts the ads, so the queue is not left waiting.
                initializeMobileAdsSdk()
            })

        // Consent obtained in a previous session can be used right away,
        // in parallel with the consent information update.
        if (consentInformation.canRequestAds()) {
            Log.d("XXXX", "consentInformation.canRequestAds = true, consentStatus = ${consentInformation.consentStatus}")
            initializeMobileAdsSdk()
        }else{
            Log.d("XXXX", "consentInformation.canRequestAds = false, consentStatus = ${consentInformation.consentStatus}")
        }
    }

    private fun initializeMobileAdsSdk() {
        // Only initialize the pending ad entities once.
        if (isMobileAdsInitializeCalled.get()) {
            return
        }

        isMobileAdsInitializeCalled.set(true)
        initializePendingAdEntities()
    }

    private fun initializePendingAdEntities() {
        Log.d("XXXX", "UMP ConsentStatus.OBTAINED")

        for (adEntity in pendingAdEntities) {
            adEntity.realInit()
            Log.d("XXXX", "UMP adEntity $adEntity realInit() called")
        }
        pendingAdEntities.clear()
        initializing = false
        // Becomes true on every path that reaches the drain, including the fallback after a failed
        // consent update.
        consentObtained = true
    }
}
