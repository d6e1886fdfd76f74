package com.meltezo.cqcm.app;

import java.util.HashMap;

import unnamed.TypeIndicator;

/**
 * Keeps the generic map type so a single settings record can be deserialised.
 */
class SettingsMapTypeToken extends TypeIndicator<HashMap<String, Object>> {
    public SettingsMapTypeToken() {}
}
