package base

/**
 * Base of the app's repositories (ProductRepo, PaymentRepo, ...): each makes its api service on
 * first use through network.ServiceManager.
 */
open class BaseRepo
