/*
 * Stand-in for Play services' invalid-message exception (Play services are not served here):
 * thrown when a message's bytes are malformed.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzgyn extends IOException {

    public zzgyn(String message) {
        super(message);
    }
}
