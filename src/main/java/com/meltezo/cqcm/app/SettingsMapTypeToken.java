package com.meltezo.cqcm.app;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the generic map type so a single settings record can be deserialised.
 */
class SettingsMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public SettingsMapTypeToken() {}
}
