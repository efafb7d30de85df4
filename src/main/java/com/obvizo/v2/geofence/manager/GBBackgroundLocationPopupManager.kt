/*
 * Shows a modal dialog asking the user to grant background location access, with a localized
 * title, message and button labels. The message comes from getDescriptionLabel, which on API 30
 * and above puts the system's label for the background permission option into the text and bolds
 * it. When the context is an Activity, the positive button passes the permission request to
 * LocationPermissionUtils. Any exception while building or showing the dialog is logged rather
 * than thrown.
 */
package com.obvizo.v2.geofence.manager

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.fragment.app.Fragment

import com.obvizo.v2.core.common.utils.GBLog
import com.obvizo.v2.core.common.utils.Utils
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.geoloc.utils.LocationPermissionUtils

/**
 * Managing permission request for location access in the background using a pop up
 * */
object GBBackgroundLocationPopupManager {

    private val TAG = GBBackgroundLocationPopupManager::class.simpleName

    /**
     * Displays a pop-up to handle the background location.
     * */
    fun initBackgroundLocationPopup(context: Context) {
        // Passing null gives the cancel button no listener, so it only dismisses the dialog.
        initBackgroundLocationPopup(context, null)
    }

    /**
     * Displays a pop-up to handle the background location.
     * With a custom listener on the cancel button.
     * */
    fun initBackgroundLocationPopup(context: Context, listener: DialogInterface.OnClickListener?) {
        try {
            AlertDialog.Builder(context).apply {
                setTitle(Languages.getBackgroundLocationPopupTitle())
                setMessage(getDescriptionLabel(context))

                // Cancel button
                setNegativeButton(Languages.getBackgroundLocationPopupDismiss(), listener)

                // Update button
                setPositiveButton(Languages.getBackgroundLocationPopupUpdate()) { _, _ ->
                    when (context) {
                        is Activity -> LocationPermissionUtils.requestBackgroundLocationPermissionFromActivity(context)
                        is Fragment -> LocationPermissionUtils.requestLocationPermissionFromFragment(context)
                    }
                }
            }.create().also {
                // Touching outside the dialog does not close it, so the user has to press a
                // button.
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
        } catch (e: Exception) {
            // Only the message is logged, so callers get no signal that the dialog was not shown.
            GBLog.e(TAG, e.message)
        }
    }

    /**
     * Get background location permission description label.
     * */
    private fun getDescriptionLabel(context: Context): SpannableStringBuilder {

        // Below API 30 the label is empty, so the description is built without it and no bold span
        // is added.
        val backgroundPermissionLabel = if (Utils.has_API30()) {
            context.packageManager.backgroundPermissionOptionLabel.toString()
        } else {
            ""
        }

        val description: String = Languages.getBackgroundLocationPopupDescription(backgroundPermissionLabel)

        val spannableString = SpannableStringBuilder(description)
        val indexBackgroundPermissionLabel = description.indexOf(backgroundPermissionLabel)
        // The isStringValid check covers the empty label, for which indexOf returns 0. Only the
        // first match is bolded: a 10-character label found at index 20 gets bold over [20, 30).
        if (indexBackgroundPermissionLabel >= 0 && Utils.isStringValid(backgroundPermissionLabel)) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                indexBackgroundPermissionLabel,
                indexBackgroundPermissionLabel + backgroundPermissionLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
}
