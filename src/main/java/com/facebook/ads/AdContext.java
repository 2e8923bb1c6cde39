/*
 * Wraps the host's Context unchanged, so ad code receives its own context type.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context an ad runs in, wrapping the host's context.
 */
public class AdContext extends ContextWrapper {

    public AdContext(Context base) {
        super(base);
    }
}
