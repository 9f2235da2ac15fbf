/*
 * Delivers RxEventProcessor events to MessageFragment. bind observes the shared processor on the
 * main thread, keeps only events tagged with MessageFragment.tag's value, and passes the first
 * data item to ShowCountFinsh. unBind disposes each subscription made so far.
 */
package com.lanrilor.parent.fragment.message;

import com.tkk.api.Binder;
import com.tkk.api.Unbinder;
import com.tkk.api.entity.Event;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.ResourceSubscriber;

public class MessageFragment_SUBSCRIBE_INFO implements Binder<MessageFragment>, Unbinder {
  /**
   * Holds each subscription made by bind; clear disposes them but leaves the container usable for
   * a later bind.
   */
  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  @Override
  public void bind(final MessageFragment target, FlowableProcessor<Event> flowableProcessor) {
    mCompositeDisposable.add(flowableProcessor.subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(new Predicate<Event>() {
          @Override
          public boolean test(Event event) throws Exception {
            return event.getTag().equals("MessageMainFragment");
          }
        })
        .subscribeWith(new ResourceSubscriber<Event>() {
          @Override
          public void onNext(Event event) {
            Object[] data = event.getData();
            // data[0] is unboxed as an int, so it must be an Integer, and an event with no data
            // fails here.
            target.ShowCountFinsh((int) data[0]);//给控件显示赋值
          }

          // Once onError runs, the stream has ended and this subscriber gets no more count events.
          @Override
          public void onError(Throwable e) {
            //处理异常
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  @Override
  public void unBind() {
    mCompositeDisposable.clear();
  }
}
