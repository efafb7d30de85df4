package com.obvizo.v2.geofence.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager

import com.obvizo.v2.core.common.utils.GBLog

/**
 * Registers the cached geofences (see README.md) with the system as proximity alerts.
 * */
class GBGeofenceManager private constructor(private val context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val cache = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE)
    private val geofences = mutableListOf<PendingIntent>()

    /** An entry that fails is logged and skipped. */
    fun initGeofences() {
        // A missing key reads as no entries, so an empty cache registers nothing and throws
        // nothing.
        for (entry in cache.getStringSet(CACHE, null).orEmpty()) {
            try {
                // Example: "home;48.85;2.35;100" gives id home, latitude 48.85, longitude 2.35,
                // radius 100 m. Three or five fields throw and the entry is skipped.
                val fields = entry.split(";")
                require(fields.size == 4) { "expected id;latitude;longitude;radius" }
                val (id, latitude, longitude, radius) = fields
                // The request code is geofences.size, so each alert has its own PendingIntent.
                // With one shared code, FLAG_UPDATE_CURRENT would overwrite the id extra of the
                // earlier alert.
                val intent = Intent(ACTION_GEOFENCE).setPackage(context.packageName).putExtra(EXTRA_GEOFENCE_ID, id)
                // The system refuses an immutable intent: it adds whether the device entered or left.
                val pendingIntent = PendingIntent.getBroadcast(
                    context, geofences.size, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                // An expiration of -1 means the alert never expires. A bad number throws here,
                // before anything is added to the list.
                locationManager.addProximityAlert(latitude.toDouble(), longitude.toDouble(), radius.toFloat(), -1, pendingIntent)
                // Added only after the system accepted the alert, so resetGeofences removes just
                // the registered ones.
                geofences.add(pendingIntent)
            } catch (e: Exception) {
                GBLog.e(TAG, "Geofence \"$entry\" skipped: ${e.message}")
            }
        }
    }

    /** The cache stays. */
    fun resetGeofences() {
        geofences.forEach { locationManager.removeProximityAlert(it) }
        // hasGeofences stays false until initGeofences registers again.
        geofences.clear()
    }

    fun removeGeofencesFromCache() {
        // apply() writes in the background, but later reads already see the key as gone.
        cache.edit().remove(CACHE).apply()
    }

    fun hasGeofences(): Boolean = geofences.isNotEmpty()

    companion object {
        private val TAG = GBGeofenceManager::class.simpleName

        // The SharedPreferences file and its key
        private const val CACHE = "geofences"
        const val ACTION_GEOFENCE = "com.obvizo.v2.geofence.GEOFENCE"
        const val EXTRA_GEOFENCE_ID = "geofence_id"

        private var instance: GBGeofenceManager? = null

        /** The host app calls it once at start-up. */
        fun init(context: Context) {
            // Holds the application context, so an Activity passed in is not kept.
            instance = GBGeofenceManager(context.applicationContext)
        }

        // Throws IllegalStateException until init has run.
        fun getInstance(): GBGeofenceManager = checkNotNull(instance) { "GBGeofenceManager.init(context) comes first" }
    }
}
