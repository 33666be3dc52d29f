/*
 * Which of a menu tree item's sub-items the sport items screen lists.
 */
package com.dravirel.presentation.model

enum class SportItemsType { ALL }
