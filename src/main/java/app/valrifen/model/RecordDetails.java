package app.valrifen.model;

import app.model.FolderItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Record with a serialised uuid, name and description, plus local flags and an owning folder.
 */
public final class RecordDetails {
    @Expose
    @SerializedName("uuid")                     public String   uuid;
    @Expose
    @SerializedName("name")                     public String   name;
    @Expose
    @SerializedName("description")              public String   description;
                    
    public boolean  enabled = true;
    
    public boolean  archived = false;
    
    public FolderItem owner;

    /** The folder this record stands for (the same as owner). */
    public FolderItem getSharedFolder() {
        return owner;
    }

    public void setSharedFolder(FolderItem folder) {
        owner = folder;
    }
}
