package com.dorvaza.xgame_downjoy;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
