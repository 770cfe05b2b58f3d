/*
 * Lists album names with their photo count and first photo, and highlights the album the shared
 * controller has selected. A tap stores the album in the controller and redraws every row so the
 * highlight moves. It then tells the listener, which can refresh the photo list that reads the
 * same selected album.
 */
package welvanor.adapters;

import android.content.Context;
import android.graphics.Color;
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

/**
 * The device's photo albums. Tapping one makes it the album whose photos the picker shows.
 */
public class StatusImgSelectAdapterSamantha extends RecyclerView.Adapter<StatusImgSelectAdapterSamantha.AlbumHolder> {

    private final Context context;
    private final AppClassAlexanderEskimo appController = AppClassAlexanderEskimo.getInstance();
    private final ArrayList<String> albumNames;
    private OnItemClickListnerIsabella<Object> listener;

    public StatusImgSelectAdapterSamantha(Context context) {
        this.context = context;
        this.albumNames = appController.getAlbumNames();
    }

    public void setOnItemClickListner(OnItemClickListnerIsabella<Object> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.row_status_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AlbumHolder holder, int position) {
        final String album = albumNames.get(position);
        ArrayList<String> images = appController.getAlbumImages(album);
        // The label reads name, then count, e.g. Camera (12).
        holder.albumName.setText(album + " (" + images.size() + ")");
        // Compared with equals, so the highlight needs an exact name match with the stored album.
        holder.itemView.setBackgroundColor(album.equals(appController.getSelectedAlbum()) ? Color.parseColor("#FFCC80") : Color.TRANSPARENT);
        // The album's first photo stands for it; an empty album skips the load.
        if (!images.isEmpty()) Glide.with(context).load(images.get(0)).centerCrop().into(holder.albumThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                appController.setSelectedAlbum(album);
                // Redraws the whole list, because both the old and the new highlighted rows change
                // and the old one's position is not kept.
                notifyDataSetChanged();
                if (listener != null) listener.onItemClick(view, album);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumNames.size();
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        final ImageView albumThumb;
        final TextView albumName;

        AlbumHolder(View view) {
            super(view);
            albumThumb = view.findViewById(R.id.ivAlbumThumb);
            albumName = view.findViewById(R.id.tvAlbumName);
        }
    }
}
