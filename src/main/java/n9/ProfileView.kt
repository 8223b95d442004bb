package n9

/** The view contract of the profile edit screen. */
interface ProfileView
