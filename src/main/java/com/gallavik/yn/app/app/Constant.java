/*
 * Gathers the app's string constants in one place: HTTP endpoints built by joining a path onto a
 * base host, format templates whose %s slots callers fill with String.format, keys for the
 * preference store and for Intent extras, and a default coordinate pair. Every field is a static
 * final String set from a constant expression, so the compiler copies its text into each class
 * that uses it; after editing a value, those classes must be rebuilt or they keep the old text.
 * The class holds no state and no methods.
 */
package com.gallavik.yn.app.app;

/**
 * 描述：常量类.
 */
public class Constant {

    /**************HOST*************/

    public static final String APP_BASE_URL = "http://portal.example/";

    /**
     * Same text as APP_BASE_URL but not built from it, so image paths and API paths can be pointed
     * at different hosts by editing one field.
     */
    public static final String APP_IMG_BASE_URL = "http://portal.example/";

    /**
     * No endpoint in this class embeds this value, so any request that needs it must attach it
     * separately.
     */
    public static final String APP_REQUEST_KEY = "YOUR_APP_REQUEST_KEY";
    /**
     * 百度天气查询
     */
    public static final String BAIDU_WEATHER_URL = "http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK";

    /**
     * 网页天气查询
     */
    public static final String WEB_WEATHER_URL = "http://w.12582.cn/index.html?chnlCode=''&regionName=%s";

    /**
     * apk下载地址
     */
    public static final String APP_DOWNLOAD_URL = "http://downloads.example/apk/app_yn12316.apk";

    /**
     * apk版本信息
     */
    public static final String APP_VERSION_URL = "http://downloads.example/apk/app_yn12316_version.txt";

    /**
     * 登录
     */
    public static final String LOGIN_URL = APP_BASE_URL + "/Login/MobileCheckLogin";

    /**
     * 注册
     */
    public static final String REGISTER_URL = APP_BASE_URL + "/Login/MobleSubmitUserForm";

    /**
     * 修改密码
     */
    public static final String UPDATE_PASSWORD_URL = APP_BASE_URL + "/Login/MobleResetPasswordSubmit";

    /**
     * 修改头像
     */
    public static final String UPDATE_PHOTO_URL = APP_BASE_URL + "Login/MobleUpdateAvatarUrl";

    /**
     * 修改用户类型
     */
    public static final String UPDATE_USER_TYPE_URL = APP_BASE_URL + "CommonModule/User/UpdateUserInfo";

    /**
     * 验证手机号码是否合法（修改密码和注册）
     */
    public static final String INVALID_PHONE_URL = APP_BASE_URL + "/utility/ValideUser";

    /**
     * 新闻列表
     */
    public static final String NEWS_LIST_URL = APP_BASE_URL + "ExpertTec/YN_Ynkx/GridPageJsonS";

    /**
     * 推荐新闻列表
     */
    public static final String RECOMND_NEWS_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_Ynkx/GridPageJsonTop";

    /**
     * 热点新闻列表
     */
    public static final String HOT_NEWS_LIST_URL = APP_BASE_URL + "ExpertTec/YN_HotNews/GetHotNews";

    /**
     * 热点新闻详情
     */
    public static final String HOT_NEWS_DETAIL_URL = APP_BASE_URL + "ExpertTec/YN_HotNews/SetForm";

    /**
     * 村官发布的商品列表
     */
    public static final String VILLAGE_OFFICER_GOODS_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_VillageOfficial_AgrProducts/GridPageJsonS";

    /**
     * 村官产品详情
     */
    public static final String VILLAGE_NEWS_DETAIL_URL = APP_BASE_URL + "ExpertTec/YN_VillageOfficial_AgrProducts/SetForm";

    /**
     * 更新价格
     */
    public static final String UPDATE_VILLAGE_GOODS_URL = APP_BASE_URL + "/Utility/UpdateDate";

    /**
     * 删除村官产品
     */
    public static final String DELETE_VILLAGE_GOODS_URL = APP_BASE_URL + "/ExpertTec/YN_VillageOfficial_AgrProducts/DeleteMark";

