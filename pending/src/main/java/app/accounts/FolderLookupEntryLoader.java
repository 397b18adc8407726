package app.accounts;

import entries.Entry;
import entries.Source.Loader;

/**
 * Branch (getPosition, an Entry array's position lookup) of the R8-merged class FolderLookup, whose
 * selected-folder lookup is built; entries.Entry and entries.Source.Loader exist in no version and
 * nothing calls it. Rejoins FolderLookup when they build.
 */
public final class FolderLookupEntryLoader implements Loader
{
    public final Object source;
    
    public FolderLookupEntryLoader(final Object source) {
        this.source = source;
    }
    
    @Override
    public int getPosition(final int n) {
        return ((Entry[])this.source)[n].position;
    }
}
