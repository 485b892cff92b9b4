package com.alvetra.caponate

import android.app.Application
import android.content.Context

/**
 * The app's Application: keeps its context for code that has no other way to reach one.
 */
class ApplicationContextProvider : Application() {

    override fun onCreate() {
        super.onCreate()
        // Until onCreate has run, getContext throws, because context is lateinit.
        context = applicationContext
    }

    companion object {
        private lateinit var context: Context

        fun getContext(): Context = context
    }
}
