// Stand-in for Firebase's component injection (not in the build): the interface only.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
