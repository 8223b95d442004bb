package viewmodel

/** The view contract of screens whose presenter needs nothing from the screen. */
interface ChatCardViewModel
