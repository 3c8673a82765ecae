/*
 * Keeps BrushAdapter's tap and highlight logic but replaces its data with MagicBrush objects
 * loaded from assets/magic at construction. bind shows each brush's stamp bitmap, select makes
 * that brush the BrushView's current magic brush, and the list size is the item count.
 */
package app.editor.features.brush;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.editor.photoeditor.BrushView;
import app.editor.photoeditor.MagicBrush;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The magic brushes, one for each picture under assets/magic; a tap sets that brush.
 */
public class MagicBrushAdapter extends BrushAdapter {
    public List<MagicBrush> magicBrushes;

    public MagicBrushAdapter(BrushView brushView) {
        super(brushView);
        this.magicBrushes = getMagicBrushes(brushView.getContext());
    }

    public static List<MagicBrush> getMagicBrushes(Context context) {
        List<MagicBrush> magicBrushes = new ArrayList<>();
        AssetManager assets = context.getAssets();
        try {
            // Brushes appear in the order AssetManager lists the files. Index 0 is the one the
            // magic mode listener picks as the default.
            for (String name : assets.list("magic")) {
                InputStream in = assets.open("magic/" + name);
                magicBrushes.add(new MagicBrush(BitmapFactory.decodeStream(in)));
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return magicBrushes;
    }

    @Override
    public void bind(ImageView view, int position) {
        view.setImageBitmap(this.magicBrushes.get(position).stamp);
    }

    @Override
    public void select(int position) {
        this.brushView.setCurrentMagicBrush(this.magicBrushes.get(position));
    }

    @Override
    public int getItemCount() {
        return this.magicBrushes.size();
    }
}
