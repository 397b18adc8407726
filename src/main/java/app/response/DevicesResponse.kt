package app.response

/** The server's answer to getUserDevices: the account's devices as it knows them. */
class DevicesResponse {
    var status: String? = null
    var data: List<DeviceData>? = null

    class DeviceData {
        var uuid: String? = null
        var name: String? = null
        var os: String? = null
        var platform: String? = null
        var publicKey: String? = null
    }
}
