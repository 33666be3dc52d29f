package com.welredor.android.engine.model
