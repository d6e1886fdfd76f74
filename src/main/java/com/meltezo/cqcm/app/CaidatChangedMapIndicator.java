/*
 * Firebase type token that reads a snapshot as HashMap<String, Object>; the listener argument goes
 * unused.
 */
package com.meltezo.cqcm.app;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class CaidatChangedMapIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

        public CaidatChangedMapIndicator(CaidatChildListener listener) {
        }
    }
