/*
 * Recycler adapter for the list of effect groups. Each row shows a group's name and its avatar,
 * loaded with Picasso, inside a square child itemWidth pixels wide. The row whose position matches
 * selectedItem is disabled, and every other row is enabled. Clicks and long clicks are forwarded
 * with the row's adapter position to the listener field.
 */
package app.camera.effect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.listener.ItemClickListener;
import app.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.bellatia.smartcamera.R;
import com.bellatia.smartcamera.model.EffectParentInfo;

import java.util.ArrayList;

public class EffectAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * The constructor does not set this field, so it stays null until a caller assigns it; each
     * event checks it, and a null listener just drops the event.
     */
    public ItemClickListener listener;
    public final ArrayList<EffectParentInfo> items;
    public final EffectParentInfo selectedItem;
    public final int itemWidth;

    public EffectAdapter(Activity activity, ArrayList<EffectParentInfo> items, EffectParentInfo selectedItem, int itemWidth) {
        this.activity = activity;
        this.items = items;
        this.selectedItem = selectedItem;
        this.itemWidth = itemWidth;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_parent, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        EffectViewHolder holder = (EffectViewHolder) viewHolder;

        int paddingColumn = activity.getResources().getDimensionPixelSize(R.dimen.padding_normal);
        // Every row gets padding_normal at the top, and only the last row also gets it at the
        // bottom; with 5 items, only position 4 is padded at both ends.
        holder.parentLayout.setPadding(0, paddingColumn, 0, position == (items.size() - 1) ? paddingColumn : 0);

        // The child's params are replaced on every bind with a square of itemWidth by itemWidth
        // pixels.
        holder.childLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));

        EffectParentInfo item = items.get(position);
        holder.label.setText(item.name());
        RequestCreator request = Picasso.get().load(item.avatar());
        // Tagging with the activity lets Picasso pause, resume or cancel all loads under that tag
        // together.
        request.tag(activity);
        // With a null callback, the outcome of the load is not reported here.
        request.into(holder.icon, null);

        // selectedItem may be null, in which case no row is disabled. Rows are matched by id, not
        // by reference. A reused row that showed the selected item is enabled again.
        if (selectedItem != null && selectedItem.position() == items.get(position).position()) {
            holder.parentLayout.setEnabled(false);
            AppUtils.updateEnabledState(holder.parentLayout);
        } else {
            holder.parentLayout.setEnabled(true);
            AppUtils.updateEnabledState(holder.parentLayout);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public final View parentLayout;
        public final View childLayout;
        public final ImageView icon;
        public final TextView label;

        public EffectViewHolder(View view) {
            super(view);
            // getAdapterPosition is read when the event happens, so a recycled holder reports its
            // current row; it can be NO_POSITION (-1) while the adapter is updating.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(adapter().listener != null){
                        adapter().listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View view) {
                    if(adapter().listener != null){
                        adapter().listener.onItemLongClick(view, getAdapterPosition());
                    }
                    // Returning true consumes the long press even when no listener is set.
                    return true;
                }
            });
            parentLayout = view.findViewById(R.id.layout_parent);
            childLayout = view.findViewById(R.id.layout_child);
            icon = view.findViewById(R.id.iv);
            label = view.findViewById(R.id.tv);
        }

        /**
         * Gives the listeners the enclosing adapter, so they read its listener field at event time
         * rather than when the holder was built.
         */
        final EffectAdapter adapter(){
            return EffectAdapter.this;
        }
    }
}
