/*
 * Receives window focus changes, with true when the window gains focus.
 */
package com.dallera.laihuoleworker.Interface;

public interface IOnFocusListenable {

    void onWindowFocusChanged(boolean hasFocus);
}