    /**
     * 发布村官产品
     */
    public static final String PUBLISH_VILLAGE_OFFICER_GOODS_URL = APP_BASE_URL + "/ExpertTec/YN_VillageOfficial_AgrProducts/SubmitForm_Mobile";


    /**
     * 全球原产品 列表
     */
    public static final String HIGH_PRODUCT_LIST_URL = APP_BASE_URL + "ExpertTec/YN_Agriproducts/GridPageJsonS";

    /**
     * 云南农经网 政策法规 列表
     */
    public static final String POLICY_LIST_URL = APP_BASE_URL + "ExpertTec/YN_Ynzc/GridPageJsonS";

    /**
     * 云南农经网 休闲农业 列表
     */
    public static final String LEISURE_AG_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_AgriShop/GridPageJsonS";

    /**
     * 云南农经网 休闲农业 产品列表
     */
    public static final String LEISURE_AG_PRODUCT_LIST_URL = APP_BASE_URL + "ExpertTec/YN_AgriShopProduct/GridPageJsonS";

    /**
     * 医疗保健 列表
     */
    public static final String HEALTH_CARE_LIST_URL = APP_BASE_URL + "ExpertTec/YN_Yiliaobaojian/GridPageJsonS";

    /**
     * 中药材价格 列表
     */
    public static final String CHM_PRICE_LIST_URL = APP_BASE_URL + "ExpertTec/YN_TradMedicine/GridPageJsonS";

    /**
     * 中药材价格 全部列表
     */
    public static final String CHM_PRICE_ALL_LIST_URL = APP_BASE_URL + "ExpertTec/YN_TradMedicine/GridPageJsonS_All";

    /**
     * 农技问答 问题提交
     */
    public static final String AG_ASK_URL = APP_BASE_URL + "ExpertTec/YN_Question/SubmitForm";
    /**
     * 农技问答 观点列表
     */
    public static final String REPLY_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_QuestionAns/GridPageJsonDeleteMark";

    /**
     * 农技百科 知识列表
     */
    public static final String AG_BK_LIST_URL = APP_BASE_URL + "ExpertTec/YN_Nongyekepu/GridPageJson";

    /**
     * 农技视频 列表
     */
    public static final String AG_VIDEO_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_Nongyeshipin/GridPageJsonS";

    /**
     * 最新农技 列表
     */
    public static final String AG_TECHNOLOGY_LIST_URL = APP_BASE_URL + "ExpertTec/YN_Nongyejishu/GridPageJsonS";

    /**
     * 农民服务：农技问答， 公司项目， 植保防疫 列表
     */
    public static final String FARMER_SERVICE_LIST_URL = APP_BASE_URL + "ExpertTec/YN_jsmzflinfo/GridPageJsonS";

    /**
     * 我的问答 列表
     */
    public static final String MY_ASK_URL = APP_BASE_URL + "ExpertTec/YN_Question/GridPageJsonS";

    /**
     * 我的问答 删除
     */
    public static final String AG_ASK_DELETE_URL = APP_BASE_URL + "ExpertTec/YN_Question/Delete";

    /**
     * 公司项目 列表
     */
    public static final String COMPANY_LIST_URL = APP_BASE_URL + "ExpertTec/YN_Companys/GridPageJsonS";

    /**
     * 植保防疫 列表
     */
    public static final String PLANT_DISEASE_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_PestDis/GridPageJsonS";

    /**
     * 发布找货 数据
     */
    public static final String PUBLISH_GOODS_URL = APP_BASE_URL + "ExpertTec/YN_FindGoods/SubmitForm";
    /**
     * 发布找货 列表数据
     */
    public static final String GOODS_LIST_URL = APP_BASE_URL + "ExpertTec/YN_FindGoods/GridPageJsonS";

    /**
     * 找货 删除
     */
    public static final String GOODS_DELETE_URL = APP_BASE_URL + "ExpertTec/YN_FindGoods/DeleteMark";

