// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here):
// tells which item a touch event lands on.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

  public abstract ItemDetails<K> getItemDetails(MotionEvent e);

  public abstract static class ItemDetails<K> {
    public abstract int getPosition();

    public abstract K getSelectionKey();

    /** A touch in the hotspot selects the item at once. */
    public boolean inSelectionHotspot(MotionEvent e) {
      return false;
    }
  }
}
