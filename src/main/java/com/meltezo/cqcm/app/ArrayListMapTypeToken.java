/*
 * Captures ArrayList<HashMap<String, Object>> as a runtime type that Gson can read.
 */
package com.meltezo.cqcm.app;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ArrayListMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public ArrayListMapTypeToken() {}
}
