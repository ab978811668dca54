// The README's start command: the stand-ins and the example host (com.jz.h5game.MainActivity) under Robolectric.
// Prints the dialogs the host shows and every callback the SDK makes to the host, while it plays a new player:
// registration by phone, real name, sub-account, the account popup from the float window, role report,
// pay (an order left unpaid, then a closed pay dialog), logout and exit.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytatec.game.login.ActivityUtil;
import com.cytatec.game.login.ResourceHelper;

import com.jz.h5game.MainActivity;

import java.util.List;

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
            MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle(1000);
            System.out.println("[example] SDK started: signed init requests at the channel stand-in: "
                    + standIns.channel.initCount(ChannelServer.DEMO_APP_CODE));
            printDialog("login dialog");
            // a new player: quick registration by phone with the code the channel stand-in sends, real name, sub-account
            click("tv_quick_registration");
            type("et_account", "13900000001");
            click("tv_get_verification_code");
            idle(1000);
            type("et_verification_code", standIns.channel.lastCode("13900000001"));
            type("et_set_password", "secret1");
            ((CheckBox) view("checkbox_registration_protocol")).setChecked(true);
            click("btn_login");
            idle(1000);
            type("et_real_name", "张三");
            type("et_id_card", "11010119900307001X");
            click("btn_real_name_submit");
            idle(1000);
            click("btn_enter_game");
            idle(1000);
            printDialog("sub-accounts");
            ViewGroup subAccounts = (ViewGroup) view("ll_sub_account_list");
            subAccounts.getChildAt(0).findViewById(ResourceHelper.getResId("id", "tv_sub_account_name")).performClick();
            idle(2000);
            // the float window shown after login opens the account popup
            ViewGroup root = ActivityUtil.getRootLayout(host);
            // The float window is taken to be the last child added to the activity's root layout.
            root.getChildAt(root.getChildCount() - 1).performClick();
            idle(1000);
            PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
            System.out.println("[example] account popup shown: " + popup.isShowing());
            print(popup.getContentView(), "  ");
            popup.dismiss();
            host.reportRole();
            idle(1000);
            host.pay("600");
            idle(1000);
            printDialog("pay dialog");
            click("btn_pay");
            idle(1000);
            System.out.println("[example] order " + standIns.channel.lastOrderId() + " created, unpaid (billing stand-in)");
            host.pay("600");
            idle(1000);
            click("fl_close");
            host.plugin.logout(host);
            idle(1000);
            host.plugin.exit(host, null, () -> System.out.println("[example] exit"));
        } finally {
            standIns.stop();
        }
    }

    /** The SDK's dialog now on top (alerts aside). */
    static Dialog top() {
        // Dialogs are scanned newest first, so the one on top is found. AlertDialogs and dialogs
        // no longer showing are passed over, and null comes back when no other dialog is showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof AlertDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    static View view(String id) {
        return top().findViewById(ResourceHelper.getResId("id", id));
    }

    static void click(String id) throws InterruptedException {
        view(id).performClick();
        idle(200);
    }

    static void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    static void printDialog(String title) {
        Dialog dialog = top();
        System.out.println("[example] " + title + " shown: " + (dialog != null && dialog.isShowing()));
        if (dialog != null) {
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * Waits in wall-clock time and drains the main looper every 50 ms, so tasks posted to it
     * during the wait run before the next step.
     */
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
            // A TextView with empty text prints its hint in parentheses instead. A view that is
            // not VISIBLE is skipped together with all its children.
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
