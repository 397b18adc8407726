/*
 * Carries either item metadata or a user-data-only flag, set by whichever constructor is used;
 * toString renders the event as JSON.
 */
package com.selrovel.core.data.events

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selrovel.core.data.local.database.entities.ItemMetaData

class MetaDataEvent {

    @Expose
    @SerializedName("itemMetaData")
    var itemMetaData: List<ItemMetaData>? = null
        private set

    @Expose
    @SerializedName("sendUserDataOnly")
    var isSendUserDataOnly: Boolean = false
        private set

    /**
     * With no metadata given, the flag goes from its default false to true.
     */
    constructor() {
        itemMetaData = null
        isSendUserDataOnly = true
    }

    constructor(itemMetaData: List<ItemMetaData>) {
        this.itemMetaData = itemMetaData
        this.isSendUserDataOnly = false
    }

    override fun toString(): String {
        // A plain Gson() ignores @Expose and skips nulls, so the no-argument form writes only
        // sendUserDataOnly.
        return Gson().toJson(this, MetaDataEvent::class.java)
    }

}
