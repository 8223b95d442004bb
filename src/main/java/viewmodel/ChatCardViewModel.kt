package viewmodel

/** Marker of the views the IM screens' presenters talk to. */
interface ChatCardViewModel
