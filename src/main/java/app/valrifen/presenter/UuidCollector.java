/*
 * Consumer for ItemMetaData that collects every item's uuid into one list. For items of type 1, it
 * also collects each distinct folder uuid into a second list. Both lists are supplied by the
 * caller and filled in place.
 */
package app.valrifen.presenter;

import com.selrovel.core.data.local.database.entities.ItemMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class UuidCollector implements Consumer {
    public final List uuids;
    public final List folderUuids;

    public UuidCollector(ArrayList uuids, ArrayList folderUuids) {
        this.uuids = uuids;
        this.folderUuids = folderUuids;
    }

    @Override
    public final void accept(Object obj) {
        List list = this.folderUuids;
        ItemMetaData itemMetaData = (ItemMetaData) obj;
        String uuid = itemMetaData.getUuid();
        // Every uuid is appended, so duplicates are kept and order follows the order of calls.
        this.uuids.add(uuid);
        // For example, items A and B of type 1 in folder F, then C of type 0, give uuids [A, B, C]
        // and folder uuids [F].
        if (itemMetaData.getType() == 1) {
            String folderUuid = itemMetaData.getFolderUuid();
            // contains keeps the folder list free of duplicates at a linear cost per item. A null
            // folder uuid is added at most once.
            if (!list.contains(folderUuid)) {
                list.add(itemMetaData.getFolderUuid());
            }
        }
    }
}
