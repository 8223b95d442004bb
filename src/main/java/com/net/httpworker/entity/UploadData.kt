package com.net.httpworker.entity

/** Result of a file upload: where the server stored the file. */
class UploadData {
    var uploadPath: String? = null
}
