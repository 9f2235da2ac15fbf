// Stand-in for the com.tkk.api event-bus library: one shared processor; bind() hands it to the
// target's generated <class>_SUBSCRIBE_INFO, post() delivers an Event to every bound subscriber.
package com.tkk.api;

import com.tkk.api.entity.Event;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxEventProcessor {
    private static final RxEventProcessor INSTANCE = new RxEventProcessor();

    private final FlowableProcessor<Event> processor = PublishProcessor.<Event>create().toSerialized();
    private final Map<Object, Unbinder> binders = new HashMap<>();

    public static RxEventProcessor get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized void bind(Object target) {
        unBind(target);
        String name = target.getClass().getName() + "_SUBSCRIBE_INFO";
        Object info;
        try {
            info = Class.forName(name, true, target.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no " + name, e);
        }
        ((Binder<Object>) info).bind(target, processor);
        binders.put(target, (Unbinder) info);
    }

    public synchronized void unBind(Object target) {
        Unbinder unbinder = binders.remove(target);
        if (unbinder != null) {
            unbinder.unBind();
        }
    }

    public void post(String tag, Object... data) {
        processor.onNext(new Event(tag, data));
    }
}
