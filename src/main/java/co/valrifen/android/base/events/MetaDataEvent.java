/*
 * Carries either item metadata or a flag saying only user data is to be sent. The no-argument
 * constructor sets the flag true with a null list, and the list constructor sets it false.
 */
package co.valrifen.android.base.events;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrovel.core.data.local.database.entities.ItemMetaData;

import java.util.List;

public class MetaDataEvent {

    @Expose
    @SerializedName("itemMetaData")
    private List<ItemMetaData> itemMetaData;
    @Expose
    @SerializedName("sendUserDataOnly")
    private boolean sendUserDataOnly;

    public MetaDataEvent(List<ItemMetaData> itemMetaData) {
        this.itemMetaData = itemMetaData;
        this.sendUserDataOnly = false;
    }

    public MetaDataEvent() {
        this.itemMetaData = null;
        this.sendUserDataOnly = true;
    }

    public List<ItemMetaData> getItemMetaData() {
        return itemMetaData;
    }

    public boolean isSendUserDataOnly() {
        return sendUserDataOnly;
    }

    @Override
    public String toString() {
        // A plain new Gson() ignores @Expose and leaves out null fields, so the no-argument event
        // prints {"sendUserDataOnly":true}.
        return new Gson().toJson(this, MetaDataEvent.class);
    }
}
