// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here):
// keeps the selected keys of a RecyclerView. A tap in an item's selection hotspot selects it (a
// second tap deselects it); a single-choice predicate replaces the previous selection. Changed
// items are re-bound and observers are told.
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
  private final Selection<K> selection = new Selection<>();
  private final List<SelectionObserver<K>> observers = new ArrayList<>();
  private final RecyclerView recyclerView;
  private final ItemKeyProvider<K> keyProvider;
  private final SelectionPredicate<K> predicate;

  SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
    this.recyclerView = recyclerView;
    this.keyProvider = keyProvider;
    this.predicate = predicate;
  }

  public Selection<K> getSelection() {
    return selection;
  }

  public boolean hasSelection() {
    return !selection.isEmpty();
  }

  public boolean isSelected(K key) {
    return selection.contains(key);
  }

  public void addObserver(SelectionObserver<K> observer) {
    observers.add(observer);
  }

  public boolean select(K key) {
    if (key == null || selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
      return false;
    }
    if (!predicate.canSelectMultiple()) {
      for (K other : new ArrayList<>(selection.keys)) {
        deselect(other);
      }
    }
    selection.keys.add(key);
    changed(key, true);
    return true;
  }

  public boolean deselect(K key) {
    if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
      return false;
    }
    selection.keys.remove(key);
    changed(key, false);
    return true;
  }

  public boolean clearSelection() {
    boolean any = hasSelection();
    for (K key : new ArrayList<>(selection.keys)) {
      deselect(key);
    }
    return any;
  }

  private void changed(K key, boolean selected) {
    int position = keyProvider.getPosition(key);
    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
    if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
      adapter.notifyItemChanged(position);
    }
    for (SelectionObserver<K> observer : observers) {
      observer.onItemStateChanged(key, selected);
    }
    for (SelectionObserver<K> observer : observers) {
      observer.onSelectionChanged();
    }
  }

  void onTap(ItemDetailsLookup.ItemDetails<K> details, MotionEvent e) {
    K key = details.getSelectionKey();
    if (key == null || !details.inSelectionHotspot(e)
        || !predicate.canSetStateAtPosition(details.getPosition(), !isSelected(key))) {
      return;
    }
    if (isSelected(key)) {
      deselect(key);
    } else {
      select(key);
    }
  }

  public abstract static class SelectionPredicate<K> {
    public abstract boolean canSetStateForKey(K key, boolean nextState);

    public abstract boolean canSetStateAtPosition(int position, boolean nextState);

    public abstract boolean canSelectMultiple();
  }

  public abstract static class SelectionObserver<K> {
    public void onItemStateChanged(K key, boolean selected) {}

    public void onSelectionChanged() {}
  }

  public static final class Builder<K> {
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
      @Override
      public boolean canSetStateForKey(K key, boolean nextState) {
        return true;
      }

      @Override
      public boolean canSetStateAtPosition(int position, boolean nextState) {
        return true;
      }

      @Override
      public boolean canSelectMultiple() {
        return true;
      }
    };

    public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
        ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
      this.recyclerView = recyclerView;
      this.keyProvider = keyProvider;
      this.detailsLookup = detailsLookup;
    }

    public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
      this.predicate = predicate;
      return this;
    }

    public SelectionTracker<K> build() {
      SelectionTracker<K> tracker = new SelectionTracker<>(recyclerView, keyProvider, predicate);
      int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
      recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
        private float downX;
        private float downY;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
          if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
          } else if (e.getActionMasked() == MotionEvent.ACTION_UP
              && Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) {
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            if (details != null) {
              tracker.onTap(details, e);
            }
          }
          // The tap still reaches the item's own click handling.
          return false;
        }
      });
      return tracker;
    }
  }
}
