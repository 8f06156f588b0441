package com.zalnerix.common.entities.api

class CenterSettingAndPermissionDataSettings
