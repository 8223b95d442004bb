package base

/**
 * Base of the app's repositories (objects that hold one api service each).
 */
open class BaseRepo
