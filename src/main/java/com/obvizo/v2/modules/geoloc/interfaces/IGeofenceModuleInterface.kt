/*
 * Declares what a host app calls on the geofence module: register, reset and query geofences, and
 * show the background-location popup.
 */
package com.obvizo.v2.modules.geoloc.interfaces

import android.content.Context
import android.content.DialogInterface

interface IGeofenceModuleInterface {

    fun initGeofenceManager()

    fun resetGeofences()

    fun hasGeofences(): Boolean

    fun initBackgroundLocationPopup(context: Context)

    fun initBackgroundLocationPopup(context: Context, listener: DialogInterface.OnClickListener?)
}
