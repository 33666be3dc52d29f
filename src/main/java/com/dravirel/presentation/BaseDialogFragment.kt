/*
 * Base of the app's dialogs.
 */
package com.dravirel.presentation

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment()
