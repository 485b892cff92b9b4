package com.alvetra.caponate

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The start: launches MainActivity under Robolectric, showing the app's log on standard output.
 * Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // Routes the Android log to standard output so it shows in the test run.
        ShadowLog.stream = System.out
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
}
