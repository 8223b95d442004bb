package gallery

/**
 * Held by the host profile for its album strip.
 */
class AnchorImgHelper
