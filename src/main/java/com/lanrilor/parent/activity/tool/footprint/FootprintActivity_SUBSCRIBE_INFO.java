/*
 * bind subscribes the activity to the shared event stream, keeps only events tagged
 * "FootprintActivity" and calls flush on the main thread. unBind disposes that subscription, and
 * the activity calls it in onDestroy.
 */
package com.lanrilor.parent.activity.tool.footprint;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class FootprintActivity_SUBSCRIBE_INFO  implements Binder<FootprintActivity>, Unbinder {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    @Override
    public void bind(final FootprintActivity target, FlowableProcessor<Event> eventProcessor) {
        mCompositeDisposable.add( eventProcessor
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // This literal must equal FootprintActivity.tag or reload events are never
                        // delivered.
                        return event.getTag().equals("FootprintActivity");
                    }
                }).subscribeWith(new ResourceSubscriber<Event>() {

            @Override
            public void onNext(Event event) {
                event.getData();
                target.flush();
            }

            @Override
            public void onError(Throwable t) {
                // onError ends the subscription, so later events no longer reach flush until bind
                // runs again.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void unBind() {
        // clear disposes the subscription but leaves the container usable, so bind can be called
        // again.
        mCompositeDisposable.clear();
    }

}
