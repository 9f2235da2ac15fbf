/*
 * Delivers tagged events from a shared FlowableProcessor to a CommunityFragment. Events tagged "5"
 * carry a CommunityModel that is passed to onSendFinsh, and events tagged "1001" call
 * onChangeCommunity. bind opens two filtered subscriptions that both observe on the main thread
 * and stores them in one CompositeDisposable. unBind clears that container, which stops both
 * subscriptions.
 */
package com.lanrilor.parent.fragment.community;

import com.lanrilor.parent.model.community.CommunityModel;
import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class CommunityFragment_SUBSCRIBE_INFO implements Binder<CommunityFragment>, Unbinder {

    /**
     * Holds every subscription that bind creates, so a single clear in unBind stops all of them.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void bind(final CommunityFragment target, FlowableProcessor<Event> flowableProcessor) {
        mCompositeDisposable.add(flowableProcessor.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // The tag is compared by value, so only events whose tag is exactly "5"
                        // reach onNext below.
                        return  event.getTag().equals("5");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        // Expects the payload array to be non-empty with a CommunityModel first;
                        // any other payload throws here instead of reaching the fragment.
                        CommunityModel data = (CommunityModel) event.getData()[0];
                        target.onSendFinsh(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only logs; once onError runs, this subscription has ended and receives
                        // no more events until bind is called again.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        mCompositeDisposable.add(flowableProcessor.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // The same tag also drives ShowFragment's refresh, so one event updates
                        // both screens.
                        return  event.getTag().equals("1001");
                    }
                })
                .subscribeWith(new ResourceSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        event.getData();
                        target.onChangeCommunity();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void unBind() {
        // clear disposes both subscriptions but leaves the container usable, so a later bind on
        // the same instance still works.
        mCompositeDisposable.clear();
    }
}
