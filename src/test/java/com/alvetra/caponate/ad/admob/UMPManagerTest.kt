/*
 * Drives UMPManager.load against a consent information object whose status and update failure each
 * test sets. Ad units come from AdManager.decode, which queues them while consentObtained is
 * false. Each test then checks whether the queued entities got an AdView with a request, and what
 * state is left in pendingAdEntities, consentObtained and initializing.
 */
package com.alvetra.caponate.ad.admob

import android.app.Activity
import android.os.Looper
import com.alvetra.caponate.kt.Bytes
import com.alvetra.caponate.kt.field
import com.alvetra.caponate.kt.manager.SectionManager
import com.alvetra.caponate.kt.model.ad.AdManager
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class UMPManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The cast exposes reset, setConsentStatus and setUpdateFailure, which the tests use to choose
     * the consent path that load takes.
     */
    private val consent = UserMessagingPlatform.getConsentInformation(activity)
        as UserMessagingPlatform.StandInConsentInformation

    @Before
    fun setUp() {
        consent.reset()
        SectionManager.currentActivity = activity
        UMPManager.pendingAdEntities.clear()
        UMPManager.consentObtained = false
        // The private flag is cleared through reflection so that every test can go through ads
        // initialization again.
        UMPManager.field<AtomicBoolean>("isMobileAdsInitializeCalled").set(false)
    }

    /** Decodes ad units as the app does and returns the entities that wait for consent. */
    private fun decodeAds(vararg ids: String): List<AdmobAdEntity> {
        // Writes the count as a short, then each id as a string, matching what AdManager.decode
        // reads.
        AdManager.decode(Bytes().sh(ids.size).s(*ids).reader())
        return UMPManager.pendingAdEntities.toList()
    }

    private fun load() {
        UMPManager.load(activity)
        // Idling the main looper runs the callbacks that load posted, so the assertions see their
        // effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An entity counts as loaded only when it has an AdView whose request is set; a null adView
     * gives false.
     */
    private fun AdmobAdEntity.loaded() = adView?.request != null

    @Test
    fun consentObtainedEarlierInitializesEachEntityOnce() {
        // With the status set to obtained before decoding, the entities still queue, because
        // consentObtained is false until load runs.
        consent.setConsentStatus(ConsentStatus.OBTAINED)
        val entities = decodeAds("unit-1", "unit-2")
        assertEquals(2, entities.size)

        load()

        assertTrue(entities.all { it.loaded() })
        assertEquals(listOf("unit-1", "unit-2"), entities.map { it.adView!!.adUnitId })
        assertTrue(UMPManager.pendingAdEntities.isEmpty())
        assertTrue(UMPManager.consentObtained)

        // once consent is obtained, a new ad unit is initialized at once
        val late = AdmobAdEntity("late").also { UMPManager.pendingAdEntities.add(it) }
        // Once consentObtained is true, the decoded unit is initialized directly, so the list
        // still holds only the late entity.
        AdManager.decode(Bytes().sh(1).s("now").reader())
        assertEquals(listOf(late), UMPManager.pendingAdEntities)

        // a second load initializes nothing again
        load()
        // A second load leaves the late entity without an AdView request, even though it waits in
        // the pending list.
        assertFalse(late.loaded())
    }

    @Test
    fun failedUpdateRunsTheEmergencyInit() {
        // A failed consent update must still initialize the waiting entity and leave initializing
        // false.
        consent.setUpdateFailure(FormError(FormError.ErrorCode.INTERNET_ERROR, "offline"))
        val entities = decodeAds("unit-1")

        load()

        assertTrue(entities.single().loaded())
        assertTrue(UMPManager.pendingAdEntities.isEmpty())
        assertFalse(UMPManager.initializing)
    }

    @Test
    fun requiredConsentNotGivenHoldsAdsBack() {
        val entities = decodeAds("unit-1")

        load()

        // After reset, load ends with the status REQUIRED. The entity stays queued with no AdView,
        // and consentObtained stays false.
        assertEquals(ConsentStatus.REQUIRED, consent.consentStatus)
        assertEquals(entities, UMPManager.pendingAdEntities)
        assertNull(entities.single().adView)
        assertFalse(UMPManager.consentObtained)
    }
}
