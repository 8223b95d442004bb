// Stand-in for Facebook's LoggingBehavior (facebook-core): the kinds of SDK log output.
package com.facebook;

public enum LoggingBehavior {
    REQUESTS
}
