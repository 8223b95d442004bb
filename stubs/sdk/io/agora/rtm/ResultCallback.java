// Stand-in for Agora RTM's result callback (the RTM messaging SDK cannot run here).
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
