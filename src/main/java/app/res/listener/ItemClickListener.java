package app.res.listener;

import android.view.View;

/**
 * Row clicks of a list, by adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
