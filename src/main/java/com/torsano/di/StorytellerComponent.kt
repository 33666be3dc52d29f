package com.torsano.di

import com.torsano.scope.HomeUseCase

/** What a list container offers to the screens of its scope. */
interface StorytellerComponent {
    fun homeUseCase(): HomeUseCase
}
