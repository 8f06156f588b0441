package com.zalnerix.common.entities.api

/** The centres of a member, as the centres call returns them (a JSON array). */
class CentersDataList : ArrayList<CentersData>()
