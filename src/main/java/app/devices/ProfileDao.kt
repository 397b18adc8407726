package app.devices

/**
 * The owner of the devices-and-profiles refresh that the merged sync callbacks (SyncTask,
 * MigrationFunction, PeerSyncsResponseHandler) also serve. Nothing in this build provides one.
 */
interface ProfileDao {
    val syncCompleted: Flag
    val profileSync: ProfileSync

    fun updateDevices(deviceUuids: List<String>, deleted: Boolean)
    fun updateProfiles(profileUuids: List<String>, lastUpdated: Long)
    fun refreshDevices()
    fun refreshProfiles()

    interface Flag {
        fun update(value: Boolean)
    }

    interface ProfileSync {
        fun sync(objectUid: String, uids: ArrayList<String>): Any
    }
}
