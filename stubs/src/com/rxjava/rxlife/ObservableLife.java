// Stand-in for RxLife's lifecycle-bound Observable: not the real library; subscribe(observer) subscribes
// on the main thread's side and disposes the subscription when the owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Subscribes {@code observer}; call on the main thread. */
    public void subscribe(Observer<? super T> observer) {
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(new Life<>(observer, owner.getLifecycle()));
    }

    private static final class Life<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;

        Life(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            if (!DisposableHelper.setOnce(this, d)) return;
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                dispose();
                return;
            }
            lifecycle.addObserver(this);
            downstream.onSubscribe(this);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }

        @Override
        public void onNext(@NonNull T t) {
            if (!isDisposed()) downstream.onNext(t);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (isDisposed()) return;
            finish();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (isDisposed()) return;
            finish();
            downstream.onComplete();
        }

        private void finish() {
            lazySet(DisposableHelper.DISPOSED);
            lifecycle.removeObserver(this);
        }

        @Override
        public void dispose() {
            if (!DisposableHelper.dispose(this)) return;
            if (Looper.myLooper() == Looper.getMainLooper()) lifecycle.removeObserver(this);
            else AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(this));
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }
    }
}
