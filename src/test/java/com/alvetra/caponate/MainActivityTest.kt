/*
 * Launches MainActivity under Robolectric and checks what decoding the definition shipped in the
 * assets leaves in the shared managers. It checks the section classes in order, one video url, the
 * bar names, and the ad units held back for consent. Shared state is reset first because these
 * singleton objects keep their contents between activities.
 */
package com.alvetra.caponate

import com.alvetra.caponate.ad.admob.UMPManager
import com.alvetra.caponate.kt.manager.SectionManager
import com.alvetra.caponate.kt.model.bar.BarManager
import com.alvetra.caponate.kt.model.section.ARCameraSection
import com.alvetra.caponate.kt.model.section.CalendarMenuSection
import com.alvetra.caponate.kt.model.section.DataViewSection
import com.alvetra.caponate.kt.model.section.ImageMapSection
import com.alvetra.caponate.kt.model.section.InfoSection
import com.alvetra.caponate.kt.model.section.OnlineMapSection
import com.alvetra.caponate.kt.model.section.RSSFeedSection
import com.alvetra.caponate.kt.model.section.VideoSection
import com.alvetra.caponate.kt.model.section.WebSection
import com.alvetra.caponate.kt.model.section.menu.BasicMenuSection
import com.alvetra.caponate.kt.model.section.menu.HorizontalMenuSection
import com.alvetra.caponate.kt.model.section.menu.ListMenuSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startDecodesTheShippedApp() {
        // Clearing these lists and the consent flag keeps entries from earlier runs out of the
        // assertions. With consentObtained false, AdManager queues each decoded ad unit instead of
        // loading it.
        SectionManager.sections.clear()
        BarManager.bars.clear()
        UMPManager.pendingAdEntities.clear()
        UMPManager.consentObtained = false

        // setup drives the activity through creation, so onCreate runs the decode,
        // BillingManager.init and UMPManager.load before get returns it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertSame(activity, SectionManager.currentActivity)
        // The asserted order follows the Section.Type codes, with the basic, horizontal and list
        // menus sharing code 0.
        assertEquals(
            listOf(
                BasicMenuSection::class, HorizontalMenuSection::class, ListMenuSection::class, InfoSection::class,
                ImageMapSection::class, CalendarMenuSection::class, RSSFeedSection::class, OnlineMapSection::class,
                DataViewSection::class, WebSection::class, ARCameraSection::class, VideoSection::class
            ),
            SectionManager.sections.map { it::class }
        )
        assertEquals("https://www.example.com/video.mp4", (SectionManager.sections[11] as VideoSection).url)
        assertEquals(setOf("topbar", "bottombar"), BarManager.bars.keys)
        // The one ad unit of the definition is still waiting after UMPManager.load, so load did
        // not initialize it in this run.
        assertEquals(listOf("ca-app-pub-0000000000000000/0000000000"), UMPManager.pendingAdEntities.map { it.adUnitId })
    }
}
