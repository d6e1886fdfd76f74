package com.meltezo.cqcm.app;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the generic map type so a saved setup file can be read.
 */
class SetupFileTypeToken extends TypeToken<HashMap<String, Object>> {
    /**
     * Gson takes the map type from this subclass, so the constructor has nothing to do.
     */
    public SetupFileTypeToken() {}
}
