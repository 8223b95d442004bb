// Stand-in for Play services' Task (play-services-tasks): an already finished result or failure.
package com.google.android.gms.tasks;

/**
 * Holds an already finished result or failure; unlike the library, getResult throws
 * IllegalStateException on a failure, not RuntimeExecutionException.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, e);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    /** The task is already finished: the listener hears of it at once. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<T> addOnCompleteListener(OnCompleteListener<? super T> listener) {
        ((OnCompleteListener) listener).onComplete(this);
        return this;
    }

    public <X extends Throwable> T getResult(Class<X> failureType) throws X {
        if (exception != null) {
            if (failureType.isInstance(exception)) throw failureType.cast(exception);
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
