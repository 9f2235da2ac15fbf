// Stand-in for the com.tkk.api event-bus library: implemented by the generated *_SUBSCRIBE_INFO classes.
package com.tkk.api;

import com.tkk.api.entity.Event;

import io.reactivex.processors.FlowableProcessor;

public interface Binder<T> {
    void bind(T target, FlowableProcessor<Event> processor);
}
