// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registries here):
// the key type a tracker stores.
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
  private final Class<K> type;

  private StorageStrategy(Class<K> type) {
    this.type = type;
  }

  public Class<K> getKeyType() {
    return type;
  }

  public static StorageStrategy<String> createStringStorage() {
    return new StorageStrategy<>(String.class);
  }

  public static StorageStrategy<Long> createLongStorage() {
    return new StorageStrategy<>(Long.class);
  }
}
