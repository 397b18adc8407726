package app.pairing

import app.model.ItemRecord

import org.json.JSONObject

/**
 * States sent to the pairing screen. Object cases carry no data; data classes carry the payload
 * their observer needs.
 */
sealed class PairingEvent {

    object Idle : PairingEvent()

    object Paused : PairingEvent()

    object Reset : PairingEvent()

    /** An error occurred and should be presented to the user. */
    data class Error(val error: Throwable) : PairingEvent()

    object Connecting : PairingEvent()

    object Completed : PairingEvent()

    /** To navigate to Devices fragment */
    data class GotoDevicesPage(val peripheral: ItemRecord) : PairingEvent()

    /** Show Device info fragment */
    data class PromptDeviceInfoFragment(val publicKey: String, val deviceDetailsObj : JSONObject) :
        PairingEvent()

    /** This state requests the loading spinner to be displayed or hidden. */
    data class ShowLoading(val show: Boolean) : PairingEvent()

    /** This state requests the error dialog to be displayed */
    data class ShowErrorInit(
        val errorMessage: String
    ) : PairingEvent()


}
