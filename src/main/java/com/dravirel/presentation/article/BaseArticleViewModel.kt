/*
 * Base of the article pages' view models (the bottom navigation's variable).
 */
package com.dravirel.presentation.article

import androidx.lifecycle.ViewModel

abstract class BaseArticleViewModel : ViewModel()
