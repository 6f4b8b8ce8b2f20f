package com.dallera.laihuoleworker.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.LoginPaths;

/** A certified worker of these tests: signed in through the login screen, with skills given on the server. */
final class Worker {

    final String id;
    final Map<String, Object> user;
    /** The screen the login went to: the main tabs, as the worker has skills. */
    final Intent next;

    @SuppressWarnings("unchecked")
    Worker(String phone, String... skills) throws Exception {
        user = LoginPaths.userByPhone(Screens.server(), phone);
        id = (String) user.get("userid");
        for (String skill : skills) {
            ((List<String>) user.get("skills")).add(skill);
        }
        user.put("auditstatus", 2);
        // where the phone's location puts it (the location SDK finds none here)
        RuntimeEnvironment.getApplication().getSharedPreferences("city", 0).edit().putString("city", "北京").commit();
        next = Screens.login(phone);
    }

    /** Waits for the app's question (a dialog with an OK button) and returns it. */
    static Dialog question() throws Exception {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the app's question with its OK button. */
    static void confirm() throws Exception {
        View ok = question().findViewById(R.id.btn_ok);
        ok.performClick();
        Screens.idle();
    }
}
