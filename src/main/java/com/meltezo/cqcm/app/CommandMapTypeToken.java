package com.meltezo.cqcm.app;

import java.util.HashMap;

import unnamed.TypeIndicator;

/**
 * Keeps the generic map type so a single command record can be deserialised.
 */
class CommandMapTypeToken extends TypeIndicator<HashMap<String, Object>> {
    public CommandMapTypeToken() {}
}
