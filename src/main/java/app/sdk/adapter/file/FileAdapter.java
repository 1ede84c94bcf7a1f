/*
 * Fills RecyclerView rows from a list of FileItem entries with one layout for every row, telling
 * header rows apart only by background colour. Image files get a Picasso thumbnail cropped to
 * iconSize, while folders and other files get a fixed icon; clicks go to listener by adapter
 * position.
 */
package app.sdk.adapter.file;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.listener.ItemClickListener;
import app.sdk.R;
import app.sdk.model.file.FileItem;
import app.sdk.util.FileUtils;
import app.util.AppUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists a folder: row 0 is the header for the folder itself, then one row per entry with its icon,
 * name, size or item count, and date.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    public final Activity activity;
    public final ArrayList<FileItem> items;
    /**
     * Pixel size applied both to each icon view's layout and to the thumbnail resize, so the
     * decoded image matches the view.
     */
    public final int iconSize;
    public ItemClickListener listener;

    public FileAdapter(Activity activity, ArrayList<FileItem> items, int iconSize) {
        this.activity = activity;
        this.items = items;
        this.iconSize = iconSize;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_file, parent, false);
        FileViewHolder holder = new FileViewHolder(view);
        holder.icon.getLayoutParams().width = iconSize;
        holder.icon.getLayoutParams().height = iconSize;
        return holder;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        FileItem item = items.get(position);
        // Set on every bind, including the transparent case, because a recycled holder may have
        // shown a header row.
        holder.itemView.setBackgroundColor(item.isHeader ? AppUtils.getColor(activity, R.color.border_dark) : Color.TRANSPARENT);
        // A recycled row may still wait for another row's thumbnail.
        Picasso.get().cancelRequest(holder.icon);
        // Folders are checked first, so a folder whose name ends in an image extension still gets
        // the folder icon.
        if (item.file.isDirectory()) {
            holder.icon.setImageResource(R.drawable.ic_folder);
        } else if (FileUtils.getMimeType(item.file).startsWith("image")) {
            Picasso.get().load(item.file).resize(iconSize, iconSize).centerCrop().placeholder(R.drawable.ic_file).error(R.drawable.ic_file).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.ic_file);
        }
        holder.name.setText(item.name);
        holder.description.setText(item.description);
        holder.date.setText(item.date);
        // Hidden when the date is null or empty, as for rows built without one.
        holder.date.setVisibility(FileUtils.isEmpty(item.date) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView description;
        public final TextView date;

        public FileViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            description = view.findViewById(R.id.tv_description);
            date = view.findViewById(R.id.tv_date);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is set after the adapter is built; until then taps are ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }
}
