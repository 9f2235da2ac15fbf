// Stand-in for the com.tkk.api event-bus library: drops the subscriptions a Binder made.
package com.tkk.api;

public interface Unbinder {
    void unBind();
}
