/*
 * Colour swatches for the plain brush: each of the seven COLORS becomes a 48dp square filled with
 * that colour. A tap stores its position in selectedIndex, passes it to select and rebinds every
 * item, so only the chosen swatch is drawn full size. bind and select are the two hooks a subclass
 * overrides to show and apply other items.
 */
package app.editor.features.brush;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.photoeditor.BrushView;

/**
 * The brush colours; a tap sets the colour on the brush view, and the chosen one is shown full
 * size.
 */
public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.ItemHolder> {
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};

    public BrushView brushView;
    public int selectedIndex;

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            BrushAdapter.this.selectedIndex = getAdapterPosition();
            select(BrushAdapter.this.selectedIndex);
            // Rebinding every item is what shrinks the old selection and enlarges the new one.
            // Without it the previous swatch would stay full size.
            notifyDataSetChanged();
        }
    }

    public BrushAdapter(BrushView brushView) {
        this.brushView = brushView;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageView view = new ImageView(viewGroup.getContext());
        // 48dp converted to pixels: on a density 2.0 screen this gives 96 px squares.
        int size = (int) (48 * viewGroup.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int i) {
        // Unselected items are drawn at 60 percent, so a 96 px swatch appears about 58 px wide.
        float scale = i == this.selectedIndex ? 1f : 0.6f;
        holder.itemView.setScaleX(scale);
        holder.itemView.setScaleY(scale);
        bind((ImageView) holder.itemView, i);
    }

    public void bind(ImageView view, int position) {
        view.setBackgroundColor(COLORS[position]);
    }

    public void select(int position) {
        this.brushView.setBrushColor(COLORS[position]);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
