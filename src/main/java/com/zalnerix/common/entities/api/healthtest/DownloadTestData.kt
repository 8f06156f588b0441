/*
 * Downloadable test reports arrive as a JSON array that parses straight into DownloadTestData.
 */
package com.zalnerix.common.entities.api.healthtest

/** The reports of a test that the member can download (Microfit, nutritional analysis, tracing). */
class DownloadTestData : ArrayList<DownloadTestDataItem>()

data class DownloadTestDataItem(val date: String, val observation: String, val url: String)
