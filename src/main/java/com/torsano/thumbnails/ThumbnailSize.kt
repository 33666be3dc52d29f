package com.torsano.thumbnails

/** Which of a tile's thumbnails fits its height. */
enum class ThumbnailSize { SMALL, MEDIUM, LARGE }
