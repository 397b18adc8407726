package app.model;

import io.realm.H0_2;
import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;
import io.realm.u0_2;

import common.CreditCard;

/**
 * Identified by itemUuid, which getUuid returns; it is null until setItemUuid is called.
 */
public class Folder implements K0_2, CreditCard {
    public String itemUuid;
    public String name;
    public String description;
    public String parentId;
    public String ownerName;
    public boolean starred;
    public boolean trashed;
    public long createdAt;
    public long modifiedAt;
    public String thumbnailUrl;
    public H0_2<Tag2> children;

    public Folder() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Only createdAt gets a default. modifiedAt stays 0, so getChangeTime reports 0 until
        // setModifiedAt is called.
        setCreatedAt(System.currentTimeMillis());
    }

    public boolean isStarred() {
        return starred;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public final long getChangeTime() {
        return getModifiedAt();
    }

    @Override
    public final void accept(u0_2 visitor) {
        visitor.k0(this);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getParentId() {
        return parentId;
    }

    @Override
    public final String getUuid() {
        return getItemUuid();
    }

    public boolean isTrashed() {
        return trashed;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public String getName() {
        return name;
    }

    public H0_2 getChildren() {
        return children;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getItemUuid() {
        return itemUuid;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTrashed(boolean trashed) {
        this.trashed = trashed;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(H0_2 children) {
        this.children = children;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setItemUuid(String itemUuid) {
        this.itemUuid = itemUuid;
    }
}
