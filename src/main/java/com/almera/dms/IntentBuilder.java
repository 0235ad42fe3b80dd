/*
 * Chains extra and target-class setters onto the single Intent created in the constructor.
 * getIntent returns that same instance, so setters called afterwards still change it.
 */
package com.almera.dms;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder() {
        intent = new Intent();
    }

    public IntentBuilder putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * setClass makes the Intent explicit, naming cls within packageContext's package.
     */
    public IntentBuilder setTargetClass(Context packageContext, Class<?> cls) {
        intent.setClass(packageContext, cls);
        return this;
    }

    public Intent getIntent() {
        return intent;
    }
}
