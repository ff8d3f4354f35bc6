/*
 * Five lists of strings under fixed field names; @Keep tells code shrinkers to leave the class in
 * place.
 */
package com.zenmerel.speedtest.manager.model

import androidx.annotation.Keep

@Keep
data class NetAdValue (
    val Ajieguo_nvtive2: List<String>,
    val VHome_native3: List<String>,
    val sacnningA_chaping2: List<String>,
    val start_chaping1: List<String>,
    val wifiHome_native1: List<String>
)
