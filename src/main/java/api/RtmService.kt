package api

/** The messaging endpoints (IM token, IM user) that RtmRepo serves: they are ImApi's. */
typealias RtmService = ImApi
