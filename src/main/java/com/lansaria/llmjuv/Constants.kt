/*
 * Holds the app's fixed configuration in one object: ad-platform selection, page and tab keys,
 * agreement and preference keys, channel names, and fully qualified class names kept as text.
 * Every member except currentTabKey is const, so its value is copied into each place that reads
 * it, and callers must be rebuilt after a change. AgreementUtils and ChannelUtils read their keys
 * from here instead of repeating the strings.
 */
package com.lansaria.llmjuv

object Constants {
    const val URL_JI_SU = "https://api.jisuapi.com/"
    const val UM_KEY = "YOUR_UM_KEY"
    const val THEME = "hzbx888"
    //广告平台（0：topOn；1：toBix；2：gromore）
    const val AD_CONFIG_TYPE = 0
    /**
     * Path strings in /group/name form, both under the base group. The target page must register
     * exactly the same text.
     */
    const val AROUTER_PATH_PROTECT = "/base/protect"
    const val AROUTER_PATH_RUBBISH = "/base/rubbish"
    const val MAIN_PAGE_KEY = "isFirst"
    /**
     * Each tab key is MAIN_PAGE_KEY's text plus the tab number 1 to 5, so all six keys stay
     * distinct.
     */
    const val TAB_PAGE_KEY_1 = "isFirst1"
    const val TAB_PAGE_KEY_2 = "isFirst2"
    const val TAB_PAGE_KEY_3 = "isFirst3"
    const val TAB_PAGE_KEY_4 = "isFirst4"
    const val TAB_PAGE_KEY_5 = "isFirst5"
    @JvmField
    var currentTabKey = TAB_PAGE_KEY_1

    /**
     * AD_CONFIG_TYPE above must hold one of these three values; its 0 selects AD_TYPE_TOP_ON.
     */
    const val AD_TYPE_TOP_ON = 0
    const val AD_TYPE_TO_BIX = 1
    const val AD_TYPE_GROMORE = 2
    const val GROMORE_ID = ""


    const val TOP_ON_ID = "YOUR_TOP_ON_ID"

    const val TOP_ON_KEY = "YOUR_TOP_ON_KEY"

    const val TO_BIX_ID = ""

    /**
     * APP_SOURCE is the last segment of this package name.
     */
    const val APP_PACKAGE_NAME = "com.hzbx.fastmail.ydtwlkd"
    const val APP_SOURCE = "ydtwlkd"
    const val APP_NOTIFICATION = "Notifa"

    //仅保留一个资源位id
    const val RESOURCE_NUM = 1

    /**
     * true 加载广告 false 不加载广告
     */
    const val SHOW_AD = false

    const val ZHE_BEIAN = "https://beian.miit.gov.cn/#/Integrated/recordQuery"
    /**
     * Keys that CNUJY.showAgreement compares exactly against the key field of each entry in the
     * server's agreement config.
     */
    const val AGREEMENT_USER = "user_agreement"
    const val AGREEMENT_PRIVACY = "privacy_agreement"
    const val AGREEMENT_SDK_LIST = "sdk_list_agreement"
    const val AGREEMENT_DETAILED_LIST = "detailed_list_agreement"
    /**
     * Plain strings with no package prefix. A sender and its receiver must compare exactly the
     * same text.
     */
    const val ACTION_CLEAR_ACTIVITY = "clear_activity_action"
    const val ACTION_BACKGROUND = "background"
    const val TT_APP_ID = "YOUR_TT_APP_ID"

    //渠道号
    const val CHANNEL_HUAWEI = "huawei"
    const val CHANNEL_XIAOMI_SD = "xiaomisd" //小米商店
    /**
     * ChannelUtils.isVivo compares the manifest channel with CHANNEL_VIVO by exact, case-sensitive
     * equality.
     */
    const val CHANNEL_VIVO = "vivo"
    const val CHANNEL_BAIDU = "baidu"
    const val CHANNEL_HONOR = "honor"
    /**
     * The xxl channel and its two suffixed forms are separate exact strings, so a check for one
     * never matches the others.
     */
    const val CHANNEL_XXL = "xxl"
    const val CHANNEL_XXL_SS = "xxl-ss"
    const val CHANNEL_XXL_TX = "xxl-tx"

