/*
 * Declares the abstract contract for querying and inspecting records, items, groups, nodes,
 * filters and queries. Every member is an abstract signature with no default body and no state, so
 * an implementation decides all behaviour and any call order. Because it extends RecordComparator,
 * any implementation must also supply sameRecord. Results come back as model types such as
 * Summary, Selection, ItemResult, Outline or DefaultType, or as plain Boolean and Int values.
 */
package store.model

import store.capture.CapturedType
import store.markers.Indicator
import store.markers.Marker
import store.scopes.ScopedPolicy
import store.types.DefaultType
import store.types.Flag
import store.types.ItemPolicy
import store.types.ItemResult
import store.types.LinkHandle
import store.types.Outline
import store.types.Selection

interface Repository : RecordComparator {
    /**
     * Here and in many methods below, a parameter named index is an Attribute, Record or Item
     * object, not a numeric position; the numeric positions are the Int parameters of groupAt,
     * itemAt, nodeAt and recordNodeAt.
     */
    fun attributeSnapshot(index: Attribute): Summary

    fun canAttach(index: Attribute): Boolean

    fun describeAttribute(index: Attribute): Indicator

    fun describeItem(item: Item): Outline

    fun isAttributeValid(index: Attribute): Boolean

    fun attributeSummary(index: Attribute): Selection

    fun acceptsGroup(item: Group2): Boolean

    fun acceptsItem(item: Item): Boolean

    fun isRecordValid(record: Record): Boolean

    fun resolveItem(item: Item): ItemPolicy

    fun buildQuery(query: Query): DefaultType

    fun hasGroup(item: Group2): Boolean

    fun isExpandedGroup(item: Group2): Boolean

    fun isLockedGroup(item: Group2): Boolean

    fun evaluateNode(node: Node): Result

    fun groupAt(group: Group2, index: Int): Filter2

    fun groupSize(group: Group2): Int

    fun copyItem(item: Item): Item

    fun listGroupItems(group: Group2): Collection<Item>

    fun isGroupEmpty(item: Group2): Boolean

    fun isDuplicate(index: Record): Boolean

    fun isGroupVisible(item: Group2): Boolean

    fun openItem(item: Item): DefaultType

    fun isNodeActive(node: Node): Boolean

    fun recordStatus(index: Record): Marker

    fun toSummary(index: Item): Selection

    fun summaryOf(index: Item): ItemResult

    /**
     * The only member of this interface that returns nothing, so any effect of assigning a record
     * to a group is left to the implementation.
     */
    fun assignGroup(item: Record, group: Group2)

    fun countItems(items: ItemCollection): Int

    fun indexOfItem(item: Item): Int

    fun collectItems(record: Record): ItemCollection

    fun hasRecord(index: Record): Boolean

    fun itemAt(item: Item, index: Int): Node

    fun isPendingRecord(index: Record): Boolean

    fun isItemValid(index: Item): Boolean

    /**
     * Returns a star-projected Set, so callers get elements typed only as Any? and must check or
     * cast them.
     */
    fun recordKeys(record: Record): Set<*>

    fun matchesGroup(filter: Filter2, group: Group2): Boolean

    fun areGroupsRelated(group: Group2, other: Group2): Boolean

    fun isRecordActive(index: Record): Boolean

    fun isItemEnabled(item: Item): Boolean

    fun isItemSelected(item: Item): Boolean

    fun applyFilter(filter: Filter2): Result

    /**
     * The only member that takes a Category rather than the wider Group2.
     */
    fun wrapPolicy(item: Category): ScopedPolicy

    fun isRecordDeleted(index: Record): Boolean

    fun isRecordLinked(index: Record): Boolean

    fun isItemFlagged(item: Item): Boolean

    fun isFrozenGroup(item: Group2): Boolean

    fun recordOf(index: Record): Record

    fun buildCursor(query: Query): DefaultType

    fun nodeAt(items: ItemCollection, index: Int): Node

    fun attributeOf(index: Record): Attribute

    fun recordView(index: Record): DefaultType

    /**
     * Accepts a raw ArrayList<*>, so the element type is not checked by the signature.
     */
    fun summarize(record: ArrayList<*>): Selection

    fun recordNodeAt(index: Record, position: Int): Node

    fun openItemDetails(item: Item): DefaultType

    fun recordInfo(index: Record): Flag

    /**
     * Despite its name, index is a Boolean flag here, while item carries the Record.
     */
    fun recordSnapshot(item: Record, index: Boolean): DefaultType

    fun requestResult(index: Request2): DefaultType

    fun convertBundle(state: CapturedType): LinkHandle

    fun recordSummary(summary: Record): ItemResult

    fun nodeSummary(summary: Node): Selection

    fun isLinkedItem(summary: Item): Boolean

    fun lookupItem(summary: Item): DefaultType
}
