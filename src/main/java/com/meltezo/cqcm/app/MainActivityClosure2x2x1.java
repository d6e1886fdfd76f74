package com.meltezo.cqcm.app;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

/**
 * This is a type token that lets Firebase read a snapshot as HashMap<String, Object>. The
 * constructor argument is unused.
 */
class MainActivityClosure2x2x1 extends GenericTypeIndicator<HashMap<String, Object>> {
  public MainActivityClosure2x2x1(MainRefreshCallback callback) {}
}
