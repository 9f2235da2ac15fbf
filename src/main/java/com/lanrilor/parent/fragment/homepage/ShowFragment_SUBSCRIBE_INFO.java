/*
 * Connects a ShowFragment to the shared event processor: events tagged "1001" call onChangeStudent
 * on the main thread. bind adds one filtered subscription to a CompositeDisposable, and unBind
 * clears it; ShowFragment calls bind from onRealLoaded and unBind from onDestroy.
 */
package com.lanrilor.parent.fragment.homepage;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class ShowFragment_SUBSCRIBE_INFO implements Binder<ShowFragment>, Unbinder {

    /**
     * Holds the subscription made in bind so that unBind can stop it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final ShowFragment target, FlowableProcessor<Event> flowableProcessor) {
        mCompositeDisposable.add(flowableProcessor.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // Only exact "1001" tags pass; CommunityFragment's binder listens to the
                        // same tag.
                        return  event.getTag().equals("1001");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        event.getData();
                        // The payload is not passed on; the fragment reloads the current student
                        // from UserRequest itself.
                        target.onChangeStudent();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only logs; after an error this subscription has ended and stays stopped
                        // until bind runs again.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void unBind() {
        // Disposes the subscription; the container stays reusable for a later bind.
        mCompositeDisposable.clear();
    }
}
