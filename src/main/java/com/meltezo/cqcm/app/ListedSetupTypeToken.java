package com.meltezo.cqcm.app;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the generic map type so each file of the saved list can be read.
 */
class ListedSetupTypeToken extends TypeToken<HashMap<String, Object>> {
    /**
     * Gson takes the map type from this subclass, so the constructor has nothing to do.
     */
    public ListedSetupTypeToken() {}
}
