package com.library.common.base

/** ClickRouterC/D's fallback branches name the app's alert (confirm and cancel) by this name. */
typealias BaseAlertDialog = com.cb.peachu.baseres.AppAlertDialog