    /**
     * 农产品 采购 提交
     */
    public static final String PUBLISH_CARGO_URL = APP_BASE_URL + "ExpertTec/YN_FindCar/SubmitForm";
    /**
     * 农产品 采购 列表数据
     */
    public static final String CARGO_LIST_URL = APP_BASE_URL + "ExpertTec/YN_FindCar/GridPageJsonS";

    /**
     * 农产品 采购 删除
     */
    public static final String CAR_DELETE_URL = APP_BASE_URL + "ExpertTec/YN_FindCar/DeleteMark";

    /**
     * 农村就业服务 列表
     */
    public static final String RUAL_EMPLOYMENT_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_EmployServer/GridPageJsonS";

    /**
     * 寻物 提交
     */
    public static final String PUBLISH_OBJECT_URL = APP_BASE_URL + "/ExpertTec/YN_SforMate/SubmitForm";

    /**
     * 寻物 删除
     */
    public static final String DELETE_OBJECT_URL = APP_BASE_URL + "/ExpertTec/YN_SforMate/Delete";

    /**
     * 寻物 列表
     */
    public static final String LOOK_FOR_OBJECT_URL = APP_BASE_URL + "/ExpertTec/YN_SforMate/GridPageJsonS";
    /**
     * 广告 列表
     */
    public static final String AD_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_Ad/GridPageJsonS";

    /**
     * 农产品批发 列表
     */
    public static final String PRICE_SOURCE_LIST_URL = APP_BASE_URL + "ExpertTec/YN_AgriMarket/GridPageJsonS";

    /**
     * 农产品价格 列表
     */
    public static final String PRICE_LIST_URL = APP_BASE_URL + "ExpertTec/YN_AgriMarketPrice/GetListByMarketId";

    /************WebOnline************/

    public static final String MARKET_BASE_URL = "http://market.example/2.0/";

    /**
     * The list, add and delete market endpoints are built on APP_BASE_URL, not MARKET_BASE_URL, so
     * they reach the portal host.
     */
    public static final String MARKET_LIST_URL = APP_BASE_URL + "/ExpertTec/YN_SellGoods/GridPageJsonS";

    public static final String MARKET_ADD_URL = APP_BASE_URL + "ExpertTec/YN_SellGoods/SubmitForm";

    public static final String MARKET_DELETE_URL = APP_BASE_URL + "ExpertTec/YN_SellGoods/Delete";

    /**
     * Spelled out in full rather than built from MARKET_BASE_URL. It has eight %s slots filled in
     * order: page, o2o, sheng, shi, qu, type_1, type_2, uid. String.format throws
     * MissingFormatArgumentException when given fewer than eight arguments, and it inserts values
     * unencoded, so callers must URL-encode any text containing spaces or '&'. For example, page 2
     * makes the URL begin select.php?page=2&o2o=.
     */
    public static final String MARKET_CHOOSE_LIST_URL = "http://market.example/2.0/select.php?page=%s&o2o=%s&sheng=%s&shi=%s&qu=%s&type_1=%s&type_2=%s&uid=%s";

    /************行情数据************/

    /**
     * 农产品价格 分页列表
     */
    public static final String PRICE_DAYS_LIST_URL = APP_BASE_URL + "ExpertTec/YN_AgriMarketPrice/GridPageJsonS";

    /**
     * 农产品市场简报 列表
     */
    public static final String PRICE_BRIEF_LIST_URL = APP_BASE_URL + "ExpertTec/YN_AgriPriceReport/GridPageJsonS";

    /*******************其他******************/

    /**
     * 医疗服务
     */
    public static final String SERVICE_DOCTOR_URL = "https://www.91160.com/";

    /**
     * 水利
     */
    public static final String SERVICE_WATER_URL = "http://www.ynwater.com/";

    /**
     * 移动充值
     */
    public static final String SERVICE_YD_RECHANFE_URL = "http://www.10086.cn/";

    /**
     * 电信充值
     */
    public static final String SERVICE_DX_RECHANFE_URL = "http://www.189.cn/";

