package welvanor.adapters;

import android.view.View;

/**
 * Told when a row of a picker list is tapped, with the row's item.
 */
public interface OnItemClickListnerIsabella<T> {
    void onItemClick(View view, T item);
}
