/*
 * Implements IGeofenceModuleInterface by forwarding each call to the GBGeofenceManager singleton
 * or to GBBackgroundLocationPopupManager, keeping no state of its own.
 */
package com.obvizo.v2.geofence.module

import android.content.Context
import android.content.DialogInterface

import com.obvizo.v2.geofence.manager.GBBackgroundLocationPopupManager
import com.obvizo.v2.geofence.manager.GBGeofenceManager
import com.obvizo.v2.modules.geoloc.interfaces.IGeofenceModuleInterface

class GeofenceModuleBridge : IGeofenceModuleInterface {

    override fun initGeofenceManager() {
        GBGeofenceManager.getInstance().initGeofences()
    }

    override fun resetGeofences() {
        GBGeofenceManager.getInstance().resetGeofences()
        // Runs after the manager's reset, so the geofences are also removed from the cache.
        GBGeofenceManager.getInstance().removeGeofencesFromCache()
    }

    override fun hasGeofences(): Boolean {
        return GBGeofenceManager.getInstance().hasGeofences()
    }

    override fun initBackgroundLocationPopup(context: Context) {
        GBBackgroundLocationPopupManager.initBackgroundLocationPopup(context)
    }

    override fun initBackgroundLocationPopup(context: Context, listener: DialogInterface.OnClickListener?) {
        GBBackgroundLocationPopupManager.initBackgroundLocationPopup(context, listener)
    }
}
