// The README's start command: the stand-ins and the example host (com.jz.h5game.MainActivity) under Robolectric.
// Prints the login dialog the host shows and every callback the SDK makes to the host.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jz.h5game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleHostRun {

    @Test
    public void run() throws Exception {
        StandIns standIns = new StandIns();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            idle(2000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("[example] dialog shown: " + (dialog != null && dialog.isShowing()));
            if (dialog != null) {
                print(dialog.getWindow().getDecorView(), "  ");
            }
        } finally {
            standIns.stop();
        }
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("[example]" + indent + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
