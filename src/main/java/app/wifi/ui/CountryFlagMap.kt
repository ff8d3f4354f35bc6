/*
 * Maps lowercase country codes to flag drawables and falls back to a default icon for unknown
 * codes.
 */
package app.wifi.ui

import com.zenmerel.speedtest.R

/**
 * 国家代码 -> 国旗资源的映射
 */
object CountryFlagMap {

    /** 国家代码到图标资源的映射 */
    private val countryIcons = mapOf(
        "default" to R.drawable.ic_smart,
        "ca" to R.drawable.net_ca,
        "de" to R.drawable.net_de,
        "en" to R.drawable.net_en,
        "fr" to R.drawable.net_fr,
        "ja" to R.drawable.net_ja,
        "sg" to R.drawable.net_sg,
        "us" to R.drawable.net_us
    )

    /**
     * 获取国家对应的国旗图标资源ID
     * @param country 国家代码
     * @return 对应的drawable资源ID，如果找不到则返回默认图标
     */
    fun getFlagResource(country: String): Int {
        // The lookup is case-sensitive, so "US" gets the fallback. The fallback is the same
        // drawable as the "default" entry.
        return countryIcons[country] ?: R.drawable.ic_smart
    }
}
