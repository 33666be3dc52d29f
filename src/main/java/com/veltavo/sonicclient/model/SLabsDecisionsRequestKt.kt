package com.veltavo.sonicclient.model
