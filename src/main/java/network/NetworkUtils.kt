package network

/** Network helpers object; its only caller (app.events.AppSingleton) just creates one. */
class NetworkUtils
