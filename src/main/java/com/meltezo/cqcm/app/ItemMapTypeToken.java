package com.meltezo.cqcm.app;

import java.util.HashMap;

import unnamed.TypeIndicator;

/**
 * Keeps the generic map type so a single item record can be deserialised.
 */
class ItemMapTypeToken extends TypeIndicator<HashMap<String, Object>> {
    public ItemMapTypeToken() {}
}
