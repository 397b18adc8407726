@file:JvmName("DispatchNames")

package app.tasks2

import app.addtwofa.AddUserTwofaFragment
import app.model.Workspace

// The names the image step of the add-2FA screen reads.
val AddUserTwofaFragment.imageLoader get() = commonService
fun Workspace.getBaseName(): String = accountName ?: ""
