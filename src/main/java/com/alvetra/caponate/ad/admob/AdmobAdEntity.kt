package com.alvetra.caponate.ad.admob

import com.alvetra.caponate.ApplicationContextProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * One ad unit. Nothing is requested until realInit, which UMPManager calls once ads may be requested.
 */
class AdmobAdEntity(val adUnitId: String) {
    /**
     * Stays null until realInit runs. A non-null view means a request has been sent.
     */
    var adView: AdView? = null

    /**
     * Each call builds and loads a new view.
     */
    fun realInit() {
        val view = AdView(ApplicationContextProvider.getContext())
        view.adUnitId = adUnitId
        view.loadAd(AdRequest.Builder().build())
        adView = view
    }
}
