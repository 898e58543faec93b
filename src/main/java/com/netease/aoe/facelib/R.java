package com.netease.aoe.facelib;

/** Auto-generated resource class. Do not edit. */
public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int none = 0x7f090087;
    public static final int off = 0x7f09008c;
    public static final int on = 0x7f09008d;
  }
}
