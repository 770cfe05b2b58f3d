/*
 * Lists the photos of whichever album the shared controller has selected, and each tap appends a
 * photo to the shared selection, duplicates included. Both lists are read from the
 * AppClassAlexanderEskimo singleton on every call rather than kept here. A change of album or
 * selection elsewhere therefore shows after the next notify. The listener, if set, is told after
 * the selection has changed.
 */
package welvanor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;
import com.bridaria.videoMaker.likevideo.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Photos of the album chosen in the picker. Each tap adds the photo to the selection once more;
 * the badge tells how many times it is in the selection.
 */
public class StatusImageByAlbumAdapterSophia extends RecyclerView.Adapter<StatusImageByAlbumAdapterSophia.ImageHolder> {

    private final Context context;
    private final AppClassAlexanderEskimo appController = AppClassAlexanderEskimo.getInstance();
    private OnItemClickListnerIsabella<Object> listener;

    public StatusImageByAlbumAdapterSophia(Context context) {
        this.context = context;
    }

    public void setOnItemClickListner(OnItemClickListnerIsabella<Object> listener) {
        this.listener = listener;
    }

    /**
     * Looked up on each call, so the row count and the rows follow the currently selected album.
     */
    private ArrayList<String> images() {
        return appController.getAlbumImages(appController.getSelectedAlbum());
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.row_status_album_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        final String path = images().get(position);
        // Counts occurrences, not presence: a photo tapped twice shows 2, and the badge hides at
        // 0.
        int count = Collections.frequency(appController.getSelectedImages(), path);
        holder.selectedCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.selectedCount.setText(String.valueOf(count));
        Glide.with(context).load(path).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Appends even if the photo is already there, which is how one photo can appear
                // more than once in the video.
                appController.getSelectedImages().add(path);
                // Rebinds only this row, so its badge recounts.
                notifyItemChanged(holder.getAdapterPosition());
                if (listener != null) listener.onItemClick(view, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images().size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView selectedCount;

        ImageHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivThumb);
            selectedCount = view.findViewById(R.id.tvSelectedCount);
        }
    }
}
