package com.selrovel.core.utils.casbin

import app.model.FolderItem
import io.realm.Realm
import io.realm.RealmConfiguration
import org.casbin.jcasbin.main.Enforcer
import org.casbin.jcasbin.model.Model

/**
 * Folder permissions on jcasbin (RBAC): each folder of the vault takes the role of its privilege
 * (FolderItem.position, schema "privilegeId"). Privilege 1 ("owner") may read and write its items;
 * any other privilege only read them. Items outside any folder are the user's own (full access).
 * The policies are rebuilt from the Realm on reloadPolicies() (after each peer sync).
 */
class CasbinManager(private val realmConfiguration: RealmConfiguration) {

    private val enforcer = Enforcer(Model().apply { loadModelFromText(MODEL) })

    init {
        reloadPolicies()
    }

    /** Whether an item may be added to, changed in or deleted from this folder (the add screens' check). */
    fun canModify(folder: FolderItem?): Boolean = hasFullAccess(folder)

    /** Whether a new code may link an item of this folder (read access). */
    fun canAccess(folder: FolderItem?): Boolean = hasAccess(folder)

    @Synchronized
    fun reloadPolicies() {
        enforcer.clearPolicy()
        enforcer.addPolicy(OWNER, READ)
        enforcer.addPolicy(OWNER, WRITE)
        enforcer.addPolicy(MEMBER, READ)
        Realm.getInstance(realmConfiguration).use { realm ->
            for (folder in realm.where(FolderItem::class.java).findAll()) {
                enforcer.addGroupingPolicy(folder.folderUuid, if (folder.position == 1) OWNER else MEMBER)
            }
        }
        enforcer.buildRoleLinks()
    }

    /** Whether the items of this folder may be changed, deleted and shared (privilegeId 1 on the wire). */
    @Synchronized
    fun hasFullAccess(folder: FolderItem?): Boolean =
        folder == null || enforcer.enforce(folder.folderUuid, WRITE)

    /** Whether this device may read the items of this folder (owner or member). */
    @Synchronized
    fun hasAccess(folder: FolderItem?): Boolean =
        folder == null || enforcer.enforce(folder.folderUuid, READ)

    /** The folder role check of the detail screens: full access, as [hasFullAccess]. */
    fun hasPermission(folder: FolderItem?): Boolean = hasFullAccess(folder)

    /** Whether items of this folder may be selected for bulk actions (the same check). */
    fun isAllowed(folder: FolderItem?): Boolean = hasFullAccess(folder)

    fun checkPermission(folder: FolderItem?): Boolean = hasFullAccess(folder)

    fun canEdit(folder: FolderItem?): Boolean = hasFullAccess(folder)

    fun canDelete(folder: FolderItem?): Boolean = hasFullAccess(folder)

    private companion object {
        const val OWNER = "owner"
        const val MEMBER = "member"
        const val READ = "read"
        const val WRITE = "write"
        val MODEL = """
            [request_definition]
            r = sub, act
            [policy_definition]
            p = sub, act
            [role_definition]
            g = _, _
            [policy_effect]
            e = some(where (p.eft == allow))
            [matchers]
            m = g(r.sub, p.sub) && r.act == p.act
        """.trimIndent()
    }
}
