package app.realm.migration;

import io.realm.BaseRealm;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.ProxyState;
import io.realm.RealmAny;
import io.realm.RealmAnyOperator;
import io.realm.RealmDictionary;
import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmSet;
import io.realm.internal.OsMap;
import io.realm.internal.OsSet;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

import java.util.Date;
import java.util.UUID;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

/**
 * Copies the username of the UserAccount whose uuid equals linkedItemUuid into linkedItemUsername.
 * The realm must be the one being migrated, since the lookup runs against it.
 */
public final class LinkedUsernameTransform implements RealmObjectSchema.Function {
    public final DynamicRealm realm;

    public LinkedUsernameTransform(DynamicRealm realm) {
        this.realm = realm;
    }

    @Override
    public final void c(DynamicRealmObject obj) {
        final String uuid = obj.p("linkedItemUuid");

        // A null or empty linkedItemUuid leaves the object untouched, as does a uuid with no
        // matching account; linkedItemUsername is then never written.
        if (uuid != null && uuid.length() > 0) {
            BaseRealm baseRealm = this.realm;
            baseRealm.d();
            // Checked before the query is built, so a realm without a UserAccount class fails with
            // a clear IllegalArgumentException instead of yielding no match.
            if (!baseRealm.e.hasTable(Table.p("UserAccount"))) {
                throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: UserAccount");
            }
            RealmQuery query = new RealmQuery<>(baseRealm);
            query.e("uuid", uuid);
            // A null result means no account has this uuid, and the object is skipped.
            final DynamicRealmObject userAccount = (DynamicRealmObject) query.g();

            if (userAccount != null) {
                // Read the account's "username" field according to its column type
                ProxyState proxyState = userAccount.a_5;
                proxyState.d.d();
                long columnKey = proxyState.c.g("username");
                Object value;
                // A stored null skips the type dispatch, so linkedItemUsername is set to null.
                if (proxyState.c.y0(columnKey)) {
                    value = null;
                } else {
                    RealmFieldType type = proxyState.c.H0(columnKey);
                    int ordinal = type.ordinal();
                    Class byteArrayType = byte[].class;
                    // Branches on the enum ordinal, so these case numbers depend on the
                    // declaration order of RealmFieldType. Cases 26 to 36 and 38 to 49 differ only
                    // in the element class passed to k or o.
                    switch (ordinal) {
                        case 1:
                            value = proxyState.c.Z(columnKey);
                            break;
                        case 0:
                            value = proxyState.c.l0(columnKey);
                            break;
                        case 5:
                            value = proxyState.c.h0(columnKey);
                            break;
                        case 6:
                            value = proxyState.c.V(columnKey);
                            break;
                        case 2:
                            value = proxyState.c.m0(columnKey);
                            break;
                        case 3:
                            value = proxyState.c.K(columnKey);
                            break;
                        case 4:
                            value = proxyState.c.s0(columnKey);
                            break;
                        case 8:
                            value = proxyState.c.d(columnKey);
                            break;
                        case 9:
                            value = proxyState.c.T(columnKey);
                            break;
                        case 11:
                            {
                                NativeRealmAny any = proxyState.c.r(columnKey);
                                value = new RealmAny(RealmAnyOperator.c(proxyState.d, any));
                                break;
                            }
                        case 10:
                            value = proxyState.c.U(columnKey);
                            break;
                        case 7:
                            value = userAccount.n("username");
                            break;
                        case 13:
                            value = userAccount.l("username");
                            break;
                        case 26:
                            value = userAccount.k(Integer.class);
                            break;
                        case 27:
                            value = userAccount.k(Boolean.class);
                            break;
                        case 28:
                            value = userAccount.k(String.class);
                            break;
                        case 29:
                            value = userAccount.k(byteArrayType);
                            break;
                        case 30:
                            value = userAccount.k(Date.class);
                            break;
                        case 31:
                            value = userAccount.k(Float.class);
                            break;
                        case 32:
                            value = userAccount.k(Double.class);
                            break;
                        case 33:
                            value = userAccount.k(Decimal128.class);
                            break;
                        case 34:
                            value = userAccount.k(ObjectId.class);
                            break;
                        case 35:
                            value = userAccount.k(UUID.class);
                            break;
                        case 36:
                            value = userAccount.k(RealmAny.class);
                            break;
                        case 37:
                            {
                                proxyState.d.d();
                                long mapColumnKey = proxyState.c.g("username");
                                try {
                                    // The dictionary takes its class name from the map itself. Any
                                    // IllegalArgumentException is rethrown after the f call, so
                                    // this branch never hides the failure.
                                    OsMap map = proxyState.c.h(mapColumnKey);
                                    String className = map.b.h();
                                    value = new RealmDictionary<>(proxyState.d, map, className);
                                    break;
                                } catch (IllegalArgumentException e) {
                                    userAccount.f(mapColumnKey, RealmFieldType.STRING_TO_LINK_MAP, "username");
                                    throw e;
                                }
                            }
                        case 38:
                            value = userAccount.o(Integer.class);
                            break;
                        case 39:
                            value = userAccount.o(Boolean.class);
                            break;
                        case 40:
                            value = userAccount.o(String.class);
                            break;
                        case 41:
                            value = userAccount.o(byteArrayType);
                            break;
                        case 42:
                            value = userAccount.o(Date.class);
                            break;
                        case 43:
                            value = userAccount.o(Float.class);
                            break;
                        case 44:
                            value = userAccount.o(Double.class);
                            break;
                        case 45:
                            value = userAccount.o(Decimal128.class);
                            break;
                        case 46:
                            value = userAccount.o(ObjectId.class);
                            break;
                        case 47:
                            value = userAccount.o(UUID.class);
                            break;
                        case 48:
                            {
                                proxyState.d.d();
                                long setColumnKey = proxyState.c.g("username");
                                try {
                                    // Same pattern as the dictionary branch, with LINK_SET passed
                                    // to f before rethrowing.
                                    OsSet set = proxyState.c.P(setColumnKey);
                                    String className = set.b.h();
                                    value = new RealmSet<>(proxyState.d, set, className);
                                    break;
                                } catch (IllegalArgumentException e) {
                                    userAccount.f(setColumnKey, RealmFieldType.LINK_SET, "username");
                                    throw e;
                                }
                            }
                        case 49:
                            value = userAccount.o(RealmAny.class);
                            break;
                        // Ordinals 12, 14 to 25 and anything above 49 have no case and throw
                        // IllegalStateException naming the type.
                        default:
                            throw new IllegalStateException("Field type not supported: " + type);
                    }
                }

                // The cast accepts only String or null; any other column type that reaches here,
                // such as an int or a list, throws ClassCastException.
                obj.x("linkedItemUsername", (String) value);
            }
        }
    }
}
