/*
 * Delivers tag "1" events from the event processor to SendCommunityActivity.onPosChecked on the
 * main thread. bind adds one filtered subscription to the CompositeDisposable and unBind clears
 * it, so the activity's bind and unBind calls mark the span in which positions arrive.
 */
package com.lanrilor.parent.activity.community;

import com.lanrilor.parent.model.ToolLocationEntity;
import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class SendCommunityActivity_SUBSCRIBE_INFO implements Binder<SendCommunityActivity>, Unbinder {
	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

	@Override
	public void bind(final SendCommunityActivity target,FlowableProcessor<Event> processor){
		mCompositeDisposable.add(processor
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.filter(new Predicate<Event>() {
					@Override
					public boolean test(Event event) throws Exception {
						return event.getTag().equals("1");}
				})
				.subscribeWith(new ResourceSubscriber<Event>() {
					@Override
					public void onNext(Event event) {
						Object[] objects = event.getData();
						// Only the first data element is read, so whoever posts tag "1" must put a
						// ToolLocationEntity first.
						target.onPosChecked((ToolLocationEntity) objects[0]);
					}

					@Override
					public void onError(Throwable e) {
						// An error ends this subscription, so no further positions arrive until
						// bind runs again.
						e.printStackTrace();
					}

					@Override
					public void onComplete() {
					}
				}));

	}

	@Override
	public void unBind(){
		// clear disposes the current subscriptions but keeps the container usable, so a later bind
		// can add to it again.
		mCompositeDisposable.clear();
	}


}
