/*
 * The colour theme content is asked for in (icons and pictures differ per theme); OLYMPICS is the
 * Olympics pages' theme.
 */
package com.dravirel.business.model.common.theme

enum class ThemeModel { LIGHT, DARK, OLYMPICS }
