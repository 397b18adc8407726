/*
 * Wraps a typed payload with a BaseRecord key and an optional tag. Each of the four nested
 * subclasses carries one model type: Workspace, Tag, Company or UserLink. The subclasses override
 * key and tag with the same values they pass to the base constructor, so requestId and senderId
 * return those values unchanged.
 */
package descriptors

import app.model.BaseRecord
import app.model.Company
import app.model.Tag
import app.model.UserLink
import app.model.Workspace

abstract class Descriptor(open val key: BaseRecord, open val tag: String?) {
  /** The requesting device's key (the request sheet's peripheral id). */
  val requestId: String? get() = tag

  /** The request's log item (the request sheet's log item). */
  val senderId: BaseRecord get() = key

  class FirstDescriptor(
    val payload: Workspace,
    override val key: BaseRecord,
    override val tag: String?
  ) : Descriptor(key, tag)

  class SecondDescriptor(
    val payload: Tag,
    override val key: BaseRecord,
    override val tag: String?
  ) : Descriptor(key, tag)

  class ThirdDescriptor(
    val payload: Company,
    override val key: BaseRecord,
    override val tag: String?
  ) : Descriptor(key, tag)

  class FourthDescriptor(
    val payload: UserLink,
    override val key: BaseRecord,
    override val tag: String?
  ) : Descriptor(key, tag)
}
