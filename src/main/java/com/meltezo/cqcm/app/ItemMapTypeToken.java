package com.meltezo.cqcm.app;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the generic map type so a single item record can be deserialised.
 */
class ItemMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public ItemMapTypeToken() {}
}
