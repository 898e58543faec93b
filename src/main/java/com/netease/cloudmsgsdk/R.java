package com.netease.cloudmsgsdk;

/** Auto-generated resource class. Do not edit. */
public final class R {
  private R() {}
}
