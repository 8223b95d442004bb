// Stand-in for Play services' TaskCompletionSource (play-services-tasks): holds the result set on it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private T result;

    public void setResult(T result) {
        this.result = result;
    }
}
