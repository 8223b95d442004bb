package viewmodel

/**
 * The view contract of the mine screens (they take nothing back from their presenter).
 */
interface ChatCardViewModel
