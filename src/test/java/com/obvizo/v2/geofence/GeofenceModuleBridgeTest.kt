/*
 * Robolectric tests that drive GeofenceModuleBridge only through IGeofenceModuleInterface. Popup
 * tests inspect the latest AlertDialog's title, bold message spans and buttons, and what a click
 * leads to. Geofence tests seed the manager's SharedPreferences cache and read the result from a
 * proxy location service that records each alert. setUp installs that proxy before re-creating the
 * manager, which fetches its LocationManager when it is constructed.
 */
package com.obvizo.v2.geofence

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Typeface
import android.location.Geofence
import android.location.ILocationManager
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.geofence.manager.GBGeofenceManager
import com.obvizo.v2.geofence.module.GeofenceModuleBridge
import com.obvizo.v2.modules.geoloc.interfaces.IGeofenceModuleInterface
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.*

private const val LABEL = "Allow all the time"

/**
 * Gives the package manager a fixed background-option label in place of Robolectric's empty one;
 * only the test naming this shadow in its Config uses it.
 */
@Implements(className = "android.app.ApplicationPackageManager")
class LabelShadow : ShadowApplicationPackageManager() {
    @Implementation
    fun getBackgroundPermissionOptionLabel(): CharSequence = LABEL
}

@RunWith(RobolectricTestRunner::class)
class GeofenceModuleBridgeTest {

    private val module: IGeofenceModuleInterface = GeofenceModuleBridge()
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val app get() = RuntimeEnvironment.getApplication()

    /** The proximity alerts that reached the system's location service. */
    private val alerts = mutableMapOf<PendingIntent, Geofence>()

    @Before
    fun setUp() {
        // Every call on the proxy returns null and only two are recorded: a proximity alert
        // arrives as requestGeofence, Geofence first and PendingIntent second, and removeGeofence
        // drops it by that PendingIntent.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILocationManager::class.java)) { _, method, args ->
            if (method.name == "requestGeofence") alerts[args[1] as PendingIntent] = args[0] as Geofence
            if (method.name == "removeGeofence") alerts.remove(args[0])
            null
        }
        // Registered before init, so the manager created there finds the proxy when it fetches its
        // LocationManager.
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager::class.java, service as ILocationManager)
        GBGeofenceManager.init(app)
    }

    @Test
    fun popupShowsItsLabelsAndUpdateAsksForBackgroundLocation() {
        module.initBackgroundLocationPopup(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(Languages.getBackgroundLocationPopupTitle(), shadowOf(dialog).title)
        // Robolectric's own label is empty: nothing is bold.
        assertEquals(emptyList<String>(), boldParts(dialog))

        dialog.getButton(BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main thread before the permission request is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(arrayOf(ACCESS_BACKGROUND_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun cancelButtonRunsTheCallersListener() {
        var clicked = 0
        // clicked starts at 0, which no button constant equals, so a pass shows the listener ran
        // with the negative button.
        module.initBackgroundLocationPopup(activity) { _, which -> clicked = which }
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BUTTON_NEGATIVE, clicked)
    }

    @Test
    @Config(shadows = [LabelShadow::class])
    fun systemLabelIsTheOneBoldPart() {
        module.initBackgroundLocationPopup(activity)
        assertEquals(listOf(LABEL), boldParts(ShadowAlertDialog.getLatestAlertDialog()))
    }

    @Test
    fun contextThatCannotBuildThePopupIsLogged() {
        // A ContextWrapper with no base context cannot build a dialog; the call must not throw,
        // must show nothing and must log an error under that tag.
        module.initBackgroundLocationPopup(ContextWrapper(null))
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowLog.getLogsForTag("GBBackgroundLocationPopupManager").any { it.type == Log.ERROR })
    }

    @Test
    fun cachedGeofencesAreRegisteredThenResetAndNotRestored() {
        cache("home;48.85;2.35;100", "work;45.76;4.83;250")
        module.initGeofenceManager()
        assertTrue(module.hasGeofences())
        // Radii go through toFloat, so the cached 100 is reported as 100.0; ids come back from the
        // intents' extras.
        assertEquals(setOf("home 48.85 2.35 100.0", "work 45.76 4.83 250.0"), registered())

        module.resetGeofences()
        assertFalse(module.hasGeofences())
        assertEquals(emptySet<String>(), registered())
        // The test requires reset to leave nothing for a later init to register, not just to drop
        // the live alerts.
        module.initGeofenceManager()
        assertFalse(module.hasGeofences())
    }

    @Test
    fun malformedEntryIsLoggedAndSkipped() {
        // The second entry has three fields, so the manager's size check throws, the error is
        // logged under GBGeofenceManager's tag and the first entry still registers.
        cache("home;48.85;2.35;100", "work;45.76;4.83")
        module.initGeofenceManager()
        assertEquals(setOf("home 48.85 2.35 100.0"), registered())
        assertTrue(ShadowLog.getLogsForTag("GBGeofenceManager").any { it.type == Log.ERROR })
    }

    private fun boldParts(dialog: AlertDialog): List<String> {
        // The cast requires the popup message to be Spanned; a plain String would throw here.
        val text = shadowOf(dialog).message as Spanned
        return text.getSpans(0, text.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    private fun cache(vararg entries: String) {
        // commit writes synchronously, so the entries are stored before the manager reads them;
        // the file name and key match the manager's cache.
        app.getSharedPreferences("geofences", Context.MODE_PRIVATE).edit().putStringSet("geofences", entries.toSet()).commit()
    }

    /**
     * One string per live alert, id then latitude, longitude and radius, gathered into a set so
     * order doesn't matter.
     */
    private fun registered() = alerts.map { (intent, fence) ->
        "${shadowOf(intent).savedIntent.getStringExtra(GBGeofenceManager.EXTRA_GEOFENCE_ID)} ${fence.latitude} ${fence.longitude} ${fence.radius}"
    }.toSet()
}
