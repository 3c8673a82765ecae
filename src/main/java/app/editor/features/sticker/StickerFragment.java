/*
 * Dialog that shows every file under assets/stickers in a four-column grid. onCreateView reads the
 * names, and an inline adapter loads each one as a 72dp thumbnail through Glide. A tap sets
 * picked, passes a StickerAsset to listener and dismisses the dialog. onDismiss then reports
 * onStickersEmpty only when nothing was picked, so each showing reports one outcome. Callers
 * assign listener on the returned fragment right after show.
 */
package app.editor.features.sticker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * The sticker sheet: every picture under assets/stickers; a tap hands it to the listener.
 */
public class StickerFragment extends DialogFragment {

    public interface StickerListener {
        void onStickerAdded(StickerAsset sticker);

        /**
         * The sheet was closed with no sticker picked.
         */
        void onStickersEmpty();
    }

    public StickerListener listener;
    public boolean picked;
    /**
     * Starts empty so that getItemCount returns zero if the asset listing fails.
     */
    public String[] names = new String[0];

    public static StickerFragment show(AppCompatActivity activity) {
        StickerFragment fragment = new StickerFragment();
        // show commits the fragment transaction asynchronously, so onCreateView has not run yet
        // when this method returns.
        fragment.show(activity.getSupportFragmentManager(), "stickers");
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        try {
            // If listing throws, names keeps its previous value and the grid stays empty.
            this.names = getResources().getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                ImageView view = new ImageView(viewGroup.getContext());
                int size = (int) (72 * viewGroup.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
                final String path = "stickers/" + StickerFragment.this.names[i];
                Glide.with(StickerFragment.this).load("file:///android_asset/" + path).into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // picked is set before dismiss so that onDismiss sees it and does not
                        // report an empty sheet.
                        StickerFragment.this.picked = true;
                        StickerFragment.this.listener.onStickerAdded(new StickerAsset(path));
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return StickerFragment.this.names.length;
            }
        });
        return recyclerView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // picked is never cleared, so one pick counts for the whole life of this fragment. The
        // null check covers a dismissal before any listener was assigned.
        if (!this.picked && this.listener != null) {
            this.listener.onStickersEmpty();
        }
    }
}
