package com.zalnerix.common.entities.api.register.centers

/** The centres that take sign-ups (a JSON array). */
class CentersToRegister : ArrayList<CentersToRegisterItem>()