    const val TOKEN = "token"
    const val TYPE = "type"

    const val KEY_ACCOUNT_INFO = "actionInfo"
    /**
     * KEY_IS_AGREEMENT is the key that AgreementUtils writes through ConfigUtils into the
     * express_config preferences file.
     */
    const val KEY_IS_AGREEMENT = "isAgreement"
    const val KEY_WG_TIME = "wg_time"
    const val KEY_IS_CREATE_WG = "isCreateWg"
    const val POWER_ON = "c2873bf3a20e02ed204f61ff1527ee1b"

    /**
     * Class names kept as strings, so the compiler does not check them: a renamed or moved class
     * must be updated here by hand, spelled exactly.
     */
    const val CLASS_PATH_RESOURCE_CALLBACK = "com.androidx.provider.callback.ResourceCallback"
    /**
     * Each *_IMPL string names a class under APP_PACKAGE_NAME and pairs with the interface path
     * just above it.
     */
    const val CLASS_PATH_RESOURCE_CALLBACK_IMPL = "com.hzbx.fastmail.ydtwlkd.ext.ResourceCallbackImpl"

    const val CLASS_PATH_APPLICATION_MANAGER = "com.ny.common.call.ApplicatinManager"

    const val CLASS_PATH_CONTENT_PROVIDER = "com.androidx.media.ContentProvider"

    const val CLASS_PATH_BASIS_BUILDER = "com.androidx.basis.fore.ent.BasisBuilder"
    const val CLASS_PATH_BASIS_ENTRY = "com.androidx.basis.fore.ent.BasisEntry"
    const val CLASS_PATH_BASIS_TASK = "com.androidx.basis.BasisTask"

    const val CLASS_PATH_CLASSIFY_LISTENER = "com.androidx.provider.callback.ClassifyListener"
    const val CLASS_PATH_CLASSIFY_LISTENER_IMPL =
        "com.hzbx.fastmail.ydtwlkd.ext.ClassifyListenerImpl"

    const val CLASS_PATH_NET_LISTENER = "com.androidx.basis.fore.linser.NetListener"
    const val CLASS_PATH_NET_LISTENER_IMPL = "com.hzbx.fastmail.ydtwlkd.ext.NetListenerImpl"

    const val CLASS_PATH_OAID_LISTENER = "com.androidx.basis.fore.linser.OaidListener"
    const val CLASS_PATH_OAID_LISTENER_IMPL = "com.hzbx.fastmail.ydtwlkd.ext.OaidListenerImpl"

    const val CLASS_PATH_PLATE_TOOLS = "com.androidx.plate.PlateTools"

    const val CLASS_PATH_LUCK_RESULT = "com.androidx.provider.tools.LuckResult"

    const val CLASS_PATH_LUCK_WORK = "com.androidx.provider.luck.LuckWork"

    const val CLASS_PATH_HttpUtils = "com.tencent.mm.HttpUtils"

    /* Activity */
    const val CLASS_PATH_STUB_ACTIVITY = "com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity"
    /**
     * Same rule as the names above: each string must match its class name exactly.
     */
    const val CLASS_PATH_STUB_SINGLE_TASK_ACTIVITY =
        "com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity"
    const val CLASS_PATH_STUB_SINGLE_TASK_ACTIVITY_T =
        "com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T"
    const val CLASS_PATH_STUB_STANDARD_ACTIVITY =
        "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity"
    const val CLASS_PATH_STUB_STANDARD_ACTIVITY_T =
        "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T"
    const val CLASS_PATH_STUB_STANDARD_LANDSCAPE_ACTIVITY =
        "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity"
    const val CLASS_PATH_STUB_STANDARD_PORTRAIT_ACTIVITY =
        "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity"

    /**
     * KEY_APP_CLEAR is the key and VALUE_APP_CLEAR its paired value.
     */
    const val KEY_APP_CLEAR = "cut_app_clear"
    const val VALUE_APP_CLEAR = "app_clear111"


}
