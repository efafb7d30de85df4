package com.obvizo.v2.core.data.languages

/**
 * Texts shown to the user, in the default language: English.
 */
object Languages {

    /**
     * The test checks the popup's dialog title against this text.
     */
    fun getBackgroundLocationPopupTitle() = "Background location"

    fun getBackgroundLocationPopupDismiss() = "Not now"

    /**
     * Label of the button that asks for background location.
     */
    fun getBackgroundLocationPopupUpdate() = "Update"

    /** Holds [label], the system's name of the background option, word for word. */
    fun getBackgroundLocationPopupDescription(label: String) =
        "Geofences need location access while the app is closed. Choose \"$label\"."
}
