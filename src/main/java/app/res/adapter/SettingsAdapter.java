/*
 * Binds a list of SettingItem rows to a RecyclerView with two row layouts, chosen per position by
 * the item's isHeader flag. The adapter keeps the list it was given, so a caller that changes an
 * item's summary or checked state calls refreshItem with that position to have the row bound
 * again. Taps reach itemClickListener by the holder's current adapter position.
 */
package app.res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.listener.ItemClickListener;
import app.res.model.SettingItem;

import com.bellatia.smartcamera.R;

import java.util.ArrayList;

/**
 * Shows SettingItems: section headers, and rows with icon, title, summary and, for switch rows,
 * a switch showing the item's state. A click on a row (not a header) goes to itemClickListener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and tested again in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Activity activity;
    private final ArrayList<SettingItem> items;
    /**
     * May be null, and taps are then ignored; it is read on each tap, so it can be set after the
     * rows exist.
     */
    public ItemClickListener itemClickListener;

    public SettingsAdapter(Activity activity, ArrayList<SettingItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Redraws one row from its item.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_setting_header, parent, false));
        }
        final ItemHolder holder = new ItemHolder(inflater.inflate(R.layout.item_setting, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at creation, because a recycled holder
                // shows different positions; NO_POSITION comes back while the row's place is not
                // yet settled in a layout pass.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingItem item = items.get(position);
        // Headers only get their title; none of the item fields below apply to them.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).tvTitle.setText(item.title);
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.ivIcon.setImageResource(item.icon);
        itemHolder.tvTitle.setText(item.title);
        itemHolder.tvSummary.setText(item.summary);
        // Both null and "" hide the summary line, leaving the title alone in the row.
        itemHolder.tvSummary.setVisibility(item.summary == null || item.summary.isEmpty() ? View.GONE : View.VISIBLE);
        itemHolder.sw.setVisibility(item.isSwitch ? View.VISIBLE : View.GONE);
        // Set even when the switch is hidden, so a recycled holder never keeps the checked state
        // of the row it showed before.
        itemHolder.sw.setChecked(item.checked);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        HeaderHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;
        final TextView tvSummary;
        final Switch sw;

        ItemHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSummary = itemView.findViewById(R.id.tv_summary);
            sw = itemView.findViewById(R.id.sw);
        }
    }
}