    /**
     * 联通充值
     */
    public static final String SERVICE_LT_RECHANFE_URL = "http://iservice.10010.com/e4/";

    /**
     * 移动上网
     */
    public static final String SERVICE_TT_NET_URL = "http://www.10050.net/";

    /**
     * 电信上网
     */
    public static final String SERVICE_DX_NET_URL = "http://www.189.net.cn/";

    /**
     * 联通上网
     */
    public static final String SERVICE_WT_NET_URL = "http://www.10010.com/yn/";

    /**
     * 电费
     */
    public static final String SERVIVE_ELECTRICITY_URL = "http://www.95598.cn/person/index.shtml";

    /**
     * 网址
     */
    public static final String SHORT_APP_URL = "http://en8.cc/4i";


    /*********Prefrenece************/

    public static final String ISFIRST_STARTAPP = "isfirst_startapp";

    /**
     * From here on, keys name entries in the store that ZPreferenceUtils wraps. What gets saved is
     * the string value, not the field name, so renaming a field is harmless, but editing its text
     * orphans data already on the device.
     */
    public static final String USER_REAL_NAME = "realname";

    /**
     * MyApplication.cleanspf sets this to an empty string. It does the same to USER_QQ,
     * USER_REAL_NAME, USER_TYPE and both photo-URL keys.
     */
    public static final String USER_PHONE = "user_phone";

    public static final String USER_QQ = "user_qq";

    /**
     * Written as a boolean, unlike the string keys around it, and cleanspf resets it to false.
     * Read it through the boolean accessor.
     */
    public static final String ISLOGIN = "islogin";

    public static final String USER_ADDRESS = "user_address";

    /**
     * The field name and the stored text differ; the saved entry is named user_county, so refer to
     * it only through this field.
     */
    public static final String USER_XIAN = "user_county";
    public static final String USER_CARD_NUMBER = "user_card_number";

    /**
     * MyApplication.sendBroadCast uses this as the Intent action after a location fix. A receiver
     * must register for this exact string to get the area.
     */
    public static final String REQUEST_LOACTION = "request_loaction";

    //当前位置
    public static final String NOW_PROVINCE = "now_province";

    public static final String NOW_AREA = "now_area";

    /**
     * Does double duty: it is the preference key for the chosen area and the extra name on the
     * REQUEST_LOACTION broadcast. The location listener fills both with the district, else the
     * city, else a string resource.
     */
    public static final String AREA = "area";

    public static final String NOW_AREA_CODE = "now_area_code";

    //行情数据源
    public static final String DATA_MARKET_SOURCE = "data_market_source";

    //SharedPrefernce
    public static final String LOCATION_LONGITUDE = "location_longitude";

    /**
     * Latitude and longitude are saved as text from String.valueOf(double), so readers must parse
     * them back, for example with Double.parseDouble.
     */
    public static final String LOCATION_LATITUDE = "location_latitude";

    /**
     * Written from BDLocation.getCity() on each fix. AREA uses the city only when the district is
     * empty.
     */
    public static final String LOCATION_CITY = "location_city";

    public static final String LOCATION_COUNTRY_CODE = "location_country_code";

    public static final String LOCATION_PROVINCE = "location_province";

    /**
     * Overwritten on every fix, after the listener has copied the previous value into
     * OLD_LOCATION_DISTRICY.
     */
    public static final String LOCATION_DISTRICY = "location_district";


    /**
     * Holds the district from the fix before the latest one, so comparing it with
     * LOCATION_DISTRICY shows whether the district changed.
     */
    public static final String OLD_LOCATION_DISTRICY = "old_location_district";

    /**
     * The listener stores location.getAddress().district under this key, not a full address.
     */
    public static final String LOCATION_CITY_ADDRESS = "location_address";

    public static final String LOCATION_CITY_CODE = "location_city_code";

