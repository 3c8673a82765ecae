/*
 * Base for screens that want a full-screen window with no title bar, applied through setupWindow.
 */
package app.editor.listeners;

import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * No title and full screen, as the other screens set inline; called before setContentView.
     */
    public void setupWindow() {
        // requestWindowFeature throws if it is called after the content has been set, which is why
        // the call order matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
