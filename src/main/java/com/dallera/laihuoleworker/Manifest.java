/*
 * Exposes the app's custom push-message permission name as a constant.
 */
package com.dallera.laihuoleworker;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dallera.laihuoleworker.permission.JPUSH_MESSAGE";
  }
}
