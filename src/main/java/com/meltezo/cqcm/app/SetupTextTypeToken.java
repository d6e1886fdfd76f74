package com.meltezo.cqcm.app;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the generic map type so a setup handed over as JSON text can be read.
 */
class SetupTextTypeToken extends TypeToken<HashMap<String, Object>> {
    /**
     * Gson takes the map type from this subclass, so the constructor has nothing to do.
     */
    public SetupTextTypeToken() {}
}
