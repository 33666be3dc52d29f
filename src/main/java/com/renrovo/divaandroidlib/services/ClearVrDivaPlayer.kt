package com.renrovo.divaandroidlib.services

import java.util.concurrent.Semaphore

/**
 * One permit, so only one holder at a time can pass acquire.
 */
private var clearVRSemaphore: Semaphore = Semaphore(1)
