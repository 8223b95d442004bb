package com.ui.view.dialog

/** ClickRouterB's fallback branch names the super like notice by its backup name. */
typealias SuperLikeDialogBak = com.cb.peachu.baseres.SuperLikeDialog
