package com.sydevo.tmpres;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sydevo.AppTest;
import com.sydevo.HomeActivity;
import com.sydevo.LoginActivity;
import com.sydevo.LoginMainActivity;
import com.sydevo.ForgotPasswordActivity;
import com.sydevo.FilterDialogActivity;
import com.sydevo.R;
import com.sydevo.frgament.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResTmpCheck extends AppTest {
    static void shot(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/res_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void inflateAll() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        int[] ls = {R.layout.activity_chat, R.layout.activity_forgot_password, R.layout.activity_login, R.layout.activity_login_main,
            R.layout.activity_main1, R.layout.add_crush_look, R.layout.chat_room_list, R.layout.edit_moving_crush, R.layout.filter_alert_dialog,
            R.layout.list_view_item_row, R.layout.menu_left_drawer, R.layout.moving_crush_fragment, R.layout.my_account_row,
            R.layout.notification_detail, R.layout.notification_detail_frgament, R.layout.notification_fragment, R.layout.notification_row,
            R.layout.right_left_row, R.layout.save_moving_crush_fragment, R.layout.send_message_alert_dialog, R.layout.settings_fragments,
            R.layout.simple_spinner_dropdown_item, R.layout.static_crush_frgament, R.layout.static_crush_looks, R.layout.static_crush_save_fragment,
            R.layout.sydevo_detail_frgament, R.layout.tablayout_title};
        for (int l : ls) {
            String n = a.getResources().getResourceEntryName(l);
            try {
                FrameLayout parent = new FrameLayout(a);
                View v = LayoutInflater.from(a).inflate(l, parent, false);
                a.setContentView(v);
                shot(a.getWindow().getDecorView(), n);
            } catch (Throwable t) { System.out.println("FAIL " + n + ": " + t); }
        }
    }

    @Test
    public void screens() throws Exception {
        for (Class<? extends android.app.Activity> c : new Class[]{LoginMainActivity.class, LoginActivity.class, ForgotPasswordActivity.class, FilterDialogActivity.class}) {
            try {
                android.app.Activity act = Robolectric.buildActivity(c).setup().get();
                shot(act.getWindow().getDecorView(), "act_" + c.getSimpleName());
            } catch (Throwable t) { System.out.println("FAIL " + c + ": " + t); t.printStackTrace(System.out); }
        }
        signIn("Ann Lee", "ann");
        try {
            HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> true);
            shot(h.getWindow().getDecorView(), "act_Home");
            Fragment[] fs = {new AddCrushFragment(), new NotificationFragment(), new SettingFragment()};
            for (Fragment f : fs) {
                h.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f).commitNow();
                waitFor(() -> true);
                shot(h.getWindow().getDecorView(), "frag_" + f.getClass().getSimpleName());
            }
        } catch (Throwable t) { System.out.println("FAIL Home: " + t); t.printStackTrace(System.out); }
    }
}
