/*
 * Base of the match page's simple data-binding tabs that keep a banner place (topAdContainer) above
 * their content: the binding comes from the subclass, the view model is put into the layout.
 */
package com.dravirel.presentation.matchpage

import androidx.databinding.ViewDataBinding
import com.dravirel.presentation.BaseDataBindingFragment

abstract class BaseTopAdSimpleFragment<BINDING : ViewDataBinding> : BaseDataBindingFragment<Unit, BINDING>()
