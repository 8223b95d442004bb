package com.net.httpworker.entity

/**
 * A step of the main screen's life, handed to the modules that start with it.
 */
enum class LifeEvent {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
