/*
 * Runs the calls a host app makes, in order: set up GBGeofenceManager with a context, put
 * geofences in its cache, register them through the bridge, show the background-location popup,
 * then reset. Results are printed, not asserted.
 */
package com.obvizo.v2.geofence

import android.app.Activity
import com.obvizo.v2.geofence.manager.GBGeofenceManager
import com.obvizo.v2.geofence.module.GeofenceModuleBridge
import com.obvizo.v2.modules.geoloc.interfaces.IGeofenceModuleInterface
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The host app's part: mvn -B test -Dtest=GeofenceModuleExample */
@RunWith(RobolectricTestRunner::class)
class GeofenceModuleExample {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The manager's getInstance throws until this has run, so it comes before the bridge is
        // used.
        GBGeofenceManager.init(activity)
        activity.getSharedPreferences("geofences", 0).edit()
            .putStringSet("geofences", setOf("home;48.8566;2.3522;150", "office;48.8738;2.2950;80")).apply()

        val module: IGeofenceModuleInterface = GeofenceModuleBridge()
        module.initGeofenceManager()
        println(module.hasGeofences())

        // The listener just closes the dialog on click.
        module.initBackgroundLocationPopup(activity) { dialog, _ -> dialog.dismiss() }
        val popup = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        println(popup.title)
        println(popup.message)

        module.resetGeofences()
        println(module.hasGeofences())
    }
}
