/*
 * A TokenException subtype with no added behaviour; building one still broadcasts its message.
 */
package com.bt.tve.otg.login

class FatalTokenException (s : String) : TokenException(s)
