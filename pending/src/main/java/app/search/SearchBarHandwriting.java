/*
 * Applies horizontal handwriting-bounds offsets to a search bar, leaving top and bottom at zero.
 */
package app.search;

import com.google.android.material.search.SearchBar;

public final class SearchBarHandwriting {
    public static void setHandwritingOffsets(SearchBar searchBar,float left, float right){
        searchBar.setHandwritingBoundsOffsets(left,0,right,0);
    }
}
