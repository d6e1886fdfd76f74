package com.meltezo.cqcm.app;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the generic map type so a single command record can be deserialised.
 */
class CommandMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public CommandMapTypeToken() {}
}
