package api

/** The host-profile endpoints (profile, like) that ProfileRepo serves: they are HomeApi's. */
typealias ProfileService = HomeApi
