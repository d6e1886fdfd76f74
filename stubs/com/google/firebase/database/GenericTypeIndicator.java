/*
 * Stand-in for Firebase Realtime Database's type token: a subclass names the type a snapshot is
 * read as. The database replacement (stubs/unnamed/MessageBus) reads it from the subclass.
 */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
