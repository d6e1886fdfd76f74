/*
 * Type token that lets Firebase read snapshot values as HashMap<String, Object>; built with a
 * MainChildListener.
 */
package com.meltezo.cqcm.app;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class MainAddedMapIndicator extends GenericTypeIndicator<HashMap<String, Object>> {
  public MainAddedMapIndicator(MainChildListener listener) {}
}
