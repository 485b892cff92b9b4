/*
 * Exposes a billing init entry point whose body is empty.
 */
package com.alvetra.caponate.kt.manager

import android.app.Activity

object BillingManager {

    fun init(activity: Activity) {
    }

}
