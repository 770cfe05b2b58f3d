/*
 * Shows the shared selection in video order, with a 1-based number per cell, and reorders it in
 * place when the editor drags. swap changes the controller's list first and then tells
 * RecyclerView, so the list and the cells agree when the next bind reads the list. A tap reports
 * the current adapter position to both listeners. The edit listener is the hosting Context when
 * that implements EditImageListener, otherwise there is none.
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

/**
 * The picked photos in video order, numbered, for the editor's drag-to-reorder grid.
 */
public class StatusImageEditAdapter extends RecyclerView.Adapter<StatusImageEditAdapter.EditHolder> {

    /** Told which photo was tapped for editing. */
    public interface EditImageListener {
        void editImageListener(int position, String path);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int fxPos);
    }

    private final Context context;
    private final AppClassAlexanderEskimo appController = AppClassAlexanderEskimo.getInstance();
    private final EditImageListener editListener;
    private OnItemClickListener clickListener;

    public StatusImageEditAdapter(Context context) {
        this.context = context;
        // Picked up from the Context rather than a setter, so only a host that implements the
        // interface receives edit taps.
        this.editListener = context instanceof EditImageListener ? (EditImageListener) context : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Moves the photo at from to to (a swap for neighbours), as notifyItemMoved moves the cells,
     * so the grid and the selection stay in step during a drag across rows.
     */
    public void swap(int from, int to) {
        // Out-of-range positions are ignored, which leaves the list and the grid untouched.
        if (from < 0 || to < 0 || from >= getItemCount() || to >= getItemCount()) return;
        ArrayList<String> images = appController.getSelectedImages();
        // Remove, then insert, matching what notifyItemMoved describes: from 0 to 2 turns
        // [A,B,C,D] into [B,C,A,D].
        images.add(to, images.remove(from));
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public EditHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditHolder(LayoutInflater.from(context).inflate(R.layout.row_status_edit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EditHolder holder, int position) {
        final String path = appController.getSelectedImages().get(position);
        // The number is the 1-based position at bind time.
        holder.number.setText(String.valueOf(position + 1));
        Glide.with(context).load(path).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int at = holder.getAdapterPosition();
                // A cell that is being removed or moved has no position, and the tap is dropped
                // then.
                if (at == RecyclerView.NO_POSITION) return;
                if (clickListener != null) clickListener.onItemClick(at, at);
                if (editListener != null) editListener.editImageListener(at, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always the live selection size, so the count and swap's bounds follow changes made
        // elsewhere.
        return appController.getSelectedImages().size();
    }

    static class EditHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView number;

        EditHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivThumb);
            number = view.findViewById(R.id.tvNumber);
        }
    }
}
