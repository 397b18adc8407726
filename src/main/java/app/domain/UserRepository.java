package app.domain;

import app.model.AccessList;
import app.model.Device;
import app.model.OperationScope;
import app.model.Token;
import app.model.User;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The local user, its devices and access lists, and the account token (ki) kept in Realm
 * (implemented by app.repository.UserRepository).
 */
public interface UserRepository {
    void saveUser(String password, User user);

    void deleteToken(String key);

    Token getToken();

    void importUsers(JSONArray usersJson, OperationScope scope);

    User getCurrentUser();

    void updateUserLists(ArrayList<Device> devices, ArrayList<AccessList> access);

    User createLocalUser();

    User getOrCreateUser(String uuid, String firstName, String lastName, JSONArray devices,
                         OperationScope operationScope, String phoneNumber, long updated);

    /** The stored user (the access-list repository's name for getCurrentUser). */
    default User getUser() {
        return getCurrentUser();
    }

    /** The user built from the session when none is stored yet. */
    default User getDefaultUser() {
        return createLocalUser();
    }
}
