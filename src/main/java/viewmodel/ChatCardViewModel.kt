package viewmodel

/**
 * The view type of screens whose presenter calls no view methods.
 */
interface ChatCardViewModel
