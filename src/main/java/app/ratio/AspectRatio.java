/*
 * Holds an immutable integer width and height pair and reports their quotient as a float, e.g. 16
 * by 9 gives about 1.78.
 */
package app.ratio;

public class AspectRatio {
    static {
        new AspectRatio(-1, -1);
    }

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float ratio() {
        return ((float) this.width) / ((float) this.height);
    }
}
