/*
 * Shows the shared selection and removes an entry in place in the controller's list on tap. The
 * public isExpanded flag decides cell width at bind time, so whoever flips it must rebind the rows
 * for the change to show. Removal goes to the controller before notifyItemRemoved, so the count
 * RecyclerView reads next already matches.
 */
package welvanor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;
import com.bridaria.videoMaker.likevideo.R;
import com.bumptech.glide.Glide;

/**
 * The picked photos, in order. A tap removes that one from the selection. Collapsed, the cells
 * are fixed squares in a row; expanded, they fill the columns of the grid.
 */
public class StatusSelectedImageAdapterAaliyah extends RecyclerView.Adapter<StatusSelectedImageAdapterAaliyah.SelectedHolder> {

    private final Context context;
    private final AppClassAlexanderEskimo appController = AppClassAlexanderEskimo.getInstance();
    private OnItemClickListnerIsabella<Object> listener;
    /**
     * Read only in onBindViewHolder; changing it has no effect on rows already bound.
     */
    public boolean isExpanded = false;

    public StatusSelectedImageAdapterAaliyah(Context context) {
        this.context = context;
    }

    public void setOnItemClickListner(OnItemClickListnerIsabella<Object> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedHolder(LayoutInflater.from(context).inflate(R.layout.row_status_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectedHolder holder, int position) {
        final String path = appController.getSelectedImages().get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Collapsed, the width copies the layout height so the cells are square; expanded, they
        // stretch across the grid column.
        params.width = isExpanded ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
        holder.itemView.setLayoutParams(params);
        Glide.with(context).load(path).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Read at tap time, since earlier removals shift later rows and the position given
                // at bind would be stale.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) return;
                // The index is passed, not the path, so among duplicates of one photo it is this
                // cell's entry that is meant.
                appController.removeSelectedImage(at);
                notifyItemRemoved(at);
                // The listener gets the removed path, captured at bind.
                if (listener != null) listener.onItemClick(view, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appController.getSelectedImages().size();
    }

    static class SelectedHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;

        SelectedHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivThumb);
        }
    }
}
