/*
 * Provides helper steps shared by the mine and project tests. The steps switch tabs, make JPEG
 * files to stand for camera and gallery results, and answer the gallery and crop screens a screen
 * starts. They also click an option in whatever popup or dialog the screen shows, and turn files
 * into the path list the multi-image selector returns. clickTab, pickAndCrop and choose all end by
 * idling the main looper, so a caller can assert right after them.
 */
package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.Screens;
import com.yalantis.ucrop.UCrop;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the mine tests share: a signed-in worker on the mine tab, and photos standing for the camera/gallery. */
final class MineSteps {

    /**
     * Holds only static steps, so it is never instantiated.
     */
    private MineSteps() {
    }

    /**
     * Clicks the tab at that index in the main screen's TabHost. Idling then runs the tab switch
     * and any work it posts.
     */
    static void clickTab(Activity main, int tab) throws Exception {
        ((TabHost) main.findViewById(R.id.fth_main_tab)).getTabWidget().getChildTabViewAt(tab).performClick();
        Screens.idle();
    }

    /** A JPEG file, as a camera or gallery would give. */
    static File jpeg(String name) throws Exception {
        // A 60 by 40 solid blue bitmap saved at JPEG quality 90 gives a small but valid image. The
        // file is named after the argument in the app's cache dir, so calling again with the same
        // name overwrites it.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The user picks a picture in the gallery the screen started, and the crop screen returns it. */
    static void pickAndCrop(Activity screen) throws Exception {
        // Two results are answered in order. The gallery intent comes first, with the file's Uri
        // as data, and then the crop intent the screen starts in reply, with the same file as
        // UCrop's output uri. Screens.next is read again after the first result because the crop
        // intent exists only once the gallery result is handled.
        File photo = jpeg("picked");
        Intent gallery = Screens.next(screen);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = Screens.next(screen);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        Screens.idle();
    }

    /** Clicks the view with this text in the screen's shown popup (photo source) or dialog (pickers), once it shows. */
    static void choose(Activity screen, String text) throws Exception {
        // The one-element array lets the lambda hand the found view out, since a lambda can
        // capture only effectively final locals.
        View[] view = new View[1];
        Screens.waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The latest popup is searched first, and only when it is not showing or holds no
            // match are the dialogs searched.
            view[0] = popup == null || !popup.isShowing() ? null : find(popup.getContentView(), text);
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Dialogs are searched newest first, and the loop stops at the first match.
            for (int i = dialogs.size() - 1; i >= 0 && view[0] == null; i--) {
                Context owner = dialogs.get(i).getContext();
                // A dialog's context may wrap the activity, so wrappers are unwrapped until the
                // screen itself or a non-wrapper is reached. Dialogs owned by other screens are
                // skipped this way.
                while (owner instanceof ContextWrapper && owner != screen) {
                    owner = ((ContextWrapper) owner).getBaseContext();
                }
                if (owner == screen && dialogs.get(i).isShowing()) {
                    view[0] = find(dialogs.get(i).getWindow().getDecorView(), text);
                }
            }
            // waitFor repeats the whole search until some showing popup or dialog holds a view
            // with this text.
            return view[0] != null;
        });
        view[0].performClick();
        Screens.idle();
    }

    /**
     * Searches depth first for the first TextView, Buttons included, whose text equals the given
     * text exactly. It returns null when no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the absolute paths in argument order, the shape of the selector's EXTRA_RESULT
     * list.
     */
    static ArrayList<String> paths(File... files) {
        ArrayList<String> out = new ArrayList<>();
        for (File file : files) {
            out.add(file.getAbsolutePath());
        }
        return out;
    }
}
