package com.renrovo.divaandroidlib.ui
