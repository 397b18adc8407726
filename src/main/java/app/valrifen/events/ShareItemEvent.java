package app.valrifen.events;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An item's users and permissions, as the server's reply lists them for sharing the item or changing its
 * owner (the presenter's ItemUsersCallback, ItemUsersRetryCallback and UsersPermissionsCallback post it).
 */
public final class ShareItemEvent {
    public final List users;
    public final String companyUuid;
    public final JSONArray permissions;
    public final String itemUuid;
    public final JSONObject itemJson;

    ShareItemEvent(Builder builder) {
        this.users = builder.users;
        this.companyUuid = builder.companyUuid;
        this.permissions = builder.permissions;
        this.itemUuid = builder.itemUuid;
        this.itemJson = builder.itemJson;
    }

    public static final class Builder {
        public List users;
        public String companyUuid;
        public JSONArray permissions;
        public String itemUuid;
        public JSONObject itemJson;

        public ShareItemEvent build() {
            return new ShareItemEvent(this);
        }
    }
}
