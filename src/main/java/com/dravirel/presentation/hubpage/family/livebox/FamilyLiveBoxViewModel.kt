/*
 * The view model that the family live box layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.hubpage.family.livebox

import androidx.lifecycle.ViewModel

class FamilyLiveBoxViewModel : ViewModel()
