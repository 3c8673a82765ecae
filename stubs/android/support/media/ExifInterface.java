/*
 * Its two constructors pass straight to the androidx parent.
 */
package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the support library's ExifInterface, which Picasso 2.71828 calls at run time and no
 * registry serves: it hands on to androidx's ExifInterface.
 */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
