/*
 * Firebase type token for reading a snapshot as HashMap<String, Object>; the constructor keeps
 * nothing.
 */
package com.meltezo.cqcm.app;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class CaidatRemovedMapIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

        public CaidatRemovedMapIndicator(CaidatChildListener listener) {
        }
    }
