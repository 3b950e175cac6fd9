/*
 * Holds the app's JPush message permission name as a constant.
 */
package com.bradano.guangliang;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bradano.guangliang.permission.JPUSH_MESSAGE";
  }
}
