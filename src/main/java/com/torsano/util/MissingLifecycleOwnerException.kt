package com.torsano.util

/** A list view was put in a context that is no LifecycleOwner (no activity or fragment). */
class MissingLifecycleOwnerException :
    IllegalStateException("Storyteller list views need a context that is a LifecycleOwner")
