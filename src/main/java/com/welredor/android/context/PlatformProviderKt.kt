package com.welredor.android.context