    /**
     * Default coordinates kept in the same decimal-degree text form as the stored ones, so code
     * reading either can parse them the same way.
     */
    public static final String LOCATION_DEF_LONGITUDE = "102.73333";
    /**
     * Pairs with LOCATION_DEF_LONGITUDE; change the two together.
     */
    public static final String LOCATION_DEF_LATITUDE = "25.05000";

    //用户信息
    public static final String USER_LOCAL_PHOTO_URL = "user_local_photo_url";

    /**
     * cleanspf does not clear USER_ID, USER_NAME, USER_SEX, USER_AREACODE or the province, city,
     * town and village keys, so they keep their values after it runs.
     */
    public static final String USER_ID = "user_id";

    /**
     * Same text as MyApplication.PREF_USERNAME, so both constants address the same preference
     * entry.
     */
    public static final String USER_NAME = "username";

    /**
     * A separate entry from USER_LOCAL_PHOTO_URL; cleanspf blanks both.
     */
    public static final String USER_PHOTO_URL = "user_photo_url";

    public static final String USER_SEX = "user_sex";

    public static final String USER_AREACODE = "user_areacode";

    public static final String USER_PROVINCE = "user_province";

    public static final String USER_VILLAGE = "user_village";

    public static final String USER_TOWN = "user_town";

    public static final String USER_CITY = "user_city";

    public static final String USER_TYPE = "user_type";

    //全部城市
    public static final String LOCATION_ALL_CITYS = "location_all_city";


    /******************Intent*******************/

    public static final String INTENT_POSITION = "intent_position";

    /**
     * Intent extra names. The sender and the receiver must use the same constant and the same
     * value type, or the receiver finds nothing under the name.
     */
    public static final String INTENT_DATA = "intent_data";

    public static final String INTENT_TITLE = "intent_title";

    public static final String INTENT_SECONDE_TITLE = "intent_second_title";

    public static final String INTENT_PICTURE = "intent_picture";

    public static final String INTENT_URL = "intent_url";

    public static final String INTENT_CHILD_TYPE = "intent_child_type";

    public static final String INTENT_PRODUCT_ID = "intent_product_id";

    /**********消息提示*********/

    public static final String URL_SMS = "http://http.yunsms.cn/tx/?uid=YOUR_SMS_UID&pwd=YOUR_SMS_PASSWORD&mobile=%s&content=%s";

    /**********诊断**********/

    public static final String DOCTOR_BASE_URL = "http://diagnosis.example/DiagnosisSystem";

    /**
     * A key, not a URL, even though it sits among the diagnosis endpoints. Its stored text is
     * spelled differently from the field name, so always go through the field.
     */
    public static final String DISEASE_TYPE_ENTRTY = "disease_type_enerty";

    /**
     * The diagnosis templates append paths to DOCTOR_BASE_URL. This one has a single %s for dt, so
     * String.format(DISEATE_TYPE_URL, "3") ends in appDiagnosisType.do?dt=3.
     */
    public static final String DISEATE_TYPE_URL = DOCTOR_BASE_URL + "/appDiagnosisType.do?dt=%s";

    /**
     * Two slots, symptom then sections. Values go in unencoded, so a value containing '&' would
     * split into extra query parameters.
     */
    public static final String DISEATE_CHOOSE_URL = DOCTOR_BASE_URL + "/appSymptom.do?symptom=%s&sections=%s";

    /**
     * Seven slots, in order: knowledge, disease, testCase, testWeight, symptom, sections,
     * symptoms. Swapping two arguments still produces a well-formed URL, so an ordering mistake
     * raises no error.
     */
    public static final String DISEATE_CONTENT_URL = DOCTOR_BASE_URL + "/appDiagnosis.do?knowledge=%s&disease=%s&testCase=%s&testWeight=%s&symptom=%s&sections=%s&symptoms=%s";

    /**
     * Plain keys like DISEASE_TYPE_ENTRTY; only their text is defined here.
     */
    public static final String DISEASE_SELECTIONS = "disease_selections";

    public static final String DISEASE_CONTENT = "disease_content";


    /********视频*********/

    public static final String VIDEO_BASE_URL = "http://203.0.113.10/file/merge/";

}
