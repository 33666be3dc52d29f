package com.dravirel.commons

/** A feed was asked for without the parameters it needs (for example its taxonomy id). */
class InsufficientParameterException(message: String) : IllegalStateException(message)
