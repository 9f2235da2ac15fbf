/*
 * Shows the pictures picked for a new post and, while fewer than maxCount are picked, an add tile
 * after them. Picture tiles load their path with Glide and have a delete button that removes the
 * path from picPaths. The add tile hides its delete button and reports taps to OnAddPicListener.
 * picPaths is the caller's own list, so deletions change that list directly.
 */
package com.lanrilor.parent.adapter.community;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;

import java.util.ArrayList;

public class SendCirclePicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;
    private int maxCount;
    private Context context;
    private ArrayList<String> picPaths;
    /**
     * With no listener set, taps on the add tile do nothing.
     */
    public OnAddPicListener listener;

    public void setListener(OnAddPicListener listener) {
        this.listener = listener;
    }

    public SendCirclePicAdapter(Context context, ArrayList<String> picPaths, int maxCount) {
        this.context = context;
        this.picPaths = picPaths;
        this.maxCount = maxCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            // Both view types inflate the same item layout; only the holders differ.
            case TYPE_PIC:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_pic, parent, false);
                holder = new PicViewHolder(view);
                break;
            case TYPE_ADD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_pic, parent, false);
                holder = new AddViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_PIC:
                PicViewHolder viewHolder = (PicViewHolder) holder;
                // Position maps straight to the path index because the add tile, when present, is
                // always last.
                Glide.with(context)
                        .load(picPaths.get(position))
                        .into(viewHolder.imageView);
                break;
            case TYPE_ADD:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                // The add icon is loaded through Glide into the same image view that pictures use.
                Glide.with(context)
                        .load(R.mipmap.ic_add)
                        .into(addViewHolder.imageView);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // At the limit there is no add tile; with maxCount 9, nine paths give nine items, and four
        // paths give five, the fifth being the add tile.
        return picPaths.size() == maxCount ? picPaths.size() : picPaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (picPaths.size() == maxCount) {
            return TYPE_PIC;
        } else {
            // Below the limit, only the position equal to the path count, one past the last
            // picture, is the add tile.
            return position == picPaths.size() ? TYPE_ADD : TYPE_PIC;
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView delete;

        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            delete = itemView.findViewById(R.id.img_delete);
            delete.setOnClickListener(v -> {
                // A second tap on a tile already removed, while it is still shown, has no position.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The path is removed before notifying, so the count and view types already
                // reflect the removal when the list updates.
                picPaths.remove(getAdapterPosition());
                notifyItemRemoved(getAdapterPosition());
                // A full grid had no add tile; it comes back after the last picture.
                if (picPaths.size() == maxCount - 1) {
                    // With maxCount 9, deleting from nine pictures leaves eight and inserts the
                    // add tile at position 8.
                    notifyItemInserted(picPaths.size());
                }
            });
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView delete;

        public AddViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            delete = itemView.findViewById(R.id.img_delete);
            // The add tile never shows a delete button.
            delete.setVisibility(View.GONE);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
        }
    }

    public interface OnAddPicListener {
        void onAddClick();
    }


}
