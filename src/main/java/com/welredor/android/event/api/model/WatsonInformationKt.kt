package com.welredor.android.event.api.model
