/*
 * Sets BrushView's two public flags directly. Brush mode sets drawing on or off and always turns
 * the eraser off; eraser mode turns the eraser on and forces drawing on.
 */
package app.editor.photoeditor;

/**
 * Switches the brush view between drawing and erasing.
 */
public class DrawingEditor {
    public BrushView brushView;

    public DrawingEditor(BrushView brushView) {
        this.brushView = brushView;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushView.drawingEnabled = brushDrawingMode;
        this.brushView.eraser = false;
    }

    public void enableEraser() {
        // Enabling the eraser also enables touches, even if drawing was switched off.
        this.brushView.drawingEnabled = true;
        this.brushView.eraser = true;
    }
}
